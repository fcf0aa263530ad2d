/*
 * A bill-detail screen: it fetches the wallet records once on open and shows them in an XListView,
 * or a bill-specific empty image when there are none. initView sends the request before it looks
 * up the views. The asynchronous reply then toggles the image and the list and attaches a new
 * WalletDetailAdt. There is no paging or refresh request here beyond that first call.
 */
package com.syroto.yihome.activity.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.adapter.WalletDetailAdt;
import com.syroto.yihome.activity.personal.moble.WalletDetailBean;
import com.syroto.yihome.base.BaseXListAct;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.XListViewUtil;
import com.solbelor.pullref.xlistview.XListView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *我的－钱包账单明细
 *WalletDetailAct
 */
public class WalletDetailAct extends BaseXListAct {
	private XListView xListView;
	private WalletDetailAdt adapter;
	private ImageView img_wu;
	private List<WalletDetailBean> walletDetailBeans;
	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_witpark_manager_message);
		getTitleBar().setTitleText("账单明细");
		setToBack();
	}

	@Override
	protected void initView() {
		// Sent before the views are found; the callback uses xListView and img_wu, so it relies on
		// the reply arriving after initView has finished.
		postQueryWalletDetailInfo(mapParamNo);
		xListView=(XListView) findViewById(R.id.witmark_msglist);
		// adapter is still null at this point; the real adapter is attached in the response
		// handler.
		XListViewUtil.initXListViewNone(context, xListView, adapter, this);
		img_wu=(ImageView) findViewById(R.id.img_wu);
		img_wu.setVisibility(View.VISIBLE);
		// Swaps the layout's empty-state image for the bill picture.
		img_wu.setImageResource(R.drawable.bg_zd);
		xListView.setVisibility(View.GONE);
		xListView.setDivider(new ColorDrawable(Color.LTGRAY));
		// setDividerHeight takes pixels, so the gap is 10 px on every screen density.
		xListView.setDividerHeight(10);
	}

	@Override
	protected void setViewOper() {
		
	}
	@Override
	protected void setOtherOper() {
		
	}
	
	/**
	 * 获取钱包账单信息
	 * @param mapParam
	 */
	public void postQueryWalletDetailInfo(ConcurrentHashMap<String, String> mapParam){
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://api.example:8080/shop/wallet/detail/query_list.htm", mapParam, new YHResultCallback<String>(context){

			
			@Override
			public void onBefore(Request request) {

				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					WalletDetailBean walletDetailBean=YHResponse.getResult(context, response, WalletDetailBean.class);
					// Resets to the empty state first, so a failed reply or zero rows leaves the
					// image showing.
					img_wu.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
					// A failed reply gives no toast here; the empty image is the only sign.
					if(walletDetailBean.isSuccess()){
						walletDetailBeans=walletDetailBean.getRows();
						// A null rows list throws here and is caught below, which leaves the empty
						// state showing.
						if(walletDetailBean.getRows().size()>0){
							img_wu.setVisibility(View.GONE);
							xListView.setVisibility(View.VISIBLE);
						}
						adapter=new WalletDetailAdt(context, walletDetailBeans);
						xListView.setAdapter(adapter);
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
}
