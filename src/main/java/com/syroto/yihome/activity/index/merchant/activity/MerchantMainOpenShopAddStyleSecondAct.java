/*
 * Second level of the merchant type tree: it lists the children of the type chosen at the root
 * and, on a tap, broadcasts that child and opens the third level for it.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 商家分类-二级目录
 * 
 */
public class MerchantMainOpenShopAddStyleSecondAct extends MerchantMainOpenShopAddStyleBaseAct {

	@Override
	protected void setLayoutAndInit() {
		super.setLayoutAndInit();
		// typeId is read here so that it is set before initView uses it as the query parent.
		typeId = getIntent().getStringExtra("typeId");
	}
	
	@Override
	protected void initView() {
			super.initView();
			// The request is sent as soon as the view is built, so the list fills in when the
			// response arrives.
			mapParam.put("parentTypeId", typeId);
			postAddStyle(mapParam);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// 进下一层
		Intent intentThree = new Intent(context, MerchantMainOpenShopAddStyleThreeAct.class);
		// Converted to a String so the third level can read it the same way this screen reads its
		// own typeId.
		intentThree.putExtra("typeId", new StringBuilder().append(shopAddStyleInfo.getTypeId()).toString());
		startActivity(intentThree);
	}
}
