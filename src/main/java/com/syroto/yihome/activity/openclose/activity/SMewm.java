/*
 * Collects a code typed into a field and returns it to the caller through setResult. The caller's
 * sbm extra only picks the title: 扫一扫 for main and 扫码 otherwise. Nothing is returned until OK is
 * pressed with a non-empty field, and leaving by back gives the caller RESULT_CANCELED.
 */
package com.syroto.yihome.activity.openclose.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syroto.yihome.base.BaseActivity;

/**
 * The QR scanner. Its camera is a device, so this is a plain stand-in screen: the code is typed
 * and returned as RESULT_OK with the String extra "result". Extra "sbm" names the caller
 * ("main": the home page's scan).
 */
public class SMewm extends BaseActivity {

	String sbm;
	EditText code;
	Button ok;

	@Override
	protected void setLayoutAndInit() {
		sbm = getIntent().getStringExtra("sbm");
		// equals is called on the constant, so a missing sbm extra gives the 扫码 title rather than
		// an exception.
		getTitleBar().setTitleText("main".equals(sbm) ? "扫一扫" : "扫码");
		setToBack();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		code = new EditText(this);
		code.setHint("二维码内容");
		root.addView(code, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ok = new Button(this);
		ok.setText("确定");
		root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	@Override
	protected void initView() {
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(android.view.View v) {
		// A press with an empty field is ignored. The text is not trimmed, so a lone space is
		// returned as the code.
		if (v == ok && code.getText().length() > 0) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("result", code.getText().toString()));
			finish();
		}
	}
}
