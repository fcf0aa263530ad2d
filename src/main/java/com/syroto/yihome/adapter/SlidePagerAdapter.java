/*
 * Pages through a list of advertisement rows, one full-size ImageView per row, loaded from the
 * bean's file URL prefix plus the row's picture. A row with a nonzero category gets a tap handler
 * that switches on it: 1 opens a web view on the row's URL, 2 offers to call the "value" from the
 * row's custom JSON, 3 opens a product page, and 4 opens one of two shop screens. Cases 3 and 4
 * pass their id through the shared static map YHAppConfig.hashMap, not through the Intent. Each
 * page's view is also its key, added in instantiateItem and removed in destroyItem.
 */
package com.syroto.yihome.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.YhStoreAct;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopAct;
import com.syroto.yihome.activity.localinfo.MyWebViewActivity;
import com.syroto.yihome.bean.IndexFragmentBean;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.imageload.YHImageLoadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 广告图片适配器
 *
 */
public class SlidePagerAdapter extends PagerAdapter{

	/**
	 * 	上下文对象
	 */
	private Activity context;
	/***
	 * 图片集合
	 */
	private IndexFragmentBean adList;

	/**
	 * The bean is held by reference, and getCount and instantiateItem read its rows on each call.
	 */
	public SlidePagerAdapter(Activity context, IndexFragmentBean slideItems){
		this.context = context;
		adList = slideItems;

	}

	@Override
	public int getCount(){
		// The page count is the row count, so an empty rows list gives zero pages.
		return adList.getRows().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object){
		// Identity comparison works because instantiateItem returns the ImageView itself as the
		// page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position){
		ImageView image = new ImageView(context);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setAdjustViewBounds(true);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The address is a plain concatenation: a prefix "P/" and a pic "a.png" give "P/a.png".
		YHImageLoadUtil.loadImage(adList.getFileURLPrefix() + adList.getRows().get(position).getPic(), image);
		container.addView(image);
		if (adList.getRows().get(position) != null){
			// A category of 0 leaves the image without a click listener; a category outside 1 to 4
			// gets a listener whose switch matches nothing.
			if (adList.getRows().get(position).getCategoId() != 0) {
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String customParam = adList.getRows().get(position).getCustomParam();
							// Case 1 never reads customParam, so only the other categories parse it;
							// for them a missing or unparsable one cancels the click.
							JSONObject customJson = adList.getRows().get(position).getCategoId() == 1 ? null : new JSONObject(customParam == null ? "" : customParam);
							switch (adList.getRows().get(position).getCategoId()) {
								case 1:
									// Only the row's URL is passed, with a fixed title string.
									Intent intent = new Intent(context, MyWebViewActivity.class);
									intent.putExtra("url", adList.getRows().get(position).getUrl());
									intent.putExtra("title", "馨和园");
									context.startActivity(intent);
									break;
								case 2:
									// getString throws JSONException when "value" is absent; the
									// catch below swallows it and no dialog appears.
									final String value = customJson.getString("value");
									// callDialog is one field shared by every page, so a new tap
									// replaces it, and both buttons dismiss whichever dialog the
									// field holds at that moment.
									callDialog = new AlertDialog.Builder(context).create();
									callDialog.show();
									Window window = callDialog.getWindow();
									// The content is swapped only after show(), because an
									// AlertDialog sets up its own content when first shown and
									// would overwrite an earlier setContentView.
									window.setContentView(R.layout.openclose_dialog_kmgm_code_r_list);
									TextView mall_dialog_qd = (TextView) window.findViewById(R.id.mall_dialog_qd);
									TextView mall_dialog_qx = (TextView) window.findViewById(R.id.mall_dialog_qx);
									TextView mall_dialog_bt = (TextView) window.findViewById(R.id.mall_dialog_bt);
									TextView mall_dialog_nr = (TextView) window.findViewById(R.id.mall_dialog_nr);
									mall_dialog_bt.setText("提示");
									mall_dialog_nr.setText(value);
									mall_dialog_qd.setText("呼叫");
									mall_dialog_qx.setText("取消");
									mall_dialog_qd.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// ACTION_CALL places the call without a confirm step;
											// the dialog above is the only confirmation.
											context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value)));
											callDialog.dismiss();
										}
									});
									mall_dialog_qx.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											callDialog.dismiss();
										}
									});
									break;
								case 3:
									Intent productIntent = new Intent(context, YhStoreDesAct.class);
									// The shared map is cleared, so the product screen finds only
									// productId in it; case 4 puts shopId without clearing, so
									// earlier keys stay.
									YHAppConfig.hashMap.clear();
									YHAppConfig.hashMap.put("productId", customJson.getString("value"));
									context.startActivity(productIntent);
									break;
								case 4:
									YHAppConfig.hashMap.put("shopId", customJson.getString("value"));
									Intent shopIntent;
									// The number matching YHCommonUrl.SHOPID opens YhStoreAct, and
									// every other shop id opens MerchantMainShopAct.
									if (YHCommonUrl.SHOPID.equals(customJson.getString("value"))){
										shopIntent = new Intent(context, YhStoreAct.class);
									}else {
										shopIntent = new Intent(context, MerchantMainShopAct.class);
									}

									context.startActivity(shopIntent);
									break;
							}
						} catch (JSONException e) {
							// A malformed custom JSON only prints a stack trace, and the tap does
							// nothing.
							e.printStackTrace();
						}

					}
				});
			}
		}

		return image;
	}
	/**
	 * Assigned in the category-2 click branch and read by that dialog's two buttons.
	 */
	private AlertDialog callDialog;
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// Removes the ImageView that instantiateItem added for this position.
		container.removeView((View) object);
	}

}
