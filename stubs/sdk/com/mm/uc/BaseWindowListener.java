package com.mm.uc;

/** Stand-in for the camera player SDK's empty window listener (not served): subclasses override what they need. */
public class BaseWindowListener implements IWindowListener {
	public void onStreamStartRequest(int winIndex) {
	}

	public void onStreamPlayed(int winIndex) {
	}

	public void onPlayReady(int winIndex) {
	}

	public void onPlayerResult(int winIndex, int code, int opt) {
	}

	public void onReceiveData(int winIndex, int len) {
	}

	public void onPTZZoomEnd(int winIndex, ZoomType type) {
	}

	public void onSlippingBegin(Direction direction) {
	}

	public void onSlippingEnd(Direction direction) {
	}

	public boolean onWindowLongPressBegin(int winIndex, Direction direction) {
		return false;
	}

	public boolean onWindowLongPressEnd(int winIndex, Direction direction) {
		return false;
	}
}
