package com.syroto.yihome.activity.homesecurity.widget;

import android.app.AlertDialog;
import android.content.Context;

/** Sheets shown over a screen. */
public class AlertDialogPopupWindow {

	/** Shows the text in a sheet with a button that closes it. */
	public static AlertDialog showSheet(Context context, String text) {
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setNegativeButton("关闭", null).create();
		dialog.show();
		return dialog;
	}
}
