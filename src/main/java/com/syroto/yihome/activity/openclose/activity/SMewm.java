package com.syroto.yihome.activity.openclose.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syroto.yihome.base.BaseActivity;

/**
 * The code scanner. There is no camera decoder here, so the code is typed; OK returns it as the
 * String extra "result" with RESULT_OK.
 */
public class SMewm extends BaseActivity {
	EditText code;
	Button ok;

	@Override
	protected void setLayoutAndInit() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar());
		code = new EditText(this);
		code.setHint("二维码内容");
		root.addView(code);
		ok = new Button(this);
		ok.setText("确定");
		root.addView(ok);
		setContentView(root);
		getTitleBar().setTitleText("扫一扫");
		setToBack();
	}

	@Override
	protected void initView() {
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_OK, new Intent().putExtra("result", code.getText().toString()));
		closeAct();
	}
}
