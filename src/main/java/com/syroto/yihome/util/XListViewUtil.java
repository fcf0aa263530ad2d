/*
 * Sets the pull list's listener and, when one is given, its adapter.
 */
package com.syroto.yihome.util;

import android.content.Context;
import android.widget.BaseAdapter;

import com.solbelor.pullref.xlistview.XListView;

public class XListViewUtil {

	/** A list that neither refreshes nor loads more; the adapter may come later. */
	public static void initXListViewNone(Context context, XListView listView, BaseAdapter adapter,
			XListView.IXListViewListener listener) {
		listView.setXListViewListener(listener);
		// A null adapter leaves the list's adapter as it was, to be set by a later call.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
	}
}
