/*
 * Adapts the live cart lines to rows with name and price, count, and add and subtract buttons. The
 * buttons do not change counts themselves; they hand the row's line to the ShopCarList screen,
 * which changes it and refreshes. Because the list is the cart itself, a line the screen removes
 * drops out on the next notifyDataSetChanged.
 */
package com.syroto.yihome.activity.index.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The cart's lines: product, count, and − / + to change the count. */
public class ShopCarlistAdt extends CommonAdapter {

	/** What the cart's list asks of its screen. */
	public interface ShopCarList {
		/** One more of the line's product. */
		void addCar(ShopoOrderDishesList line);

		/** One fewer of the line's product; at none the line leaves the cart. */
		void subtractCar(ShopoOrderDishesList line);
	}

	private List<ShopoOrderDishesList> list;
	/**
	 * The screen that carries out count changes, called from each row's buttons.
	 */
	private ShopCarList shopCarList;

	public ShopCarlistAdt(Context context, List<ShopoOrderDishesList> list, ShopCarList shopCarList) {
		super(context);
		this.list = list;
		this.shopCarList = shopCarList;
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
			convertView = View.inflate(context, R.layout.activity_merchant_main_shop_orderdishes_fragment_dialog_item, null);
		}
		// Captured as final so each row's listeners act on the line shown in that row.
		final ShopoOrderDishesList line = getItem(position);
		((TextView) convertView.findViewById(R.id.shopstyle)).setText(line.productName + "  ￥" + line.price);
		((TextView) convertView.findViewById(R.id.carshopnum)).setText(String.valueOf(line.carNum));
		// The listeners are set again on each call, so a recycled row never changes the line it
		// showed before.
		convertView.findViewById(R.id.carshopadd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopCarList.addCar(line);
			}
		});
		convertView.findViewById(R.id.carshopsubtract).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopCarList.subtractCar(line);
			}
		});
		return convertView;
	}
}
