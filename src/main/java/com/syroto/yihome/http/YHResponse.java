/*
 * Parses a JSON reply with Gson into the requested BaseInfo subtype, then reacts to its code:
 * "403" shows a toast, opens LoginAct and finishes the current activity through ActManager, and
 * "500" shows a toast. The parsed object is returned in every case, so callers still check the
 * code.
 */
package com.syroto.yihome.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.solbelor.util.manager.ActManager;

public class YHResponse {

	public static <T extends BaseInfo> T getResult( Context context, String result,
			Class<T> resultClass) throws Exception {
		T xhyResult = new Gson().fromJson(result, resultClass);

		if ("403".equals(xhyResult.getCode())) {
			msgShow(context, xhyResult.getMsg(), "请先登录系统");
			context.startActivity(new Intent(context, LoginAct.class));
			ActManager.getAppManager().finishActivity();

		} else if ("500".equals(xhyResult.getCode())) {

			msgShow(context, xhyResult.getMsg(), "服务器繁忙");
		}

		return xhyResult;
	}
	    
	private static void msgShow(Context context, String msg, String content) {
		// The server message wins; the fixed text is only a fallback for a null or empty message.
		if (!TextUtils.isEmpty(msg)) {
			YHToastUtil.YIHOMEToast(context, msg);
		} else {
			YHToastUtil.YIHOMEToast(context, content);
		}
	}
}
