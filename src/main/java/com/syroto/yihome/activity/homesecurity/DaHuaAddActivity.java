/*
 * Uses the shared title bar as its whole content, titled for Wi-Fi setup, and wires the base
 * class's back handling through setToBack.
 */
package com.syroto.yihome.activity.homesecurity;

import com.syroto.yihome.base.BaseActivity;

/** Wi-Fi setup of a new camera ("DaHuaResult", "SN"); its steps are not in this code. */
public class DaHuaAddActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		setContentView(getTitleBar());
		getTitleBar().setTitleText("设置wifi");
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
