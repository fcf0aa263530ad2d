/*
 * Asks for the address of one cloud clip and reads back its url.
 */
package com.telberen.client.api.civil.storage;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** The address of one cloud clip, by its id. */
public class GenerateRecordUrl extends TelberenRequest {
	public RequestData data;

	public GenerateRecordUrl() {
		super("/civil/storage/GenerateRecordUrl");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * The recordId of a clip from QueryCloudRecords; when left unset it is sent as 0.
		 */
		public long recordId;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		public String url;
	}
}
