package com.syroto.yihome.activity.openclose.activity;

import com.syroto.yihome.base.BaseActivity;

/** The door screen; the door issue fills it. */
public class KmgmMainAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("摇一摇开门");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
