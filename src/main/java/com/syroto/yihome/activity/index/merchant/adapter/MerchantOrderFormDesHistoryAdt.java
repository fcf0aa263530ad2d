/*
 * Adapts the shop activities applied to an order to rows of the activity's name and its result.
 * The list is held by reference, and getView reuses the offered row when there is one, setting
 * both texts for the current position each time.
 */
package com.syroto.yihome.activity.index.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantOrderFormDesHistoryInfo;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The shop activities applied to an order: name and what each gave. */
public class MerchantOrderFormDesHistoryAdt extends CommonAdapter {

	/**
	 * The caller's list of applied activities, not a copy.
	 */
	private List<MerchantOrderFormDesHistoryInfo> list;

	public MerchantOrderFormDesHistoryAdt(Context context, List<MerchantOrderFormDesHistoryInfo> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MerchantOrderFormDesHistoryInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Both texts are set on every call, so a recycled row never shows an earlier activity.
			convertView = View.inflate(context, R.layout.activity_merchant_orderform_des_hist_item, null);
		}
		((TextView) convertView.findViewById(R.id.activeName)).setText(getItem(position).getActiveName());
		((TextView) convertView.findViewById(R.id.result)).setText(getItem(position).getResult());
		return convertView;
	}
}
