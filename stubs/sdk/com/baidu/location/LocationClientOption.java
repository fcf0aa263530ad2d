// Stand-in for the Baidu Location SDK's LocationClientOption (not obtainable here): the coordinate
// type, the interval between fixes (0: one fix per start or request) and whether to give the address.
package com.baidu.location;

public class LocationClientOption {
	String coorType = "bd09ll";
	int scanSpan;
	boolean needAddress;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
