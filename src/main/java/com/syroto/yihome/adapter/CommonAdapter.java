/*
 * Base of the list adapters here. It keeps the Context for inflating rows and uses the position as
 * each item's id.
 */
package com.syroto.yihome.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class CommonAdapter extends BaseAdapter {

	protected Context context;

	protected CommonAdapter(Context context) {
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
