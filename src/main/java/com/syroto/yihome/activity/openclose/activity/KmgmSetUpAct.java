/*
 * Shows only the titled bar with a back action; initView sets nothing up.
 */
package com.syroto.yihome.activity.openclose.activity;

import com.syroto.yihome.base.BaseActivity;

/** 摇一摇设置. */
public class KmgmSetUpAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("摇一摇设置");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
