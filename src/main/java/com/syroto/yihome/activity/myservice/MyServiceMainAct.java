/*
 * Shows only the title bar with its back action; initView has nothing to set up.
 */
package com.syroto.yihome.activity.myservice;

import com.syroto.yihome.base.BaseActivity;

/** The user's services. */
public class MyServiceMainAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("我的服务");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
