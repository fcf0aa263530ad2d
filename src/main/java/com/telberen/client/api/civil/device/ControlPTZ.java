/*
 * Sends one pan, tilt or zoom command to a device channel; the answer carries a single boolean
 * result.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

/** Turns or zooms a device's channel: operation Move or Stop, direction Up/Down/Left/Right/ZoomIn/ZoomOut, duration Short or Long. */
public class ControlPTZ extends TelberenRequest {
	public RequestData data;

	public ControlPTZ() {
		super("/civil/device/ControlPTZ");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String operation;
		public String direction;
		public String duration;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		/**
		 * Gson leaves result false when the answer's data has no result field.
		 */
		public boolean result;
	}
}
