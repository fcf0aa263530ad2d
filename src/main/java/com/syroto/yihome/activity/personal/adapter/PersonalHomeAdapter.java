/*
 * Feeds a ListView with the accounts in a PersonalHomeBean, one row per entry of its rows list.
 * Every call reads the bean again, so changes made to that list show once notifyDataSetChanged
 * runs. getView fills a new or recycled row with phone, identity and house name, and shows at most
 * one of three check marks.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalHomeBean;
import com.syroto.yihome.adapter.CommonAdapter;

/** The house's accounts, read live from the bean: phone, identity, house and check state. */
public class PersonalHomeAdapter extends CommonAdapter {

	/**
	 * Kept by reference. Its getRows() must not be null when the list asks for the count, or
	 * getCount throws.
	 */
	private final PersonalHomeBean bean;

	public PersonalHomeAdapter(Context context, PersonalHomeBean bean) {
		super(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.getRows().size();
	}

	@Override
	public PersonalHomeBean.RowsEntity getItem(int position) {
		return bean.getRows().get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated only when there is no row to reuse. A recycled row still holds the last
			// account's values, so every text and every mark below is set again on each call.
			view = View.inflate(context, R.layout.item_personal_home, null);
		}
		PersonalHomeBean.RowsEntity row = getItem(position);
		((TextView) view.findViewById(R.id.personal_home_phone)).setText(row.getPhone());
		((TextView) view.findViewById(R.id.personal_home_sf)).setText(row.getIdentity());
		((TextView) view.findViewById(R.id.personal_home_addr)).setText(row.getHouseName());
		// The three marks come from the same checkStatus: "0" shows isrz2, "1" shows isrz and "2"
		// shows isjj. Any other value, null included, hides all three, since "0".equals(null) is
		// false.
		view.findViewById(R.id.personal_home_isrz2).setVisibility("0".equals(row.getCheckStatus()) ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.personal_home_isrz).setVisibility("1".equals(row.getCheckStatus()) ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.personal_home_isjj).setVisibility("2".equals(row.getCheckStatus()) ? View.VISIBLE : View.GONE);
		return view;
	}
}
