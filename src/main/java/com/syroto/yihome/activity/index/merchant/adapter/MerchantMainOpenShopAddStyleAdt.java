/*
 * Adapts one level's shop types to rows that show only each type's name. The list is held by
 * reference, and each call to getView reuses the offered row when there is one, then sets the name
 * again for the current position.
 */
package com.syroto.yihome.activity.index.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainOpenShopAddStyleInfo;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The shop types of one level, by name. */
public class MerchantMainOpenShopAddStyleAdt extends CommonAdapter {

	/**
	 * The caller's list; positions map straight to its indexes.
	 */
	private List<MerchantMainOpenShopAddStyleInfo> list;

	public MerchantMainOpenShopAddStyleAdt(Context context, List<MerchantMainOpenShopAddStyleInfo> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MerchantMainOpenShopAddStyleInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled one is offered, and the name is always
		// rewritten, so a reused row never keeps an old type.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_merchant_openshop_add_type_item, null);
		}
		((TextView) convertView.findViewById(R.id.typeName)).setText(getItem(position).getTypeName());
		return convertView;
	}
}
