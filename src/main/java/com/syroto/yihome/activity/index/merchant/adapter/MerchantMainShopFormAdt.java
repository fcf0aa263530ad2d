/*
 * Adapts the order's cart lines to rows that show the product name, "x" and the count, and the
 * line total. The total is worked out per row in BigDecimal from the line's price string and
 * count, so a price that is not a decimal string fails here.
 */
package com.syroto.yihome.activity.index.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.adapter.CommonAdapter;

import java.math.BigDecimal;
import java.util.List;

/** The order's lines: product, count and line total. */
public class MerchantMainShopFormAdt extends CommonAdapter {

	/**
	 * The cart's lines, shared by reference with whoever filled them.
	 */
	private List<ShopoOrderDishesList> list;

	public MerchantMainShopFormAdt(Context context, List<ShopoOrderDishesList> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShopoOrderDishesList getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_merchant_main_shop_form_item, null);
		}
		// The line total is price times count: "8.5" with a count of 2 shows "￥17.0", keeping the
		// price's scale in toPlainString.
		ShopoOrderDishesList line = getItem(position);
		((TextView) convertView.findViewById(R.id.formProductName)).setText(line.productName);
		((TextView) convertView.findViewById(R.id.formProductDes)).setText("x" + line.carNum);
		((TextView) convertView.findViewById(R.id.formTotalMoney)).setText("￥"
				+ new BigDecimal(line.price).multiply(new BigDecimal(line.carNum)).toPlainString());
		return convertView;
	}
}
