/*
 * Binds a device by its serial and an optional safety code; the answer's data has no fields, so
 * only the result code matters.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** Adds a device to the account by its serial (and its safety code, when it has one). */
public class BindDevice extends TelberenRequest {
	public RequestData data;

	public BindDevice() {
		super("/civil/device/BindDevice");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		/**
		 * When left null, code is dropped from the JSON body.
		 */
		public String code;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
	}
}
