/*
 * A ListView subclass that keeps one IXListViewListener, set through setXListViewListener. The
 * listener's two callbacks stand for a refresh request and a load-more request.
 */
package com.solbelor.pullref.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that can ask its listener to refresh or load more. */
public class XListView extends ListView {

	private IXListViewListener listener;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A later call replaces the earlier listener, and null clears it.
	 */
	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
