// Stand-in for the Baidu Map SDK's BitmapDescriptor (not obtainable here): a marker icon, kept as
// the resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void recycle() {
	}
}
