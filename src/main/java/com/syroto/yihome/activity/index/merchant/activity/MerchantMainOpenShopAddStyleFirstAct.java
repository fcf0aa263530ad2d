/*
 * Root level of the merchant type tree: it requests the types whose parent id is "0" and, after
 * the base class broadcasts and closes on a tap, opens the second level for the chosen type.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 商家分类(根目录)
 * 
 */
public class MerchantMainOpenShopAddStyleFirstAct extends MerchantMainOpenShopAddStyleBaseAct {
	
	@Override
	protected void initView() {
		super.initView();
		// "0" marks the top of the tree for the server query.
		mapParam.put("parentTypeId", "0");
		postAddStyle(mapParam);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 1.调用超类
		super.onItemClick(parent, view, position, id);
		// 进下一层
		Intent intentSecond = new Intent(context, MerchantMainOpenShopAddStyleSecondAct.class);
		// The id is passed as a String because the next level reads it with getStringExtra, which
		// would give null for an extra of another type.
		intentSecond.putExtra("typeId", new StringBuilder().append(shopAddStyleInfo.getTypeId()).toString());
		startActivity(intentSecond);
	}
	
}
