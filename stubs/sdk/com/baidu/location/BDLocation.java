// Stand-in for the Baidu Location SDK's BDLocation (not obtainable here): one location fix with
// its coordinates, accuracy radius, address and coordinate type.
package com.baidu.location;

public class BDLocation {
	public static final String BDLOCATION_BD09LL_TO_GCJ02 = "bd09ll2gcj";

	private double latitude;
	private double longitude;
	private float radius;
	private String addrStr;
	private String coorType = "bd09ll";

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public String getCoorType() {
		return coorType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
