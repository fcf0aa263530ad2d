/*
 * Lists third-level shop categories. It reads the parent typeId from the Intent, and the base
 * class posts that id as parentTypeId to fetch the categories.
 */
package com.syroto.yihome.activity.index.merchant.activity;

/**
 * 商家分类-三级目录
 */
public class MerchantMainOpenShopAddStyleThreeAct extends MerchantMainOpenShopAddStyleBaseAct {

	@Override
	protected void setLayoutAndInit() {
		super.setLayoutAndInit();
		typeId = getIntent().getStringExtra("typeId");
	}

	@Override
	protected void initView() {
		super.initView();
		mapParam.put("parentTypeId", typeId);
		postAddStyle(mapParam);
	}
}
