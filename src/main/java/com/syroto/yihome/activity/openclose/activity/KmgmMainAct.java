/*
 * Shows the door layout with a shake-to-open title and adds KmgmYiyFragment to its container. The
 * key bean is static, so a value passed to setBean stays until it is replaced.
 */
package com.syroto.yihome.activity.openclose.activity;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.activity.openclose.fragment.KmgmYiyFragment;
import com.syroto.yihome.base.BaseActivity;

/** The door screen: hosts KmgmYiyFragment and keeps the key list it last loaded. */
public class KmgmMainAct extends BaseActivity {

	/**
	 * Static, so it is shared by all instances and survives activity recreation for as long as the
	 * process lives.
	 */
	private static KmgmYiyLockBean bean;

	public static void setBean(KmgmYiyLockBean list) {
		bean = list;
	}

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.openclose_activity_kmgm_main);
		getTitleBar().setTitleText("摇一摇开门");
		setToBack();
	}

	@Override
	protected void initView() {
		getFragmentManager().beginTransaction()
				.add(R.id.kmgm_fragment_container, new KmgmYiyFragment()).commit();
	}
}
