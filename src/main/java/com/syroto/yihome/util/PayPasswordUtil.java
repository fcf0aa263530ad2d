/*
 * Shows a dialog with a numeric password field capped at six digits. OK passes the entry to the
 * listener's onSurePay, and Cancel calls onCancelPay.
 */
package com.syroto.yihome.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/** Asks for the wallet's pay password in a dialog. */
public class PayPasswordUtil {

	public interface OnPayListener {
		void onSurePay(String password);

		void onCancelPay();
	}

	public static void popPayMoney(Context context, final OnPayListener listener) {
		final EditText password = new EditText(context);
		password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The filter only caps the length, so shorter entries, even empty ones, also reach
		// onSurePay.
		password.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		password.setHint("请输入6位支付密码");
		// Not cancelable, so back and outside taps do nothing and the dialog closes only through
		// one of its two buttons.
		new AlertDialog.Builder(context).setTitle("输入支付密码").setView(password)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSurePay(password.getText().toString());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelPay();
					}
				}).setCancelable(false).show();
	}
}
