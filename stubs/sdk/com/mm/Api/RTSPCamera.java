package com.mm.Api;

/** Stand-in for the camera player SDK's RTSP camera (not served): holds the stream's settings. */
public class RTSPCamera extends Camera {
	private String url;
	private boolean encrypt;
	private boolean playBack;
	private String psk;

	public void setRtspURL(String url) {
		this.url = url;
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void setPlayBack(boolean playBack) {
		this.playBack = playBack;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
