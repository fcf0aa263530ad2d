/*
 * Shows only the shared title bar, titled for alarm records, with back handling from setToBack and
 * no content of its own.
 */
package com.syroto.yihome.activity.homesecurity;

import com.syroto.yihome.base.BaseActivity;

/** The camera screen's "报警记录" target (extra "info"); its content is not in this app yet. */
public class TUTKAlarmListActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("报警记录");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
