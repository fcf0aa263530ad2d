/*
 * Holds the success flag, code and message that every backend answer carries, and can show that
 * message as a toast.
 */
package com.syroto.yihome.http.model;

import android.content.Context;
import android.text.TextUtils;

import com.syroto.yihome.util.YHToastUtil;

import java.io.Serializable;

/** The fields every backend answer has. */
public class BaseInfo implements Serializable {

	private boolean success;
	private String code;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/** Toasts the server's message, or the fallback when it has none. */
	public void toastShow(Context context, String fallback) {
		// A null or empty msg toasts the fallback instead.
		YHToastUtil.YIHOMEToast(context, TextUtils.isEmpty(msg) ? fallback : msg);
	}
}
