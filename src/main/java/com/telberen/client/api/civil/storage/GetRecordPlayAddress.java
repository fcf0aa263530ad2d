/*
 * Asks for a playback stream address covering a device's recording between two times and reads
 * back its url.
 */
package com.telberen.client.api.civil.storage;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** The stream address that plays back what a device recorded between two times (seconds). */
public class GetRecordPlayAddress extends TelberenRequest {
	public RequestData data;

	public GetRecordPlayAddress() {
		super("/civil/storage/GetRecordPlayAddress");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		/**
		 * These are strings, so they go out as JSON strings, unlike the numeric seconds in
		 * QueryCloudRecords.
		 */
		public String beginTime;
		public String endTime;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		public String url;
	}
}
