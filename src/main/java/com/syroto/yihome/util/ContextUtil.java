package com.syroto.yihome.util;

import android.content.Context;

/** Facts about the screen. */
public class ContextUtil {

	/** The screen's width in pixels. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
