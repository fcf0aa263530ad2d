/*
 * Sends a device's alarm plan rules per channel, in the same shape GetAlarmPlanConfig reads them;
 * the answer carries no data fields.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

/** Replaces the alarm plan rules of the channels given. */
public class SetAlarmPlanConfig extends TelberenRequest {
	public RequestData data;

	public SetAlarmPlanConfig() {
		super("/civil/device/SetAlarmPlanConfig");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		/**
		 * Starts empty, so a request with no channels added sends channels as an empty array
		 * instead of leaving it out.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {
			public String channelId;
			public List<RulesElement> rules = new ArrayList<RulesElement>();

			public static class RulesElement {
				public String beginTime;
				public String endTime;
				/**
				 * A primitive, so it is always sent; when unset it goes out as false.
				 */
				public boolean enable;
				public String period;
			}
		}
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
	}
}
