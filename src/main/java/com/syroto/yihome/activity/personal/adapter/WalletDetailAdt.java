/*
 * Feeds a ListView with WalletDetailBean bills, one row per element of the given list. Each row
 * gets the description, time, amount, trade number and a result label. The list is kept by
 * reference and read on every call.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.WalletDetailBean;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The bill rows: what, when, how much, trade number and whether it went through. */
public class WalletDetailAdt extends CommonAdapter {

	private final List<WalletDetailBean> list;

	public WalletDetailAdt(Context context, List<WalletDetailBean> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WalletDetailBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.activity_personal_wallet_detail_item, null);
		}
		// Every field is set on each call, so a recycled row drops the previous bill's values.
		WalletDetailBean item = list.get(position);
		((TextView) view.findViewById(R.id.tv_wallet_detail_des)).setText(item.getTradeDesc());
		((TextView) view.findViewById(R.id.tv_wallet_detail_time)).setText(item.getCreateTime());
		((TextView) view.findViewById(R.id.tv_wallet_detail_money)).setText(item.getAmount());
		((TextView) view.findViewById(R.id.tv_wallet_detail_tradNum)).setText(item.getTradeNo());
		((TextView) view.findViewById(R.id.tv_wallet_detail_issuccess)).setText("1".equals(item.getStatus()) ? "成功" : "失败");
		return view;
	}
}
