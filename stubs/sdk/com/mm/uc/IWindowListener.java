package com.mm.uc;

/** Stand-in for the camera player SDK's window callbacks (not served). */
public interface IWindowListener {
	enum ZoomType { ZOOM_IN, ZOOM_OUT }

	enum Direction { Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down }

	void onStreamStartRequest(int winIndex);

	void onStreamPlayed(int winIndex);

	void onPlayReady(int winIndex);

	void onPlayerResult(int winIndex, int code, int opt);

	void onReceiveData(int winIndex, int len);

	void onPTZZoomEnd(int winIndex, ZoomType type);

	void onSlippingBegin(Direction direction);

	void onSlippingEnd(Direction direction);

	boolean onWindowLongPressBegin(int winIndex, Direction direction);

	boolean onWindowLongPressEnd(int winIndex, Direction direction);
}
