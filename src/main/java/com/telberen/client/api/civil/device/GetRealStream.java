/*
 * Asks for the live stream address of one device channel and reads back a single url.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** The live stream address of a device's channel: streamType 0 the main stream, 1 the assist stream. */
public class GetRealStream extends TelberenRequest {
	public RequestData data;

	public GetRealStream() {
		super("/civil/device/GetRealStream");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String channelId;
		/**
		 * An int left unset is sent as 0, so the main stream is asked for by default.
		 */
		public int streamType;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		public String url;
	}
}
