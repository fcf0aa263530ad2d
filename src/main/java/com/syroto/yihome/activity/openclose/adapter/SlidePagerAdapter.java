/*
 * Pages a fixed list of prebuilt views. Each page object is the view itself, which is why
 * isViewFromObject is an identity check. A view is attached to the held pager when its page is
 * made and detached when the page is dropped, so the same view is reused rather than rebuilt.
 */
package com.syroto.yihome.activity.openclose.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 钥匙分页: the pages are the given, already inflated views.
 */
public class SlidePagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	private ViewPager pager;

	public SlidePagerAdapter(ArrayList<View> views, ViewPager pager) {
		this.views = views;
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		pager.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		pager.removeView((View) object);
	}
}
