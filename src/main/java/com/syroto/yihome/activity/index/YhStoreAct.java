/*
 * Shows only the shared title bar, titled with the shop's name, and hooks up setToBack; it loads
 * nothing else.
 */
package com.syroto.yihome.activity.index;

import com.syroto.yihome.base.BaseActivity;

/** The app's own shop. */
public class YhStoreAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("悦居商城");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
