/*
 * Writes messages at debug, info, warning or error level to the Android log under the tag fixed at
 * construction.
 */
package com.telberen.client;

import android.util.Log;

/** The camera cloud client's log, under one tag. */
public class BaseLogger {
	private final String tag;

	public BaseLogger(String tag) {
		this.tag = tag;
	}

	public void d(String msg) {
		Log.d(tag, msg);
	}

	public void i(String msg) {
		Log.i(tag, msg);
	}

	public void w(String msg) {
		Log.w(tag, msg);
	}

	public void e(String msg) {
		Log.e(tag, msg);
	}
}
