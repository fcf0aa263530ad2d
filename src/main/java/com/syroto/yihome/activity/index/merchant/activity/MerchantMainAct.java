/*
 * Shows only the shared title bar, titled for nearby shops, and hooks up setToBack; it loads
 * nothing else.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import com.syroto.yihome.base.BaseActivity;

/** The shops around the garden. */
public class MerchantMainAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("周边商铺");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
