/*
 * Shows one modal loading dialog with a message, kept in a static field so that any caller can
 * close it.
 */
package com.syroto.yihome.activity.homesecurity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.cn.solvatra.activity.R;

/** A waiting sign with a text; hideLoading may be called from any thread. */
public class LoadingDailog {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static Dialog dialog;

	public static void showLoading(Context context, String text) {
		// Any dialog still showing is dismissed first, so only one is ever up at a time.
		hide();
		dialog = new Dialog(context, R.style.loadingdialog);
		dialog.setContentView(R.layout.global_load);
		((TextView) dialog.findViewById(R.id.tx_text)).setText(text);
		// Not cancelable, so back does not close it; hideLoading is the way to remove it.
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void hideLoading() {
		// Posting to the main looper lets worker threads close the dialog. It goes away when the
		// main queue reaches this task.
		main.post(new Runnable() {
			@Override
			public void run() {
				hide();
			}
		});
	}

	private static void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
