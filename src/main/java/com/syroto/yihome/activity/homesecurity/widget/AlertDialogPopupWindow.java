/*
 * Builds and shows small AlertDialogs. One is a plain message with a close button. The other is a
 * mobile-data warning that reports the user's choice through OnActionSheetSelected, using codes
 * the caller chooses.
 */
package com.syroto.yihome.activity.homesecurity.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Sheets shown over a screen. */
public class AlertDialogPopupWindow {

	/** Told which of a sheet's choices was taken. */
	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	/** Shows the text in a sheet with a button that closes it. */
	public static AlertDialog showSheet(Context context, String text) {
		// A null listener on the close button just dismisses the dialog when it is pressed.
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setNegativeButton("关闭", null).create();
		dialog.show();
		return dialog;
	}

	/**
	 * Warns of mobile data: going on tells the listener okWhich; declining (or, when cancelable,
	 * leaving the sheet) tells it cancelWhich.
	 */
	public static AlertDialog showSheet2G(Activity activity, final OnActionSheetSelected listener, String msg,
			final int okWhich, final int cancelWhich, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(msg)
				.setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// The codes belong to the caller, so one listener can serve several sheets
						// and tell them apart.
						listener.onClick(okWhich);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onClick(cancelWhich);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						// Cancelling with back reports the same code as declining, so the caller
						// is never left waiting for an answer.
						listener.onClick(cancelWhich);
					}
				}).setCancelable(cancelable).create();
		dialog.show();
		// Returned so the caller can dismiss the sheet itself.
		return dialog;
	}
}
