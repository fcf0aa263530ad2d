/*
 * A serializable camera entry, so it can travel in an Intent extra to the camera screens. Business
 * reads monitorCuid as the cloud device id.
 */
package com.syroto.yihome.activity.homesecurity.model;

import java.io.Serializable;

/** One camera of the user's list, as the backend gives it. */
public class DaHuaInfo implements Serializable {
	private String monitorId;
	/**
	 * Sent as deviceId in every Business call that takes a DaHuaInfo.
	 */
	private String monitorCuid;
	private String monitorName;
	/** "DAHUA" or "TUTK". */
	private String monitorType;
	private String monitorPassword;
	/** The hours (digits) the alarm list covers by default. */
	private String sonBeginTime;
	private String sonEndTime;

	public String getMonitorId() {
		return monitorId;
	}

	public String getMonitorCuid() {
		return monitorCuid;
	}

	public String getMonitorName() {
		return monitorName;
	}

	public String getMonitorType() {
		return monitorType;
	}

	public String getMonitorPassword() {
		return monitorPassword;
	}

	/**
	 * The only setter, so the password is the one field that can change after the entry is loaded.
	 */
	public void setMonitorPassword(String monitorPassword) {
		this.monitorPassword = monitorPassword;
	}

	public String getSonBeginTime() {
		return sonBeginTime;
	}

	public String getSonEndTime() {
		return sonEndTime;
	}
}
