/*
 * A title-bar-only screen with back navigation; initView has no work.
 */
package com.syroto.yihome.activity.openclose.activity;

import com.syroto.yihome.base.BaseActivity;

/** 开门记录. */
public class KmgmYiyRecordAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("开门记录");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
