/*
 * An immutable record of one cloud clip. Business.queryRecordList builds it from the cloud's
 * answer, already scaled to milliseconds.
 */
package com.syroto.yihome.activity.homesecurity.business;

/** One clip a device stored in the cloud; times in milliseconds. */
public class RecordInfo {
	/**
	 * Kept as a number, but exposed only as text through getFileName. It must be parsed back for
	 * queryGenerateRecordUrlById.
	 */
	private final long recordId;
	private final String deviceSerial;
	private final long startTime;
	private final long endTime;
	private final String backgroudImgUrl;

	public RecordInfo(long recordId, String deviceSerial, long startTime, long endTime, String backgroudImgUrl) {
		this.recordId = recordId;
		this.deviceSerial = deviceSerial;
		this.startTime = startTime;
		this.endTime = endTime;
		this.backgroudImgUrl = backgroudImgUrl;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	/** The clip's picture. */
	public String getBackgroudImgUrl() {
		return backgroudImgUrl;
	}

	/** The clip's name in the cloud: its id. */
	public String getFileName() {
		// Id 42 gives "42".
		return String.valueOf(recordId);
	}
}
