/*
 * Keeps one shop's cart in the shared YHAppConfig.shopDishMap and drives it from the bar's three
 * buttons and the cart pop-up. Every count change goes through addCar or subtractCar, which change
 * the shared line in place and then call refreshCar, so the bar's count and total and the pop-up
 * always follow the shared list. onResume refreshes too, because the cart lives in a shared map
 * that other screens can change while this one is hidden. The shop's details arrive asynchronously
 * from postShopDetail, so mainInfo can still be null when checkout runs.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.squareup.okhttp.Request;
import com.syroto.yihome.activity.index.merchant.adapter.ShopCarlistAdt;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishes;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesRightInfo;
import com.syroto.yihome.activity.index.share.ShareActivity;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;

import java.math.BigDecimal;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of a shop's product screens: the shop (hashMap shopId and mainInfo; without them the app's
 * own shop, YHCommonUrl.SHOPID, loaded here), the product shown, and the share text. The cart
 * bar (shopadd adds the product shown, shoppingcar lists the lines to change their counts,
 * suretopay checks out to the order form) keeps the shop's cart in YHAppConfig.shopDishMap by
 * shop id. Subclasses set the layout before calling setLayoutAndInit.
 */
public class ShopCarListAct extends BaseActivity implements ShopCarlistAdt.ShopCarList {

	protected TextView shopName, monthSalesCount, price;
	protected MerchantMainInfo mainInfo;
	/**
	 * The product shown, set by subclasses; while it is null the add button does nothing.
	 */
	protected ShopoOrderDishesRightInfo rightInfo;
	/**
	 * Key of this shop's cart in shopDishMap, and the shop id handed to the order form.
	 */
	protected String shopID;
	protected String shareImgUrl, shareText, shareUrl, shareTitle;
	/**
	 * Null until the cart is first opened; refreshCar only touches it while it is showing.
	 */
	private Dialog carDialog;
	private ShopCarlistAdt carAdapter;

	@Override
	protected void setLayoutAndInit() {
		shopID = (String) YHAppConfig.hashMap.get("shopId");
		if (TextUtils.isEmpty(shopID)) {
			shopID = YHCommonUrl.SHOPID;
		}
		mainInfo = (MerchantMainInfo) YHAppConfig.hashMap.get("mainInfo");
		// Without a shop passed in, its details are fetched; mainInfo stays null until a
		// successful answer arrives.
		if (mainInfo == null) {
			postShopDetail(shopID);
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.shopadd).setOnClickListener(this);
		findViewById(R.id.shoppingcar).setOnClickListener(this);
		findViewById(R.id.suretopay).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCar();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.toback:
			closeAct();
			break;
		case R.id.shopadd: // 加入购物车
			if (rightInfo == null) {
				break;
			}
			// A product already in the cart only has its count raised, so each product has at most
			// one line.
			for (ShopoOrderDishesList line : getDishes().dishesLists) {
				if (line.productId.equals(rightInfo.getProductId())) {
					addCar(line);
					return;
				}
			}
			// A new line starts at a count of 0, and addCar below raises it to 1 and refreshes the
			// bar.
			ShopoOrderDishesList line = new ShopoOrderDishesList();
			line.productId = rightInfo.getProductId();
			line.productName = rightInfo.getProductName();
			line.price = rightInfo.getPrice();
			getDishes().dishesLists.add(line);
			addCar(line);
			break;
		case R.id.shoppingcar: // 购物车明细
			// The pop-up opens only when there is something to list.
			if (!getDishes().dishesLists.isEmpty()) {
				showCar();
			}
			break;
		case R.id.suretopay: // 去结算
			if (getDishes().dishesLists.isEmpty()) {
				YHToastUtil.YIHOMEToast(context, "购物车是空的");
			} else if (!AppCom.isLogin(context)) {
				YHToastUtil.YIHOMEToast(context, "请先登录");
				startAct(LoginAct.class);
			} else {
				// The order form reads the cart and shop under these keys; the cart put here is
				// the same object still held in shopDishMap.
				YHAppConfig.hashMap.put("shopoOrderDishes", getDishes());
				YHAppConfig.hashMap.put("shopOrderShopId", shopID);
				// mainInfo may still be null if postShopDetail has not answered, so the logo and
				// name fall back to empty strings.
				YHAppConfig.hashMap.put("shopOrderLogoPic", mainInfo == null ? "" : mainInfo.getHomePic());
				YHAppConfig.hashMap.put("shopOrderShopName", mainInfo == null ? "" : mainInfo.getShopName());
				startAct(MerchantMainShopFormAct.class);
			}
			break;
		}
	}

	/** This shop's cart, made empty when it has none. */
	private ShopoOrderDishes getDishes() {
		// Creates and stores an empty cart on first use, so callers never get null and later
		// changes land in the shared map.
		ShopoOrderDishes dishes = (ShopoOrderDishes) YHAppConfig.shopDishMap.get(shopID);
		if (dishes == null) {
			dishes = new ShopoOrderDishes();
			YHAppConfig.shopDishMap.put(shopID, dishes);
		}
		return dishes;
	}

	@Override
	public void addCar(ShopoOrderDishesList line) {
		// The line is the shared cart object, so the pop-up's adapter and the total both see the
		// new count.
		line.carNum++;
		refreshCar();
	}

	@Override
	public void subtractCar(ShopoOrderDishesList line) {
		line.carNum--;
		// At zero or below, the line leaves the cart; remove matches by identity because
		// ShopoOrderDishesList keeps Object's equals.
		if (line.carNum <= 0) {
			getDishes().dishesLists.remove(line);
		}
		refreshCar();
	}

	/** The cart's lines in a pop-up at the bottom; deletecar empties the cart. */
	private void showCar() {
		// A new dialog and adapter are made on each open, both over the live cart list rather than
		// a copy.
		carDialog = new Dialog(context);
		carDialog.setContentView(R.layout.shopcar);
		carDialog.getWindow().setGravity(Gravity.BOTTOM);
		carAdapter = new ShopCarlistAdt(context, getDishes().dishesLists, this);
		((ListView) carDialog.findViewById(R.id.shopcarlist)).setAdapter(carAdapter);
		carDialog.findViewById(R.id.deletecar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the shared list empties this shop's cart everywhere; refreshCar then
				// sees a count of 0 and closes the pop-up.
				getDishes().dishesLists.clear();
				refreshCar();
			}
		});
		carDialog.show();
	}

	/** Shows the cart's count and total on the bar, and its lines in the pop-up when open. */
	private void refreshCar() {
		// The count is the sum of the line counts, and the total is price times count per line in
		// BigDecimal: a price of "12.50" with 3 in the cart adds exactly 37.50. A null or
		// non-numeric price string makes new BigDecimal throw.
		int count = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (ShopoOrderDishesList line : getDishes().dishesLists) {
			count += line.carNum;
			total = total.add(new BigDecimal(line.price).multiply(new BigDecimal(line.carNum)));
		}
		TextView red = (TextView) findViewById(R.id.shoppingcarred);
		red.setText(String.valueOf(count));
		// The red badge and the empty and filled halves of the bar switch on whether anything is
		// in the cart.
		red.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.nodata).setVisibility(count > 0 ? View.GONE : View.VISIBLE);
		findViewById(R.id.yesdata).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.totalmoney)).setText("￥" + total.toPlainString());
		// The adapter is notified only while the pop-up is up, and an emptied cart closes it.
		if (carDialog != null && carDialog.isShowing()) {
			carAdapter.notifyDataSetChanged();
			if (count == 0) {
				carDialog.dismiss();
			}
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
		// Sends the last values given to setText as extras; any never set go as null.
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
		// The request carries only the shop id.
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
							// Only a successful answer replaces mainInfo; a failed answer or a
							// parse exception leaves it null, and the exception is only printed.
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
