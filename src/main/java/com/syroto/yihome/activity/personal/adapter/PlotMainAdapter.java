/*
 * Feeds a ListView with the user's houses from a PlotMyInfo, using TextViews built in code with no
 * layout resource. A null rows list counts as no rows.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syroto.yihome.activity.personal.moble.PlotMyInfo;
import com.syroto.yihome.adapter.CommonAdapter;

/** The user's houses, one line each: garden and house. */
public class PlotMainAdapter extends CommonAdapter {

	private PlotMyInfo info;

	public PlotMainAdapter(Context context, PlotMyInfo info) {
		super(context);
		this.info = info;
	}

	@Override
	public int getCount() {
		return info.getRows() == null ? 0 : info.getRows().size();
	}

	@Override
	public Object getItem(int position) {
		return info.getRows().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A given view is reused only if it is a TextView; otherwise a new one is made.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		tv.setPadding(24, 24, 24, 24);
		PlotMyInfo.Row row = info.getRows().get(position);
		// A null house name adds nothing. For example gardenName "A" with houseName "3-101" gives
		// "A 3-101", and with a null houseName gives "A".
		tv.setText(row.getGardenName() + (row.getHouseName() == null ? "" : " " + row.getHouseName()));
		return tv;
	}
}
