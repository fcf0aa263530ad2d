/*
 * Shows only the shared title bar, titled for local recordings, with back handling from setToBack
 * and no content of its own.
 */
package com.syroto.yihome.activity.homesecurity;

import com.syroto.yihome.base.BaseActivity;

/** The camera screen's "本地录像" target (extra "info"); its content is not in this app yet. */
public class DaHuaVideosActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("本地录像");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
