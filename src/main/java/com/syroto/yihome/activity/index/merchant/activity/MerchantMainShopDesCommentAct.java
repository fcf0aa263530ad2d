/*
 * Shows a titled screen with a back action for a product's comments; the body below the title bar
 * is empty.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import com.syroto.yihome.base.BaseActivity;

/** A product's comments (extras productId, mainInfo). */
public class MerchantMainShopDesCommentAct extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		// The title bar alone becomes the content view, so nothing else is laid out.
		getTitleBar().setTitleText("商品评价");
		setContentView(getTitleBar());
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
