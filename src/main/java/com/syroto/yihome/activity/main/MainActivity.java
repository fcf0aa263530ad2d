/*
 * Restores the login flag from AppCom when the layout is set, then puts IndexFragment in the
 * container.
 */
package com.syroto.yihome.activity.main;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.fragment.IndexFragment;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHConstant;

/** The launcher: hosts the home tab in its container. */
public class MainActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		setContentView(R.layout.activity_main);
		YHConstant.isLogin = AppCom.isLogin(context);
	}

	@Override
	protected void initView() {
		// After a configuration change the fragment manager restores the old fragment, so a new
		// one is added only when the container is empty; otherwise two would stack.
		if (getFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getFragmentManager().beginTransaction().add(R.id.fragment_container, new IndexFragment()).commit();
		}
	}
}
