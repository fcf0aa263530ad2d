/*
 * Asks for one channel's alarm plan and reads back a list of channels, each with its time rules.
 */
package com.telberen.client.api.civil.device;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

/** The alarm plan of one channel of a device: its rules (times, days, on or off). */
public class GetAlarmPlanConfig extends TelberenRequest {
	public RequestData data;

	public GetAlarmPlanConfig() {
		super("/civil/device/GetAlarmPlanConfig");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String channelId;
	}

	public static class Response extends TelberenResponse {
		public ResponseData data;
	}

	public static class ResponseData {
		/**
		 * Gson builds these classes through their constructors, so a list missing from the answer
		 * stays empty rather than null.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {
			public String channelId;
			/**
			 * Rules for the channel named by channelId, in the order the answer lists them.
			 */
			public List<RulesElement> rules = new ArrayList<RulesElement>();

			public static class RulesElement {
				/** "HH:mm:ss". */
				public String beginTime;
				/**
				 * In the same HH:mm:ss form as beginTime.
				 */
				public String endTime;
				public boolean enable;
				/** "once", "everyday", "workday" or day names (Monday..Sunday) joined by commas. */
				public String period;
			}
		}
	}
}
