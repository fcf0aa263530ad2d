/*
 * Shows a titled car-finding screen with a back action.
 */
package com.syroto.yihome.activity.index.witpark;

import com.syroto.yihome.base.BaseActivity;

/** Where the user's car is parked. */
public class WitParkManagerCarLocationAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("寻车");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
