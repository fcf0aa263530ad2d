/*
 * Shows one coupon per row. A row layout is inflated only when no recycled view is given, and
 * every field is then set, so a reused row shows the new coupon in full. A colour bar marks each
 * coupon's state.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalCouponBean;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The coupon rows: amount and name, rule, expiry and shop, coloured by state. */
public class PersonalCouponAdt extends CommonAdapter {

	private final List<PersonalCouponBean> list;

	public PersonalCouponAdt(Context context, List<PersonalCouponBean> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PersonalCouponBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.activity_personal_coupon_item, null);
		}
		PersonalCouponBean item = list.get(position);
		// State "1" picks yhq_weishiyong, "2" picks yhq_yishiyong, and any other value, null
		// included, picks yhq_yiguoqi. Calling equals on the literal keeps a null state from
		// throwing.
		int color = "1".equals(item.getState()) ? R.color.yhq_weishiyong
				: "2".equals(item.getState()) ? R.color.yhq_yishiyong : R.color.yhq_yiguoqi;
		// color is a resource id, so it is turned into a colour value through the resources before
		// it is set.
		view.findViewById(R.id.personal_coupon_color).setBackgroundColor(context.getResources().getColor(color));
		((TextView) view.findViewById(R.id.personal_coupon_name)).setText(item.getAmt());
		((TextView) view.findViewById(R.id.personal_coupon_name_after)).setText(item.getDiscountName());
		((TextView) view.findViewById(R.id.personal_coupon_dec)).setText(item.getUsePrinciple());
		((TextView) view.findViewById(R.id.personal_coupon_time)).setText(item.getExpiry());
		((TextView) view.findViewById(R.id.personal_coupon_company)).setText(item.getShopName());
		return view;
	}
}
