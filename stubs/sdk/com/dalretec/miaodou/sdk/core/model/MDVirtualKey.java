package com.dalretec.miaodou.sdk.core.model;

/**
 * Stand-in for the Miaodou door SDK (not served): a door key. time is the last day it is valid
 * ("yyyyMMdd..."), null when it does not expire.
 */
public class MDVirtualKey {

	public String name;
	public String time;
	public String userId;
	public String community;
	public String keyNo;

	public String getID2() {
		return keyNo;
	}
}
