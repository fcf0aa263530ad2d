/*
 * onClick checks both fields and posts them to the login URL. A successful answer that carries a
 * user stores the user object and the credentials in the logindata preferences file, sets the
 * global login flag and broadcasts LOGONSUCCESS before closing. Any failed or unreadable answer
 * only shows a toast and leaves the screen open for another try.
 */
package com.syroto.yihome.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cn.solvatra.activity.R;
import com.solbelor.util.ObjectSaveUtil;
import com.solbelor.util.SharedPreferencesUtil;
import com.squareup.okhttp.Request;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.util.YHToastUtil;

/** Sign-in: keeps the user and the credentials, then tells the other screens. */
public class LoginAct extends BaseActivity {

	private static final String fileName = "logindata";
	private EditText login_username, login_password;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_login);
		getTitleBar().setTitleText("登录");
		setToBack();
	}

	@Override
	protected void initView() {
		login_username = (EditText) findViewById(R.id.login_username);
		login_password = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_sure) {
			// Both values are trimmed, so input of only spaces counts as empty and is refused
			// before any request is sent.
			final String username = login_username.getText().toString().trim();
			final String password = login_password.getText().toString().trim();
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				YHToastUtil.YIHOMEToast(context, "请输入账号和密码");
				return;
			}
			// mapParam is inherited and reused, so it is cleared first to drop parameters left
			// from an earlier request.
			mapParam.clear();
			mapParam.put("username", username);
			mapParam.put("password", password);
			YHHttpFrameExtend.okHttpPostAsyn(context, YHCommonUrl.LOGIN, mapParam, new YHResultCallback<String>(context) {
				@Override
				public void onResponse(String response) {
					super.onResponse(response);
					try {
						LoginInfo info = YHResponse.getResult(context, response, LoginInfo.class);
						// A success flag without data counts as a failure, since there would be no
						// user to save.
						if (info.isSuccess() && info.data != null) {
							ObjectSaveUtil.saveObject(context, info.data);
							SharedPreferencesUtil.saveSharedPreferences(context, fileName, "username", username);
							SharedPreferencesUtil.saveSharedPreferences(context, fileName, "password", password);
							// The user and the credentials are stored before the flag and the
							// broadcast, so they are already in place when other screens hear of
							// the login.
							YHConstant.isLogin = true;
							sendBroadcast(new Intent(YHConstant.LOGONSUCCESS));
							closeAct();
						} else {
							info.toastShow(context, "登录失败");
						}
					} catch (Exception e) {
						YHToastUtil.YIHOMEToast(context, "登录失败");
					}
				}

				@Override
				public void onError(Request request, Exception e) {
					super.onError(request, e);
				}
			});
		}
	}

	/** The sign-in answer: the user under data. */
	static class LoginInfo extends BaseInfo {
		UserInfo data;
	}
}
