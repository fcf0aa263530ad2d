package com.mm.Api;

/** Stand-in for the camera player SDK's camera base (not served): what a PlayWindow plays. */
public abstract class Camera {
	/** The address the window opens. */
	public abstract String getUrl();
}
