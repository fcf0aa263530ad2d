/*
 * Shows only a titled bar with back navigation; initView does nothing.
 */
package com.syroto.yihome.activity.paymentlife;

import com.syroto.yihome.base.BaseActivity;

/** Paying the household's bills. */
public class LifeMainAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("生活缴费");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
