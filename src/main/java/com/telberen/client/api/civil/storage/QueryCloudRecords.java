/*
 * Asks for a device's cloud clips in a time range, with an offset and count, and reads back each
 * clip's id, device, times, type and thumbnail address.
 */
package com.telberen.client.api.civil.storage;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

/** The clips a device stored in the cloud between two times (seconds), of one type or of all. */
public class QueryCloudRecords extends TelberenRequest {
	public RequestData data;

	public QueryCloudRecords() {
		super("/civil/storage/QueryCloudRecords");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public long beginTime;
		public long endTime;
		/** "alarm" for the clips alarms recorded; empty for all. */
		public String type;
		/**
		 * A type left null is dropped from the JSON entirely, which differs from sending it empty;
		 * offset and count are always sent, as 0 when unset.
		 */
		public int offset;
		public int count;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		public List<RecordsElement> records = new ArrayList<RecordsElement>();

		public static class RecordsElement {
			public long recordId;
			public String deviceId;
			/** Seconds. */
			public long beginTime;
			public long endTime;
			public String type;
			public String thumbUrl;
		}
	}
}
