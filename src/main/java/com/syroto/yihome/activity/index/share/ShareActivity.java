/*
 * Shows a titled share screen with a back action.
 */
package com.syroto.yihome.activity.index.share;

import com.syroto.yihome.base.BaseActivity;

/** The share screen; WeChat's answer to a share is kept in result. */
public class ShareActivity extends BaseActivity {

	/**
	 * Static, so its value outlives any one share screen.
	 */
	public static int result;

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("分享");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
