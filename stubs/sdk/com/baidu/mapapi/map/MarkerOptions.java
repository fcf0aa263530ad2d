// Stand-in for the Baidu Map SDK's MarkerOptions (not obtainable here): a marker's position, icon
// and stacking order.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	@Override
	Overlay getOverlay() {
		if (position == null || icon == null) {
			throw new IllegalArgumentException("marker needs a position and an icon");
		}
		return new Marker(position, icon, zIndex);
	}
}
