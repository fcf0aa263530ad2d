/*
 * Feeds a ListView with the message rows of a PersonalMSGBean, reading the bean on every call.
 * Each row gets its content, its creation time and the unread dot, set afresh so a recycled row
 * drops the last message's state.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalMSGBean;
import com.syroto.yihome.adapter.CommonAdapter;

/** The messages: the content, its time, and a dot while it is unread (status "0"). */
public class PersonalMSGAdt extends CommonAdapter {

	private final PersonalMSGBean bean;

	public PersonalMSGAdt(Context context, PersonalMSGBean bean) {
		super(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.getRows().size();
	}

	@Override
	public PersonalMSGBean.RowsEntity getItem(int position) {
		return bean.getRows().get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.activity_personal_message_item, null);
		}
		PersonalMSGBean.RowsEntity row = getItem(position);
		((TextView) view.findViewById(R.id.tv_personal_msg_content)).setText(row.getContent());
		((TextView) view.findViewById(R.id.tv_personal_msg_time)).setText(row.getCreateTime());
		// INVISIBLE keeps the dot's space, so the row does not shift as a message goes from unread
		// to read. A null status hides the dot.
		view.findViewById(R.id.img_stat).setVisibility("0".equals(row.getStatus()) ? View.VISIBLE : View.INVISIBLE);
		return view;
	}
}
