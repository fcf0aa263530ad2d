/*
 * Holds one push message as fields filled from the server's JSON. The getters only read them, and
 * data carries the PushInfo with the alarm's camera serial and time.
 */
package com.cn.solvatra.activity;

/** A push message as the server sends it (JSON): its type, texts, the screen it opens and its data. */
public class Push {

	private String typeKey;
	private String content;
	private String title;
	private String isNotification;
	private String androidClass;
	private PushInfo data;

	public String getTypeKey() {
		return typeKey;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getIsNotification() {
		return isNotification;
	}

	public String getAndroidClass() {
		return androidClass;
	}

	public PushInfo getData() {
		return data;
	}
}
