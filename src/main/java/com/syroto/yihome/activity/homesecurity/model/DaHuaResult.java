/*
 * The answer to a serial lookup, built on the backend's BaseInfo. It is serializable so it can be
 * passed to the Wi-Fi setup screen.
 */
package com.syroto.yihome.activity.homesecurity.model;

import com.syroto.yihome.http.model.BaseInfo;

import java.io.Serializable;

/** The backend's answer about a camera serial: its type and whether it is already added. */
public class DaHuaResult extends BaseInfo implements Serializable {
	/** "DAHUA" or "TUTK". */
	private String monitorType;
	/** "0" when no one has added it yet. */
	private String monitorExists;

	public String getMonitorType() {
		return monitorType;
	}

	public String getMonitorExists() {
		return monitorExists;
	}
}
