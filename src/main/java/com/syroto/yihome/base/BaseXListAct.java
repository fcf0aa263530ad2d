/*
 * Gives list screens empty pull-to-refresh, load-more and item-click handlers, so each subclass
 * overrides only those it uses. The screen must still set itself as the XListView's listener and
 * as the item click listener, or none of these is called.
 */
package com.syroto.yihome.base;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.pullref.xlistview.XListView;

/** A screen whose list pulls to refresh and load more; subclasses override what they use. */
public abstract class BaseXListAct extends BaseActivity implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
