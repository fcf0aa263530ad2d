/*
 * The content is the titled bar alone, with back enabled; initView is empty.
 */
package com.syroto.yihome.activity.personal;

import com.syroto.yihome.base.BaseActivity;

/** 支付密码 (setting it is not part of this build). */
public class PersonalPaymentMMAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("支付密码");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
