/*
 * Shows only the shared title bar with its title, and wires back handling through setToBack.
 */
package com.syroto.yihome.activity.homesecurity;

import com.syroto.yihome.base.BaseActivity;

/** The home security screen. */
public class DaHuaActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("家庭安防");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
