/*
 * Gives the app's screens one lifecycle and shared helpers. context is set and the screen is
 * registered before any hook runs, so hooks can use both, and onDestroy unregisters the screen
 * before the platform teardown. A screen that calls setAbContentView gets a TitleBar built in code
 * above its own layout. getTitleBar creates that bar once on first use, so setToBack and title
 * changes always act on the same bar.
 */
package com.syroto.yihome.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.solbelor.util.manager.ActManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the app's screens: runs the hooks setLayoutAndInit, initView, setViewOper and
 * setOtherOper in that order, keeps the screen in ActManager while it lives, and gives the
 * title bar, the request parameter maps and the start and close helpers.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected Context context;
	/**
	 * These are ConcurrentHashMaps, so putting a null key or value throws NullPointerException.
	 * YHHttpFrameExtend copies a map at the moment it sends.
	 */
	protected ConcurrentHashMap<String, String> mapParam = new ConcurrentHashMap<String, String>();
	protected ConcurrentHashMap<String, String> mapParamNo = new ConcurrentHashMap<String, String>();
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Registered before the hooks run, so the screen is in ActManager even while its layout is
		// being built.
		ActManager.getAppManager().addActivity(this);
		// initView runs next, so the content view it looks into must be set here.
		setLayoutAndInit();
		initView();
		setViewOper();
		setOtherOper();
	}

	@Override
	protected void onDestroy() {
		ActManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	protected abstract void setLayoutAndInit();

	protected abstract void initView();

	protected void setViewOper() {
	}

	protected void setOtherOper() {
	}

	/** A layout's own back button (toback, given this as listener) closes the screen. */
	@Override
	public void onClick(View v) {
		// Only toback is handled. A subclass that overrides onClick for its own ids should call
		// super to keep it.
		if (v.getId() == R.id.toback) {
			closeAct();
		}
	}

	/** Shows the layout below the title bar. */
	public void setAbContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// The bar wraps its content height and the layout below it takes the remaining height of
		// the vertical root.
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(View.inflate(this, layoutResID, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	public TitleBar getTitleBar() {
		// Built lazily once. If setAbContentView is never called, the bar can still be created but
		// is never shown.
		if (titleBar == null) {
			titleBar = new TitleBar(this);
		}
		return titleBar;
	}

	/** The title bar's back button closes the screen. */
	public void setToBack() {
		// back starts GONE in TitleBar and becomes visible only through this method.
		getTitleBar().back.setVisibility(View.VISIBLE);
		getTitleBar().back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAct();
			}
		});
	}

	/** false lets the screen turn with the device; true keeps it upright. */
	public void setOrientation(boolean portrait) {
		// UNSPECIFIED leaves the choice of orientation to the system.
		setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	public void startAct(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void startAct(Class<?> cls, int requestCode) {
		// The result comes back to this screen's onActivityResult with the same requestCode.
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	public void closeAct() {
		finish();
	}

	/** The bar above each screen: a back button and the title. */
	public static class TitleBar extends LinearLayout {
		/**
		 * Package-private and final, so BaseActivity's setToBack can reach the button directly.
		 */
		final TextView back;
		final TextView title;

		TitleBar(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0x2a, 0x8c, 0xe0));
			setGravity(Gravity.CENTER_VERTICAL);
			back = new TextView(context);
			back.setText("返回");
			back.setTextColor(Color.WHITE);
			back.setPadding(24, 24, 24, 24);
			back.setVisibility(View.GONE);
			title = new TextView(context);
			title.setTextColor(Color.WHITE);
			title.setTextSize(18);
			addView(back);
			addView(title);
		}

		public void setTitleText(String text) {
			title.setText(text);
		}

		public CharSequence getTitleText() {
			return title.getText();
		}
	}
}
