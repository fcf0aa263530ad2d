/*
 * Shows the text briefly as an Android toast in the given context.
 */
package com.syroto.yihome.util;

import android.content.Context;
import android.widget.Toast;

public class YHToastUtil {

	public static void YIHOMEToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
