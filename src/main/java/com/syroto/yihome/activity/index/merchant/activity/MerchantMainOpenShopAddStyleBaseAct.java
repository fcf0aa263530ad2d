/*
 * Base screen for choosing a merchant type from one level of a type tree fetched from the server.
 * A subclass puts the parent type id into mapParam and calls postAddStyle, whose response fills
 * the list through MerchantMainOpenShopAddStyleAdt. Tapping a row broadcasts MERCHANTSELECTTYPE
 * with the row's typeName and typeId and closes the screen. The row is kept in shopAddStyleInfo so
 * subclasses can open the next level after calling super.onItemClick.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.adapter.MerchantMainOpenShopAddStyleAdt;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainOpenShopAddStyleInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 商家进驻-添加类型
 * 
 */
public class MerchantMainOpenShopAddStyleBaseAct extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	List<MerchantMainOpenShopAddStyleInfo> addStyleInfos;
	/**
	 * Set on every row click before the broadcast; subclasses read its type id right after
	 * super.onItemClick returns.
	 */
	MerchantMainOpenShopAddStyleInfo shopAddStyleInfo;
	/**
	 * Parent id for a non-root level; it stays empty unless a subclass reads it from its Intent.
	 */
	protected String typeId = "";
	
	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_merchant_openshop_add_type);
		getTitleBar().setTitleText("选择类型");
		setToBack();
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.merchant_openshop_style_list);
		listView.setOnItemClickListener(this);
	}
	
	/**  
	 * 添加类型接口
	 * @param mapParam 请求参数
	 */
	public void postAddStyle(ConcurrentHashMap<String, String> mapParam) {
		String url = "http://merchant-api.example:8080/app/shop/type/query_simple_list.htm";
		YHHttpFrameExtend.okHttpPostAsyn(context, url, mapParam, new YHResultCallback<String>(context) {

			public void onBefore(Request request) {
				super.onBefore(request);
			};
			
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					// A parse failure or a failed result leaves the current list unchanged;
					// exceptions are only printed.
					MerchantMainOpenShopAddStyleInfo shopAddStyle = YHResponse.getResult(context, response, MerchantMainOpenShopAddStyleInfo.class);
					if (shopAddStyle.isSuccess()) {
						addStyleInfos = shopAddStyle.getRows();
						// An empty level means there is nothing deeper to choose, so the screen
						// closes and the type broadcast by the previous level stays the final
						// choice.
						if (addStyleInfos.size() == 0) {
							// 已到最底层，关闭页面
							closeAct();
						}
						
						listView.setAdapter(new MerchantMainOpenShopAddStyleAdt(context, addStyleInfos));
					}else
						shopAddStyle.toastShow(context, "操作失败");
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Any failure here, such as a row of another type, is swallowed, so nothing is
			// broadcast and the screen stays open.
			shopAddStyleInfo = (MerchantMainOpenShopAddStyleInfo) parent.getAdapter().getItem(position);
			Intent typeIntent = new Intent(YHConstant.MERCHANTSELECTTYPE);
			typeIntent.putExtra("typeName", shopAddStyleInfo.getTypeName());
			typeIntent.putExtra("typeId", shopAddStyleInfo.getTypeId());
			sendBroadcast(typeIntent);
			
			// The screen closes after broadcasting, so a subclass that starts a further level does
			// so from a screen that is already closing.
			closeAct();
			
		} catch (Exception e) {
		}
	}
}
