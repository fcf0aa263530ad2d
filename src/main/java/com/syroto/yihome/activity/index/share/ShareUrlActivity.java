/*
 * Builds a titled screen in code that shows the share description passed in the shared hashMap.
 * setLayoutAndInit makes the layout and the text view, and initView then reads actionKey and the
 * description, so the layout has to be built first.
 */
package com.syroto.yihome.activity.index.share;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.global.YHAppConfig;

/** Sharing the app: shows what is shared (hashMap description; actionKey names the action). */
public class ShareUrlActivity extends BaseActivity {

	/**
	 * Read from the shared hashMap in initView and kept as is.
	 */
	String actionKey;
	TextView description;

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("分享");
		setToBack();
		// A vertical column: the full-width title bar on top, then the description.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		description = new TextView(this);
		// The padding is in pixels.
		description.setPadding(24, 24, 24, 24);
		root.addView(description);
		setContentView(root);
	}

	@Override
	protected void initView() {
		// Both values are read only once, when the screen is set up.
		actionKey = (String) YHAppConfig.hashMap.get("actionKey");
		description.setText((String) YHAppConfig.hashMap.get("description"));
	}
}
