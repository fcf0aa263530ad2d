/*
 * A plain holder read through its two getters, filled from the same push JSON as Push.
 */
package com.cn.solvatra.activity;

/** The data a push carries: for an alarm, the camera's serial and the alarm time. */
public class PushInfo {

	private String deviceSerial;
	private String waringTime;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public String getWaringTime() {
		return waringTime;
	}
}
