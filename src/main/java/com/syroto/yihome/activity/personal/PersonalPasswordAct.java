/*
 * Uses the title bar alone as its content and sets the title after attaching it; initView does
 * nothing.
 */
package com.syroto.yihome.activity.personal;

import com.syroto.yihome.base.BaseActivity;

/** Password change: a plain target that opens with its title. */
public class PersonalPasswordAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		setContentView(getTitleBar());
		getTitleBar().setTitleText("修改密码");
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
