/*
 * Shows just the shared title bar, titled for a shop, with setToBack wired; the screen has no
 * other content.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import com.syroto.yihome.base.BaseActivity;

/** A shop (hashMap shopId). */
public class MerchantMainShopAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("商铺");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
