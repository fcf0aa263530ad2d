/*
 * Uses the titled bar as its whole content, with back enabled; initView is empty.
 */
package com.syroto.yihome.activity.openclose.activity;

import com.syroto.yihome.base.BaseActivity;

/** 访客邀请. */
public class KmgmYiyVisitorAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("访客邀请");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
