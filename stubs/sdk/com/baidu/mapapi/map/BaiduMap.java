// Stand-in for the Baidu Map SDK's BaiduMap (not obtainable here): keeps the map's status (centre,
// zoom), its type, the overlays added and the marker-click listener; nothing is rendered.
// getOverlays and clickMarker stand for what the user sees and taps.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMarkerClickListener markerClickListener;
	private MapStatus status = new MapStatus(null, 12);
	private int mapType = 1;
	private boolean myLocationEnabled;

	public void setMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	/** A tap on a marker shown on this map: handed to the listener. */
	public boolean clickMarker(Marker marker) {
		return overlays.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
