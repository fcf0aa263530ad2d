/*
 * Feeds a ListView with the repair requests of a PersonalRepairBean, one row per entry of its rows
 * list. Each row shows repairContent and createTime. The list is read on every call and must not
 * be null.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalRepairBean;
import com.syroto.yihome.adapter.CommonAdapter;

/** The repair requests: what is to be repaired and when it was asked. */
public class PersonalRepairAdapter extends CommonAdapter {

	private final PersonalRepairBean bean;

	public PersonalRepairAdapter(Context context, PersonalRepairBean bean) {
		super(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.getRows().size();
	}

	@Override
	public PersonalRepairBean.RowsEntity getItem(int position) {
		return bean.getRows().get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.item_personal_repair, null);
		}
		// getItem and getView use the same index, so the RowsEntity a click handler gets through
		// getItem(position) is the one drawn in that row.
		PersonalRepairBean.RowsEntity row = getItem(position);
		((TextView) view.findViewById(R.id.personal_repair_name)).setText(row.getRepairContent());
		((TextView) view.findViewById(R.id.personal_repair_time)).setText(row.getCreateTime());
		return view;
	}
}
