/*
 * Fills one row per collected product. A row view is inflated only when no recycled one is
 * offered, and every field is then set again, so a reused row never keeps an older product's text.
 * The list is held as given, so whoever owns it must notify the adapter after changing it.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalCollectBean;
import com.syroto.yihome.adapter.CommonAdapter;
import com.syroto.yihome.imageload.YHImageLoadUtil;

import java.util.List;

/** The collected products: picture, name and price. */
public class PersonalCollectAdt extends CommonAdapter {

	private final List<PersonalCollectBean> list;

	public PersonalCollectAdt(Context context, List<PersonalCollectBean> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PersonalCollectBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.activity_personal_collect_product_item, null);
		}
		PersonalCollectBean item = list.get(position);
		YHImageLoadUtil.loadImage(item.getProductPic(), (ImageView) view.findViewById(R.id.productPic));
		((TextView) view.findViewById(R.id.productName)).setText(item.getProductName());
		((TextView) view.findViewById(R.id.productPrice)).setText("￥" + item.getProductPrice());
		return view;
	}
}
