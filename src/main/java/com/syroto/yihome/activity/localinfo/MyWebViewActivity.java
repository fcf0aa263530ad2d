/*
 * Builds its layout in code, with the base class's title bar on top and a WebView filling the
 * rest. initView then titles the bar and loads the page, so webView must be created in
 * setLayoutAndInit before initView runs. Back first walks the page history and leaves the activity
 * only when there is none.
 */
package com.syroto.yihome.activity.localinfo;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syroto.yihome.base.BaseActivity;

/** A web page in the app: extras "title" (shown in the title bar) and "url" (loaded). */
public class MyWebViewActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void setLayoutAndInit() {
		setToBack();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		webView = new WebView(this);
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	@Override
	protected void initView() {
		getTitleBar().setTitleText(getIntent().getStringExtra("title"));
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
