package com.mm.Api;

/** Stand-in for the camera player SDK's cloud-record camera (not served): holds the clip's settings. */
public class CloudCamera extends Camera {
	private final String url;
	private final String host;
	private final String psk;
	private final boolean encrypt;

	public CloudCamera(String url, String host, String psk, boolean encrypt) {
		this.url = url;
		this.host = host;
		this.psk = psk;
		this.encrypt = encrypt;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
