package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.squareup.okhttp.Request;
import com.syroto.yihome.activity.index.merchant.adapter.ShopCarlistAdt;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesRightInfo;
import com.syroto.yihome.activity.index.share.ShareActivity;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of a shop's product screens: the shop (hashMap shopId and mainInfo; without them the app's
 * own shop, YHCommonUrl.SHOPID, loaded here), the product shown, and the share text. Its cart
 * joins in the cart-and-order issue. Subclasses set the layout before calling setLayoutAndInit.
 */
public class ShopCarListAct extends BaseActivity implements ShopCarlistAdt.ShopCarList {

	protected TextView shopName, monthSalesCount, price;
	protected MerchantMainInfo mainInfo;
	protected ShopoOrderDishesRightInfo rightInfo;
	protected String shopID;
	protected String shareImgUrl, shareText, shareUrl, shareTitle;

	@Override
	protected void setLayoutAndInit() {
		shopID = (String) YHAppConfig.hashMap.get("shopId");
		if (TextUtils.isEmpty(shopID)) {
			shopID = YHCommonUrl.SHOPID;
		}
		mainInfo = (MerchantMainInfo) YHAppConfig.hashMap.get("mainInfo");
		if (mainInfo == null) {
			postShopDetail(shopID);
		}
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.toback) {
			closeAct();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** What share() shares: a picture, a text, a link and a title. */
	public void setText(String imgUrl, String text, String url, String title) {
		shareImgUrl = imgUrl;
		shareText = text;
		shareUrl = url;
		shareTitle = title;
	}

	public void share() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("imgUrl", shareImgUrl);
		intent.putExtra("text", shareText);
		intent.putExtra("url", shareUrl);
		intent.putExtra("title", shareTitle);
		startActivity(intent);
	}

	/** Loads the shop into mainInfo. */
	public void postShopDetail(String shopId) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("shopId", shopId);
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://api.example:8080/solvatra/shop/query_detail.htm", params,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							MerchantMainInfo info = YHResponse.getResult(context, response, MerchantMainInfo.class);
							if (info.isSuccess()) {
								mainInfo = info.getData();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
