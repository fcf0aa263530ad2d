/*
 * Feeds a ListView with the rooms of a PersonalRoomBean, by name. The bean's rows list is read on
 * every call and must not be null when the list counts it.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalRoomBean;
import com.syroto.yihome.adapter.CommonAdapter;

/** The rooms of a building, by name. */
public class PersonalRB_NO_Adapter extends CommonAdapter {

	private final PersonalRoomBean bean;

	public PersonalRB_NO_Adapter(Context context, PersonalRoomBean bean) {
		super(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.getRows().size();
	}

	@Override
	public PersonalRoomBean.RowsEntity getItem(int position) {
		return bean.getRows().get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated only when no recycled row is given. The name is set on every call, so a
			// reused row never keeps an earlier room.
			view = View.inflate(context, R.layout.item_personal_rb_no, null);
		}
		((TextView) view.findViewById(R.id.personal_rb_name)).setText(getItem(position).getName());
		return view;
	}
}
