// Stand-in for the Baidu Navigation SDK's BNRoutePlanNode (not obtainable here): one point of a
// route, with its coordinate type.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
	public enum CoordinateType {
		/**
		 * The SDK's enum also has WGS84 and BD09_MC.
		 */
		GCJ02, BD09LL
	}

	private final double longitude;
	private final double latitude;
	private final String name;
	private final String description;
	private final CoordinateType coordinateType;

	public BNRoutePlanNode(double longitude, double latitude, String name, String description,
			CoordinateType coordinateType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
		this.description = description;
		this.coordinateType = coordinateType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}

	public CoordinateType getCoordinateType() {
		return coordinateType;
	}
}
