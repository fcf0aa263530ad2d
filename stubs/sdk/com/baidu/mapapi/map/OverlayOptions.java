// Stand-in for the Baidu Map SDK's OverlayOptions (not obtainable here): what builds an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay getOverlay();
}
