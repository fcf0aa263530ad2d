/*
 * Adapts a list of shops to rows that show each shop's home picture and name. The list is held by
 * reference, so changes made to it show once the adapter is notified. Rows come from the recycled
 * view when one is offered, and the picture and name are set again on every call.
 */
package com.syroto.yihome.activity.index.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainInfo;
import com.syroto.yihome.adapter.CommonAdapter;
import com.syroto.yihome.imageload.YHImageLoadUtil;

import java.util.List;

/** A list of shops: logo and name. */
public class MerchantMainAdt extends CommonAdapter {

	/**
	 * The caller's list itself, not a copy; getCount and getView read it directly.
	 */
	private final List<MerchantMainInfo> list;

	public MerchantMainAdt(Context context, List<MerchantMainInfo> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MerchantMainInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when no recycled row is offered.
		if (view == null) {
			view = View.inflate(context, R.layout.activity_merchant_main_item, null);
		}
		MerchantMainInfo item = list.get(position);
		// The home picture's address goes to the app's image loader for the logoPic view.
		YHImageLoadUtil.loadImage(item.getHomePic(), (ImageView) view.findViewById(R.id.logoPic));
		((TextView) view.findViewById(R.id.shopName)).setText(item.getShopName());
		return view;
	}
}
