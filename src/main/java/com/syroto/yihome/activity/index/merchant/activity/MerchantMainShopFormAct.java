/*
 * Builds the order-confirmation screen: it reads the cart, shop id, logo and name that an earlier
 * screen left in the shared YHAppConfig.hashMap, posts the cart to the server to be priced, and
 * shows the totals and applied promotions. The delivery address comes from one picked on
 * ShipAddressMainAct and passed back through the same shared map, or, if there is none, from a
 * default-address query. Submitting needs both a priced result in data and an address id other
 * than "-1". On success it opens MerchantMainShopFormPayAct with the amounts and the order id, and
 * drops this shop's cart from YHAppConfig.shopDishMap.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.adapter.MerchantMainShopFormAdt;
import com.syroto.yihome.activity.index.merchant.adapter.MerchantOrderFormDesHistoryAdt;
import com.syroto.yihome.activity.index.merchant.http.moble.DefaultAddresInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainShopFormInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainShopFormSubmitInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantOrderFormDesHistoryInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishes;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.activity.personal.ShipAddressMainAct;
import com.syroto.yihome.activity.personal.moble.ShipAddressMainInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;
import com.solbelor.util.ListViewUtil;
import com.solbelor.view.NoScrollListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提交订单
 */
public class MerchantMainShopFormAct extends BaseActivity {

	private ImageView img;
	private TextView realPayAmount, realPayAmountBot, totalAmount, preferentialAmount;
	private TextView userInfo;
	private TextView userAddr;
	private MerchantMainShopFormInfo data;
	/**
	 * Holds the server's real pay amount as text. It stays "0" until the pricing reply arrives,
	 * and it is the amount forwarded to the pay screen.
	 */
	private String realPayAmountStr = "0";

	private NoScrollListView shopformCouponlist;
	private ShopoOrderDishes shopoOrderDishes;
	private String shopId;
	/**
	 * Comma-separated productId_carNum pairs, built once in initView and sent unchanged in both
	 * the pricing request and the submit request.
	 */
	String productsDetail = "";
	private String logoPic;
	private String shopName;
	private DefaultAddresInfo defaultAddressInfo; // 默认地址

	/**
	 * Guards submit. It is cleared while the default-address query is pending and when the server
	 * reports no default address.
	 */
	private boolean hasAddress = true;// 用户是否设置默认的地址

	private ShipAddressMainInfo address = null;

	/**
	 * "-1" means no address has been chosen, and submit refuses to run while it holds that value.
	 * gerAddress or the default-address reply replaces it.
	 */
	String addrId = "-1";

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_merchant_main_shop_form);
		getTitleBar().setTitleText("提交订单");
		setToBack();
		// initView dereferences this cart object, so an earlier screen must already have stored it
		// under "shopoOrderDishes".
		shopoOrderDishes = (ShopoOrderDishes) YHAppConfig.hashMap.get("shopoOrderDishes");
		// Falls back to YHCommonUrl.SHOPID when the key is missing or holds an empty string.
		if (YHAppConfig.hashMap.get("shopOrderShopId") != null && !"".equals(YHAppConfig.hashMap.get("shopOrderShopId"))) {
			shopId = (String) YHAppConfig.hashMap.get("shopOrderShopId");
		} else {
			shopId = YHCommonUrl.SHOPID;
		}
		logoPic = (String) YHAppConfig.hashMap.get("shopOrderLogoPic");
		shopName = (String) YHAppConfig.hashMap.get("shopOrderShopName");

	}

	@Override
	protected void initView() {
		findViewById(R.id.suretopay).setOnClickListener(this);
		realPayAmount = (TextView) findViewById(R.id.realPayAmount);
		realPayAmountBot = (TextView) findViewById(R.id.realPayAmountBot);
		totalAmount = (TextView) findViewById(R.id.totalAmount);
		preferentialAmount = (TextView) findViewById(R.id.preferentialAmount);
		userInfo = (TextView) findViewById(R.id.userInfo);
		userAddr = (TextView) findViewById(R.id.userAddr);
		img = (ImageView) findViewById(R.id.choice_address);
		img.setOnClickListener(this);
		userAddr.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.shopformlist);
		shopformCouponlist = (NoScrollListView) findViewById(R.id.shopformCouponlist);
		listView.setAdapter(new MerchantMainShopFormAdt(context, shopoOrderDishes.dishesLists));

		// The adapter is set first so that the helper can measure its rows and size the list to
		// show them all.
		ListViewUtil.setListViewHeightBasedOnChildren(listView);
		// Every pair is followed by a comma, and the substring below removes the last one. For
		// example, two items give "12_2,15_1," and then "12_2,15_1".
		for (int i = 0; i < shopoOrderDishes.dishesLists.size(); i++) {
			ShopoOrderDishesList orderDishesList = shopoOrderDishes.dishesLists.get(i);
			productsDetail = productsDetail + orderDishesList.productId + "_" + orderDishesList.carNum + ",";
		}
		productsDetail = productsDetail.substring(0, productsDetail.length() - 1);
		// mapParam is a single inherited map reused by every request here, so it is cleared before
		// each fill.
		mapParam.clear();
		mapParam.put("shopId", shopId);
		mapParam.put("productsDetail", productsDetail);
		postForm(mapParam);

		// Resets the shared choice_address flag. It is set to "true" only while the address picker
		// is being opened from this screen.
		YHAppConfig.hashMap.put("choice_address", "false");
		gerAddress();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.suretopay: // 提交订单
			// Taps are ignored until the pricing reply has filled data.
			if (data != null) {
				if (!hasAddress) {
					YHToastUtil.YIHOMEToast(context, "请添加收货地址");
					return;
				}
				if ("-1".equals(addrId)) {
					YHToastUtil.YIHOMEToast(context, "请添加收货地址");
					return;
				}
				mapParam.clear();
				mapParam.put("productsDetail", productsDetail);
				mapParam.put("payWay", "1");
				mapParam.put("addrId", addrId);
				mapParam.put("shopId", shopId);
				// The totals come from the server's priced result; nothing is computed locally.
				mapParam.put("totalAmt", data.getTotalAmount());
				mapParam.put("realAmt", data.getRealPayAmount());
				postSubmit(mapParam);
			}
			break;
		case R.id.userAddr:// 选择收货人地址
		case R.id.choice_address:// 选择收货人地址
			// Request code 10086 is the value onActivityResult matches in order to reload the
			// address.
			YHAppConfig.hashMap.put("choice_address", "true");
			startAct(ShipAddressMainAct.class, 10086);
			break;
		}
	}

	public void postForm(ConcurrentHashMap<String, String> mapParam) {
		// Sends the cart for pricing without blocking. On success it copies the amounts into the
		// views and converts each order active (result, category id, active name) into a row for
		// the coupon list. Parse or view errors are caught and only printed.
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://shop-api.example:8080/app/order/accounting_order.htm", mapParam, new YHResultCallback<String>(context) {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					MerchantMainShopFormInfo shopFormInfo = YHResponse.getResult(context, response, MerchantMainShopFormInfo.class);
					if (shopFormInfo.isSuccess()) {
						data = shopFormInfo.getData();
						// Kept so that the pay screen can show the amount that was priced here.
						realPayAmountStr = data.getRealPayAmount();
						realPayAmount.setText(data.getRealPayAmount());
						realPayAmountBot.setText(data.getRealPayAmount());
						totalAmount.setText("总计￥" + data.getTotalAmount());
						preferentialAmount.setText("优惠￥" + data.getPreferentialAmount());
						List<MerchantMainShopFormInfo> mainShopFormInfos = data.getOrderActives();
						List<MerchantOrderFormDesHistoryInfo> orderActives = new ArrayList<>();
						for (int i = 0; i < mainShopFormInfos.size(); i++) {
							MerchantMainShopFormInfo formInfo = mainShopFormInfos.get(i);
							orderActives.add(new MerchantOrderFormDesHistoryInfo(formInfo.getResult(), formInfo.getCategoId(), formInfo
									.getActiveName()));
						}
						shopformCouponlist.setAdapter(new MerchantOrderFormDesHistoryAdt(context, orderActives));
					} else {
						shopFormInfo.toastShow(context, "操作失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		});
	}

	public void postSubmit(ConcurrentHashMap<String, String> mapParam) {
		// Creates the order. On success it starts the pay screen. totalAmt is taken from this
		// reply, while realPayAmountStr comes from the earlier pricing reply.
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://shop-api.example:8080/app/order/add.htm", mapParam, new YHResultCallback<String>(context) {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					MerchantMainShopFormSubmitInfo submitInfo = YHResponse.getResult(context, response, MerchantMainShopFormSubmitInfo.class);
					if (submitInfo.isSuccess()) {
						Intent intent = new Intent(context, MerchantMainShopFormPayAct.class);
						intent.putExtra("logoPic", logoPic);
						intent.putExtra("realPayAmountStr", realPayAmountStr);
						intent.putExtra("shopName", shopName);
						intent.putExtra("orderId", submitInfo.getData().getOrderId());
						intent.putExtra("totalAmt", submitInfo.getData().getTotalAmt());
						startActivity(intent);
						// Records which shop is being paid and removes that shop's cart entry only
						// after the pay screen has been launched.
						YHAppConfig.hashMap.put("payShopId", shopId);
						YHAppConfig.shopDishMap.remove(shopId);
					} else {
						submitInfo.toastShow(context, "操作失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		});
	}

	@Override
	protected void setViewOper() {
	}

	@Override
	protected void setOtherOper() {
	}

	public void postQueryDefaultAddr(ConcurrentHashMap<String, String> mapParam) {
		// Fetches the user's default address. A successful reply with null data shows a red prompt
		// and clears hasAddress. A reply with an address fills the views and addrId. Its onBefore
		// and onAfter have empty bodies and do not call the base callback.
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://shop-api.example:8080/app/user/addr/query_default_addr.htm", mapParam, new YHResultCallback<String>(context) {
			@Override
			public void onBefore(Request request) {

			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {

					DefaultAddresInfo defaultInfo = YHResponse.getResult(context, response, DefaultAddresInfo.class);
					if (defaultInfo.isSuccess()) {
						defaultAddressInfo = defaultInfo.getData();
						if (defaultAddressInfo == null) {
							userInfo.setText("请添加收货地址");
							userInfo.setTextColor(Color.RED);
							userAddr.setText("");
							hasAddress = false;
						} else {
							hasAddress = true;
							// 地址详细信息
							String addr = defaultAddressInfo.getProvinceName() + defaultAddressInfo.getCityName() + defaultAddressInfo.getCountyName()
									+ defaultAddressInfo.getGardenName() + defaultAddressInfo.getAddr();
							userInfo.setText(defaultAddressInfo.getContactName() + ":" + defaultAddressInfo.getContactPhone());
							userAddr.setText(addr);
							addrId = defaultAddressInfo.getAddrId();
						}
					} else {
						defaultInfo.toastShow(context, "操作失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onAfter() {

			}
		});
	}

	@Override
	protected void onResume() {
		// Each time the screen returns to the foreground, the flag is reset so it reads "true"
		// only while the picker is open from here.
		YHAppConfig.hashMap.put("choice_address", "false");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		YHAppConfig.hashMap.put("choice_address", "false");
		super.onRestart();
	}

	private void gerAddress() {
		// Prefers an address stored under "ShipAddressMainInfo"; an empty string there means none.
		// address is a field, so an address picked earlier is kept when the map holds nothing new.
		if (YHAppConfig.hashMap.get("ShipAddressMainInfo") != null && !"".equals(YHAppConfig.hashMap.get("ShipAddressMainInfo"))) {
			address = (ShipAddressMainInfo) YHAppConfig.hashMap.get("ShipAddressMainInfo");
		}
		if (address == null) {
			hasAddress = false;
			mapParam.clear();
			// hasAddress stays false until the reply sets it.
			mapParam.put("userId", AppCom.getUserData(context).getId());
			postQueryDefaultAddr(mapParam);
		} else {
			hasAddress = true;
			// 地址详细信息
			String addr = address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getGardenName() + address.getAddr();
			userInfo.setText(address.getContactName() + ":" + address.getContactPhone());
			userAddr.setText(addr);
			addrId = address.getAddrId();
			// Replaces the stored address with "" so that each pick is used only once.
			YHAppConfig.hashMap.put("ShipAddressMainInfo", "");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Reloads the address whatever resultCode is, so returning from the picker without
		// choosing still re-runs gerAddress.
		case 10086:
			gerAddress();
			break;
		}
	}
}
