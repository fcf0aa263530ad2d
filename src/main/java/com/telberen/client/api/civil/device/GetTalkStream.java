/*
 * Asks for the address used to send voice to one device channel; the answer carries that url.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** The talk (voice to the device) stream address of a device's channel. */
public class GetTalkStream extends TelberenRequest {
	public RequestData data;

	public GetTalkStream() {
		super("/civil/device/GetTalkStream");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		/**
		 * Both ids go out as strings, and a null one is left out of the JSON body.
		 */
		public String channelId;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		public String url;
	}
}
