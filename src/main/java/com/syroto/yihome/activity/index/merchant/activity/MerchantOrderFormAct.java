/*
 * Shows a titled "我的订单" screen that holds only the title bar and a back action.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import com.syroto.yihome.base.BaseActivity;

/** 我的订单 (its list is not part of this build). */
public class MerchantOrderFormAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		// The title bar is the whole content view here.
		getTitleBar().setTitleText("我的订单");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
