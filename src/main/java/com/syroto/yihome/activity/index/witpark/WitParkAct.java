/*
 * Shows a titled parking screen with a back action.
 */
package com.syroto.yihome.activity.index.witpark;

import com.syroto.yihome.base.BaseActivity;

/** The parking screen. */
public class WitParkAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("智慧停车");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
