/*
 * Builds one small dot per page in the given row and colors the selected page's dot white and the
 * rest gray. While started, it runs a timer on the main thread that moves the pager forward one
 * page each period.
 */
package com.syroto.yihome.listener;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/** Marks the page in view among the dots, and turns the pages every few seconds while started. */
public class OnSlidePageChangeListener implements ViewPager.OnPageChangeListener {

	private static final long PERIOD = 4000;
	private final ViewPager pager;
	private final LinearLayout dots;
	private final int count;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (count > 0) {
				// Wraps back to the first page: with count 3, page 2 goes to (2 + 1) % 3 = 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
			}
			// Reposts itself, so it repeats every four seconds until onActivityStop removes it.
			handler.postDelayed(this, PERIOD);
		}
	};

	public OnSlidePageChangeListener(ViewPager pager, LinearLayout dots, int count) {
		this.pager = pager;
		this.dots = dots;
		this.count = count;
		if (dots != null) {
			dots.removeAllViews();
			for (int i = 0; i < count; i++) {
				View dot = new View(pager.getContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
				lp.setMargins(6, 0, 6, 0);
				dots.addView(dot, lp);
			}
		}
		// Colors the first dot as selected right away.
		onPageSelected(0);
	}

	public void onActivityStart() {
		// Removing the pending turn first keeps a second start from doubling the turn rate.
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, PERIOD);
	}

	public void onActivityStop() {
		handler.removeCallbacks(turn);
	}

	@Override
	public void onPageSelected(int position) {
		if (dots == null) {
			return;
		}
		for (int i = 0; i < dots.getChildCount(); i++) {
			dots.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
