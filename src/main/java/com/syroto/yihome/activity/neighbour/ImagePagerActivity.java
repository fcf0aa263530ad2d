/*
 * Builds a title bar over a ViewPager in code, then fills the pager from the intent: a list of
 * URLs and the index of the page shown first.
 */
package com.syroto.yihome.activity.neighbour;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.syroto.yihome.adapter.SlidePagerStrAdapter;
import com.syroto.yihome.base.BaseActivity;

import java.util.ArrayList;

/** Pictures full size, one a page (extras image_urls, image_index: the one shown first). */
public class ImagePagerActivity extends BaseActivity {

	/**
	 * These are the extra keys callers must use; the URL list is read as a String ArrayList and
	 * the index as an int.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	ViewPager pager;

	@Override
	protected void setLayoutAndInit() {
		getTitleBar().setTitleText("查看图片");
		setToBack();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		pager = new ViewPager(this);
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	@Override
	protected void initView() {
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// A missing URL list gives an empty adapter rather than a null one.
		pager.setAdapter(new SlidePagerStrAdapter(this, urls == null ? new ArrayList<String>() : urls));
		// The index defaults to 0, and ViewPager clamps an index past the end, so 7 with three
		// URLs opens the last page.
		pager.setCurrentItem(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0));
	}
}
