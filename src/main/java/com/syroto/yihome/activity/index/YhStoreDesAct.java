/*
 * Shows one product's detail screen in the shop. On setup it reads the product id from the
 * app-wide YHAppConfig.hashMap and posts a detail query. When that query answers, it fills a slide
 * pager with up to three pictures, fills up to five info pictures and the name, sales and price
 * texts, and then asks whether the product is already collected so it can set the collect icon.
 * Separately it loads the first three reviews into a list built view by view. The request map
 * mapParam is shared and is cleared before each request is built. The collect and share taps read
 * rightInfo, which only the detail query fills.
 */
package com.syroto.yihome.activity.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopDesCommentAct;
import com.syroto.yihome.activity.index.merchant.activity.ShopCarListAct;
import com.syroto.yihome.activity.index.merchant.adapter.ShopCarlistAdt;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantCollectInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesRightInfo;
import com.syroto.yihome.activity.index.modle.YhStoreDesActBaen;
import com.syroto.yihome.activity.neighbour.ImageAdapter;
import com.syroto.yihome.activity.neighbour.ImagePagerActivity;
import com.syroto.yihome.adapter.SlidePagerStrAdapter;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.imageload.YHImageLoadUtil;
import com.syroto.yihome.listener.OnSlidePageChangeListener;
import com.squareup.okhttp.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalBitmap;

/**
 * Detail screen built on the cart behaviour of ShopCarListAct; it overrides the setup hooks to
 * bind its own layout and start its requests, and adds click cases for collect, share and reviews.
 */
public class YhStoreDesAct extends ShopCarListAct {

	/**
	 * Holds this activity typed as the ShopCarlistAdt.ShopCarList callback; the assignment
	 * compiles only because the class implements that interface.
	 */
	ShopCarlistAdt.ShopCarList shopCarListInter = YhStoreDesAct.this;
	/**
	 * Stays false unless the global map holds an "isPay" entry when setup runs.
	 */
	private boolean isPay = false;
	/**
	 * Two-decimal pattern with at least one integer digit, so 0.5 formats as "0.50" and 12 as
	 * "12.00".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	ViewPager slidePager;
	LinearLayout indicatorContainer;
	OnSlidePageChangeListener pageChangeListener;
	/**
	 * Set to true only after the detail response has built pageChangeListener; onStart and onStop
	 * check it so they never touch the listener while it is still null.
	 */
	private boolean isAD = false;
	/**
	 * Image loader created in initView and used to fill the five info picture views.
	 */
	private FinalBitmap finalBitmap;
	private TextView productDes;
	/**
	 * Slots for the info pictures, filled in order with the non-empty URLs only, so a gap in the
	 * server's fields shifts later pictures forward.
	 */
	private ImageView img_InfoPicUrl1, img_InfoPicUrl2, img_InfoPicUrl3,
			img_InfoPicUrl4, img_InfoPicUrl5;
	private ImageView yiStoreCollect;
	private ImageView yiShare;
	private LinearLayout order_comment;
	private TextView tv_commentnumber;
	private Button btn_look_comment;

	@Override
	protected void setLayoutAndInit() {

		// The content view is set before the inherited setup runs, so the layout is in place when
		// that step runs.
		setContentView(R.layout.activity_index_yhstore_des);
		super.setLayoutAndInit();

		// The stored value is turned into a string before parsing, and Boolean.valueOf treats only
		// "true" (any case) as true, so any other stored value gives false.
		if (YHAppConfig.hashMap.get("isPay") != null) {
			isPay = Boolean.valueOf(YHAppConfig.hashMap.get("isPay") + "");
		}

		// The product id comes from the app-wide map rather than the Intent, and the same key is
		// read again by setOtherOper and by the review button.
		String productId = (String) YHAppConfig.hashMap.get("productId");
		// Clearing first ensures the detail request carries only productId and no keys left from
		// an earlier request.
		mapParam.clear();
		mapParam.put("productId", productId);
		// Asynchronous; the views and rightInfo are filled later in the response callback, not
		// when this call returns.
		postProductDetailQuery(mapParam);

	}

	@Override
	protected void initView() {
		super.initView();
		// Must run before the detail response arrives, because that response passes these views to
		// finalBitmap.display.
		finalBitmap = FinalBitmap.create(context);
		slidePager = (ViewPager) findViewById(R.id.viewPager1);
		indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);
		// All clickable views route to this activity's onClick, which first lets the superclass
		// handle the click.
		findViewById(R.id.toback).setOnClickListener(this);
		yiStoreCollect = (ImageView) findViewById(R.id.merchant_collect_yistore);
		yiStoreCollect.setOnClickListener(this);
		yiShare = (ImageView) findViewById(R.id.merchant_share);
		yiShare.setOnClickListener(this);

		img_InfoPicUrl1 = (ImageView) findViewById(R.id.img_InfoPicUrl1);
		img_InfoPicUrl2 = (ImageView) findViewById(R.id.img_InfoPicUrl2);
		img_InfoPicUrl3 = (ImageView) findViewById(R.id.img_InfoPicUrl3);
		img_InfoPicUrl4 = (ImageView) findViewById(R.id.img_InfoPicUrl4);
		img_InfoPicUrl5 = (ImageView) findViewById(R.id.img_InfoPicUrl5);
		order_comment = (LinearLayout) findViewById(R.id.order_comment);
		tv_commentnumber = (TextView) findViewById(R.id.tv_commentnumber);
		btn_look_comment = (Button) findViewById(R.id.btn_look_comment);
		btn_look_comment.setOnClickListener(this);

	}

	@Override
	protected void setViewOper() {
		super.setViewOper();
		// The name, sales and price views are assigned here; the detail response writes into them,
		// so they must be looked up before it arrives.
		shopName = (TextView) findViewById(R.id.shopName);
		monthSalesCount = (TextView) findViewById(R.id.monthSalesCount);
		price = (TextView) findViewById(R.id.price);
		productDes = (TextView) findViewById(R.id.productDes);
	}

	@Override
	protected void setOtherOper() {
		super.setOtherOper();

		String productId = (String) YHAppConfig.hashMap.get("productId");
		mapParam.clear();
		mapParam.put("productId", productId);
		// limit 3 with offset 0 asks for only the first three reviews, which also caps the count
		// shown in the review header.
		mapParam.put("limit", "3");
		mapParam.put("offset", "0");

		// Runs independently of the detail query, so reviews may appear before or after the
		// product data.
		postlikequerylist(mapParam);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes the slide pager's automatic paging when the screen returns, but only once the
		// pager has been built.
		if (isAD) {
			pageChangeListener.onActivityStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pauses automatic paging while the screen is hidden; skipped until the detail response
		// has built the listener.
		if (isAD) {
			pageChangeListener.onActivityStop();
		}
	}

	@Override
	public void onClick(View v) {
		// The superclass handles its own ids first; the cases below only add this screen's
		// buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_look_comment:

			String productId = (String) YHAppConfig.hashMap.get("productId");
			Intent intent = new Intent(this, MerchantMainShopDesCommentAct.class);
			intent.putExtra("productId", productId);
			intent.putExtra("mainInfo",  mainInfo);
			// Request code 10000 is the one onActivityResult consumes without passing it to the
			// superclass.
			startActivityForResult(intent, 10000);

			break;
		case R.id.merchant_share:

			// Stores an action key and a description in the global map just before sharing.
			YHAppConfig.hashMap.put("actionKey", "APPROACH003");
			YHAppConfig.hashMap.put("description", "分享示例商城的商品给好友");
			// Passes the product's main picture, a message naming the shop, a link carrying the
			// shop id and product id, and a title to setText. This relies on rightInfo and
			// mainInfo already being filled.
			setText(rightInfo.getPicUrl(), "我在" + mainInfo.getShopName() + "购买了东西，感觉很实惠，大家也来看看吧！", "http://shop.example:8080/yhm/shop/share/shop_Info.htm?shopId=" + YHCommonUrl.SHOPID +"&productId="+rightInfo.getProductId(), "示例商城");
			share();
			break;
		case R.id.merchant_collect_yistore:

			// Falls back to the fixed shop id when none is set, so the collect request always has
			// a shop id.
			if (shopID == null || shopID.length() <= 0) {
				shopID = YHCommonUrl.SHOPID;
			}
			mapParam.clear();
			mapParam.put("shopId", shopID);
			mapParam.put("productId", rightInfo.getProductId());
			// Does not change the collection directly; it first asks the server for the current
			// state, and the answer decides whether to add or delete.
			postProductCollectIsCollected(mapParam);

			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 交网络：判断是否已收藏该商品
	 */

	public void postProductCollectIsCollectedInit(
			ConcurrentHashMap<String, String> mapParam) {
		// Same check as postProductCollectIsCollected, but used only at load time: it updates the
		// icon and never adds or deletes.
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://shop.example:8080/app/shop/product/collect/check_is_collected.htm",
						mapParam, new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {

							}

							@Override
							public void onResponse(String response) {
								try {

									MerchantCollectInfo merchantCollectInfo = YHResponse
											.getResult(context,
													response,
													MerchantCollectInfo.class);
									if (merchantCollectInfo.isSuccess()) {
										MerchantCollectInfo data = merchantCollectInfo
												.getData();
										// Any value other than exactly "false", including "true",
										// shows the collected icon. A null value throws, the catch
										// below prints it, and the icon is left unchanged.
										if (data.getIsCollected().equals(
												"false")) {
											yiStoreCollect
													.setImageResource(R.drawable.merchant_collect_bg);
										} else {
											yiStoreCollect
													.setImageResource(R.drawable.merchant_collected_bg);
										}

									} else {
										merchantCollectInfo.toastShow(context,
												"操作失败");
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onError(Request request, Exception e) {

							}

							@Override
							public void onAfter() {

							}

						});
	}

	/**
	 * 
	 * 交网络：判断是否已收藏该商品
	 */

	public void postProductCollectIsCollected(
			ConcurrentHashMap<String, String> mapParam) {
		// Toggles the collection. It checks the current state, then posts an add when the answer
		// is "false" or a delete when it is "true". Any other value does nothing.
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://shop.example:8080/app/shop/product/collect/check_is_collected.htm",
						mapParam, new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {

							}

							@Override
							public void onResponse(String response) {
								try {

									MerchantCollectInfo merchantCollectInfo = YHResponse
											.getResult(context,
													response,
													MerchantCollectInfo.class);
									if (merchantCollectInfo.isSuccess()) {
										MerchantCollectInfo data = merchantCollectInfo
												.getData();
										if (data.getIsCollected().equals(
												"false")) {
											// This map is the object passed in, the shared
											// mapParam when called from onClick, so clearing it
											// replaces that request's keys before the follow-up
											// call.
											mapParam.clear();
											mapParam.put("shopId", shopID);
											mapParam.put("productId",
													rightInfo.getProductId());
											postProductCollectAdd(mapParam);
										} else if (data.getIsCollected()
												.equals("true")) {
											mapParam.clear();
											mapParam.put("shopId", shopID);
											mapParam.put("productId",
													rightInfo.getProductId());
											postProductCollectDelete(mapParam);
										}

									} else {
										merchantCollectInfo.toastShow(context,
												"操作失败");
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onError(Request request, Exception e) {

							}

							@Override
							public void onAfter() {

							}

						});
	}

	/**
	 * 
	 * 交网络：收藏商品
	 */
	public void postProductCollectAdd(ConcurrentHashMap<String, String> mapParam) {
		// Posts the add, and on success shows a toast and switches the icon to the collected
		// image.
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://shop.example:8080/app/shop/product/collect/add.htm", mapParam,
				new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							MerchantCollectInfo merchantCollectInfo = YHResponse
									.getResult(context, response,
											MerchantCollectInfo.class);

							if (merchantCollectInfo.isSuccess()) {
								Toast.makeText(context, "收藏成功",
										Toast.LENGTH_SHORT).show();
								// Looks up the same view held in yiStoreCollect and sets the
								// collected image.
								ImageView yiStoreCollected = (ImageView) findViewById(R.id.merchant_collect_yistore);
								yiStoreCollected
										.setImageResource(R.drawable.merchant_collected_bg);
							} else {
								// On a failed result the icon keeps its previous image.
								merchantCollectInfo.toastShow(context, "操作失败");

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

				}

		);
	}

	/**
	 * 
	 * 交网络：取消收藏商品
	 */

	public void postProductCollectDelete(
			ConcurrentHashMap<String, String> mapParam) {
		// Posts the delete, and on success switches the icon back to the uncollected image, then
		// shows a toast.
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://shop.example:8080/app/shop/product/collect/delete.htm",
						mapParam, new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								try {
									MerchantCollectInfo merchantCollectInfo = YHResponse
											.getResult(context, response,
													MerchantCollectInfo.class);

									if (merchantCollectInfo.isSuccess()) {
										ImageView yiStoreCollected = (ImageView) findViewById(R.id.merchant_collect_yistore);
										yiStoreCollected
												.setImageResource(R.drawable.merchant_collect_bg);
										Toast.makeText(context, "取消收藏成功",
												Toast.LENGTH_SHORT).show();
									} else {
										merchantCollectInfo.toastShow(context,
												"操作失败");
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

						}

				);
	}

	/**
	 * 商品详情
	 */
	public void postProductDetailQuery(ConcurrentHashMap<String, String> mapParam) {

		// Loads the product, keeps it in rightInfo, and fills the screen. The work is split into
		// two try blocks so a bad or failed response stops before any view is touched.
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://shop.example:8080/app/shop/product/query_detail.htm", mapParam,
						new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {
								super.onBefore(request);

							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								try {
									ShopoOrderDishesRightInfo shopoOrderDishesRightInfo = YHResponse
											.getResult(context, response,
													ShopoOrderDishesRightInfo.class);

									if (shopoOrderDishesRightInfo.isSuccess()) {
										// Every later step in this callback, and the collect and
										// share taps, read this value.
										rightInfo = shopoOrderDishesRightInfo
												.getData();
									} else {
										shopoOrderDishesRightInfo.toastShow(
												context, "操作失败");
										// Stops here so the rendering below never runs with a
										// missing product.
										return;
									}

								} catch (Exception e) {
									e.printStackTrace();
									return;
								}
								try {
									// Slide pager pictures are taken from the three main picture
									// fields, skipping null or empty ones, so the pager can hold
									// zero to three pages.
									final ArrayList<String> adUrls = new ArrayList<String>();
									if (rightInfo.getPicUrl() != null
											&& !"".equals(rightInfo.getPicUrl())) {
										adUrls.add(rightInfo.getPicUrl());
									}
									if (rightInfo.getPicUrl1() != null
											&& !"".equals(rightInfo.getPicUrl1())) {
										adUrls.add(rightInfo.getPicUrl1());
									}
									if (rightInfo.getPicUrl2() != null
											&& !"".equals(rightInfo.getPicUrl2())) {
										adUrls.add(rightInfo.getPicUrl2());
									}
									
									ArrayList<String> imageUrAry = new ArrayList<String>();
									// 只加载非空的商品简介图片
									if (rightInfo.getInfoPicUrl1() != null
											&& !"".equals(rightInfo
													.getInfoPicUrl1())) {
										imageUrAry.add(rightInfo
												.getInfoPicUrl1());
									}
									if (rightInfo.getInfoPicUrl2() != null
											&& !"".equals(rightInfo
													.getInfoPicUrl2())) {
										imageUrAry.add(rightInfo
												.getInfoPicUrl2());
									}
									if (rightInfo.getInfoPicUrl3() != null
											&& !"".equals(rightInfo
													.getInfoPicUrl3())) {
										imageUrAry.add(rightInfo
												.getInfoPicUrl3());
									}
									if (rightInfo.getInfoPicUrl4() != null
											&& !"".equals(rightInfo
													.getInfoPicUrl4())) {
										imageUrAry.add(rightInfo
												.getInfoPicUrl4());
									}
									if (rightInfo.getInfoPicUrl5() != null
											&& !"".equals(rightInfo
													.getInfoPicUrl5())) {
										imageUrAry.add(rightInfo
												.getInfoPicUrl5());
									}
									

									// Index w maps to slot w+1. For example, if only info pictures
									// 2 and 3 are set, the list is [url2, url3], so slot 1 shows
									// url2 and slot 2 shows url3, while slots 3 to 5 are left as
									// they are.
									for (int w = 0; w < imageUrAry.size(); w++) {
										switch (w) {
										case 0:
											finalBitmap.display(
													img_InfoPicUrl1,
													imageUrAry.get(w));
											break;
										case 1:
											finalBitmap.display(
													img_InfoPicUrl2,
													imageUrAry.get(w));
											break;
										case 2:
											finalBitmap.display(
													img_InfoPicUrl3,
													imageUrAry.get(w));
											break;
										case 3:
											finalBitmap.display(
													img_InfoPicUrl4,
													imageUrAry.get(w));
											break;
										case 4:
											finalBitmap.display(
													img_InfoPicUrl5,
													imageUrAry.get(w));
											break;
										default:
											break;
										}
									}
									// The listener is told the page count so it can drive the
									// indicator in indicatorContainer for exactly that many pages.
									pageChangeListener = new OnSlidePageChangeListener(
											slidePager, indicatorContainer,
											adUrls.size());
									slidePager
											.setOnPageChangeListener(pageChangeListener);
									slidePager.setAdapter(new SlidePagerStrAdapter(
											YhStoreDesAct.this, adUrls));
									// Set before starting paging so that later onStop and onStart
									// calls pause and resume it.
									isAD = true;
									// Started here directly because onStart has usually already
									// run by the time this response arrives.
									pageChangeListener.onActivityStart(); // 开始轮播效果

									shopName.setText(rightInfo.getProductName());
									monthSalesCount.setText("月销"
											+ rightInfo.getMonthSalesCount());
									// The price is shown as it comes from the server after the "￥"
									// sign; the two-decimal format is not applied.
									price.setText("￥"
											+ rightInfo.getPrice());
									productDes.setText(rightInfo
											.getProductInfo()); // 商品描述

									// Uses shopID as it stands; unlike the collect tap, there is
									// no fallback to the fixed shop id here.
									mapParam.clear();
									mapParam.put("shopId", shopID);
									mapParam.put("productId",
											rightInfo.getProductId());
									postProductCollectIsCollectedInit(mapParam); // 是否收藏该商品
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

						}

				);
	}
	
	/**
	 * Loads the review preview and rebuilds the review list inside order_comment.
	 */
	public void postlikequerylist(ConcurrentHashMap<String, String> mapParam) {

		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://shop.example:8080/app/shop/product/like/query_list.htm", mapParam,
				new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {

					}

					@Override
					public void onResponse(String response) {
						try {
							YhStoreDesActBaen comments = YHResponse
									.getResult(context, response,
											YhStoreDesActBaen.class);

							if (comments.isSuccess()) {

								// The count shown is the number of rows in this response, so the
								// limit of 3 from setOtherOper bounds it.
								// No rows (null) count as none.
								tv_commentnumber.setText("商品评价("
										+ (comments.getRows() == null ? 0 : comments.getRows()
												.size()) + ")");

								// "layout_inflater" is the platform's layout inflater service
								// name.
								LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
								// Removes earlier rows so that running this again does not
								// duplicate reviews.
								order_comment.removeAllViews();

								if (comments.getRows() != null
										&& comments
												.getRows().size() > 0) {

									// The "none" label is hidden when there are rows and shown in
									// the else branch when the list is null or empty.
									findViewById(R.id.tx_wu).setVisibility(
											View.GONE);
									for (int i = 0; i < comments
											.getRows().size(); i++) {

										YhStoreDesActBaen.YhStoreDesActInfo comment = comments
												.getRows().get(i);
										// Inflated without a parent; the row is attached only
										// later by addView.
										View commentView = inflater
												.inflate(
														R.layout.activity_index_yhstore_des_item,
														null);
										ImageView img_photo = (ImageView) commentView
												.findViewById(R.id.img_photo);
										// The icon URL is the response-wide prefix followed by the
										// row's icon value.
										YHImageLoadUtil
												.loadImage(
														comments
																.getUserIconURLPrefix()
																+ comment.getIcon(),
														img_photo);
										TextView tv_name = (TextView) commentView
												.findViewById(R.id.tv_name);
										tv_name.setText(comment.getNickname());
										TextView tv_introduce = (TextView) commentView
												.findViewById(R.id.tv_introduce);
										tv_introduce.setText(comment
												.getCommentInfo());
										TextView tv_date = (TextView) commentView
												.findViewById(R.id.tv_date);
										tv_date.setText(comment.getCreateTime());
										TextView tv_effect = (TextView) commentView
												.findViewById(R.id.tv_effect);
										tv_effect.setText(comment.getProductName());
										
										
										GridView noScrollgridview = (GridView) commentView.findViewById(R.id.noScrollgridview);
										// Attachments form a comma-separated list, and an empty or
										// null value gives no pictures.
										String[] split = TextUtils.isEmpty(comment.getAttachment()) ? new String[0] : comment.getAttachment().split(",");
										// Declared final so the click listener below can capture
										// it and pass the same list to the image browser.
										final ArrayList<String> pathList = new ArrayList<String>();
										for (int j = 0; j <  split.length; j++) {
											// Keeps the text before the first underscore of each
											// item. For example, "a.jpg_1,b.jpg_2" becomes [a.jpg,
											// b.jpg].
											pathList.add(split[j].split("_")[0]);
										}
										if(pathList.size()>0){
											noScrollgridview.setAdapter(new ImageAdapter(
													context, pathList));
											// 点击展示大图
											noScrollgridview
													.setOnItemClickListener(new AdapterView.OnItemClickListener() {
														@Override
														public void onItemClick(
																AdapterView<?> parent,
																View v,
																int position, long id) {
															imageBrower(
																	position,
																	pathList);
														}
													});
										}else{
											// Rows without attachment pictures hide the grid
											// instead of leaving an empty one.
											noScrollgridview.setVisibility(View.GONE);
										}
										
										

										order_comment.addView(commentView);
									}
								} else {

									findViewById(R.id.tx_wu).setVisibility(
											View.VISIBLE);

								}

							} else {
								// A result that is not a success shows a toast and leaves the list
								// and header unchanged.
								comments.toastShow(context,
										"操作失败");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onAfter() {

					}

				});
	}
	/**
	 * Opens the full-screen image pager with the whole list of picture paths, starting at the
	 * tapped position.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		// The result from the review screen is consumed here without further action, and is not
		// passed to the superclass.
		case 10000:
			break;

		default:
			// All other request codes go to the superclass, which may have started activities of
			// its own.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
