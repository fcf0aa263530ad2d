/*
 * Shows the user's shipping addresses fetched from the server, and either lets the user manage
 * them or, when another screen has put "true" under "choice_address" in YHAppConfig.hashMap, lets
 * the user pick one to hand back. postAddrList loads the list on start and again whenever the
 * add/edit screen, opened with request code 10001, returns. Row actions from ShipAddressMainAdt
 * come in through the UpdateAddrList callbacks. These fill the inherited mapParam with an addrId
 * and post a delete or set-default request. Each success patches addressMainInfos locally and
 * rebuilds the adapter through updateList. Results travel through YHAppConfig.hashMap: the picked
 * address goes under "ShipAddressMainInfo" and the address to edit under "addressMainInfo".
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.adapter.ShipAddressMainAdt;
import com.syroto.yihome.activity.personal.moble.ShipAddressMainInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *收货地址
 *ShipAddressMainAct
 */
public class ShipAddressMainAct  extends BaseActivity  implements ShipAddressMainAdt.UpdateAddrList {
	private TextView addAdress;
	private ListView addrlist;
	private List<ShipAddressMainInfo> addressMainInfos;
	private ShipAddressMainAdt adapter;
	/**
	 * Holds this activity as the row-action callback; it is assigned in setLayoutAndInit and
	 * handed to every adapter that updateList creates.
	 */
	private ShipAddressMainAdt.UpdateAddrList updateAddrList;
	private ShipAddressMainInfo shipAddressMainInfo;
	private ImageView img_wu;
	/**
	 * True only while the screen was opened to pick an address; row taps do nothing otherwise.
	 */
	private boolean isChoiceAddress=false;
	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_person_shipp_address);
		getTitleBar().setTitleText("收货地址");
		setToBack();
		updateAddrList=this;
		// The flag is stored as a string in the app-wide map, so "true" turns selection mode on.
		String choice_address=(String) YHAppConfig.hashMap.get("choice_address");
		// Boolean.parseBoolean returns true only for "true" in any letter case, so a missing key
		// (null) or "false" leaves selection mode off.
		if(choice_address!=null||!"".equals(choice_address)){
			isChoiceAddress=Boolean.parseBoolean(choice_address);
		}
	}

	@Override
	protected void initView() {
		addAdress=(TextView) findViewById(R.id.addNewAddress);
		addAdress.setOnClickListener(this);
		addressMainInfos=new ArrayList<ShipAddressMainInfo>();
		addrlist=(ListView) findViewById(R.id.addrlist);
		img_wu=(ImageView) findViewById(R.id.img_wu);
		// The screen starts in the empty state and switches to the list only once a reply contains
		// rows.
		img_wu.setVisibility(View.VISIBLE);
		addrlist.setVisibility(View.GONE);
		// Attaches an adapter over the still-empty list before the network reply arrives.
		updateList();
		postAddrList(mapParamNo);
		
		addrlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShipAddressMainInfo address=(ShipAddressMainInfo) addrlist.getItemAtPosition(position);
				// In selection mode the tapped address is stored for the caller, then both the
				// field and the shared flag are reset so a later visit opens in manage mode.
				if(isChoiceAddress==true){
					YHAppConfig.hashMap.put("ShipAddressMainInfo", address);
					isChoiceAddress=false;
					YHAppConfig.hashMap.put("choice_address", "false");
					closeAct();
				}
			}
		});
	}
	/**
	 * Builds a fresh adapter over the current addressMainInfos instead of notifying the old one;
	 * this is needed because postAddrList swaps in a new list object from the server.
	 */
	private void updateList(){
		adapter=new ShipAddressMainAdt(addressMainInfos, context, updateAddrList);
		addrlist.setAdapter(adapter);
		addAdress.setText("添加新地址");
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.addNewAddress:
			Intent intent=new Intent(context,ShipAddressMainAddAct.class);
			intent.putExtra("isAdd", "1");
			// Request code 10001 is what onActivityResult matches to reload; result code and data
			// are not checked, so even backing out of the form triggers a reload.
			startActivityForResult(intent, 10001);
			break;

		default:
			break;
		}
	}
	@Override
	protected void setViewOper() {
		
	}
	@Override
	protected void setOtherOper() {
		
	}

	/**
	 * 获取收货地址列表
	 * @param mapParam
	 */
	public void postAddrList(ConcurrentHashMap<String, String> mapParam){
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://api.example:8080/shop/user/addr/query_list.htm", mapParam, new YHResultCallback<String>(context){

			
			@Override
			public void onBefore(Request request) {

				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.d("gzf", response);
				try {
					// Any parse problem or missing rows throws into the catch below, which only
					// prints the trace and leaves the views as they are at that point.
					shipAddressMainInfo=YHResponse.getResult(context, response, ShipAddressMainInfo.class);
					// Resets to the empty state first, so a failed reply or zero rows leaves the
					// image showing.
					img_wu.setVisibility(View.VISIBLE);
					addrlist.setVisibility(View.GONE);
					if(shipAddressMainInfo.isSuccess()){
						// Replaces the list reference with the server's rows, which is why
						// updateList must run afterwards.
						addressMainInfos=shipAddressMainInfo.getRows();
						if(addressMainInfos.size()>0){
							img_wu.setVisibility(View.GONE);
							addrlist.setVisibility(View.VISIBLE);
						}
						updateList();
					}else {
						// On a server-side failure the old rows stay in addressMainInfos, but the
						// list stays hidden by the reset above.
						shipAddressMainInfo.toastShow(context, "操作失败");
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
	public void addrDelete(ShipAddressMainInfo addressMainInfo) {
		// The inherited map is cleared so keys from an earlier request are not sent along.
		mapParam.clear();
		mapParam.put("addrId", addressMainInfo.getAddrId());
		postDeleteAddr(mapParam);
	}

	@Override
	public void addrEdit(ShipAddressMainInfo addressMainInfo) {
		// ShipAddressMainAddAct reads this key in its setLayoutAndInit when isAdd is "0".
		YHAppConfig.hashMap.put("addressMainInfo", addressMainInfo);
		Intent intent=new Intent(context,ShipAddressMainAddAct.class);
		intent.putExtra("isAdd", "0");
		startActivityForResult(intent, 10001);
	}


	@Override
	public void setIsDefault(ShipAddressMainInfo addressMainInfo) {
		mapParam.clear();
		mapParam.put("addrId", addressMainInfo.getAddrId());
		postDefaultAddr(mapParam);
	}
	/**
	 * 删除收货地址
	 * @param mapParam
	 */
	public void postDeleteAddr(ConcurrentHashMap<String, String> mapParam){
		// Captured as final before the asynchronous call because a later tap may clear and refill
		// the shared mapParam before this reply arrives.
		final String addrId=mapParam.get("addrId");// the address this request deletes
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://api.example:8080/shop/user/addr/delete.htm", mapParam, new YHResultCallback<String>(context){

			
			@Override
			public void onBefore(Request request) {

				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					BaseInfo baseInfo=YHResponse.getResult(context, response, BaseInfo.class);
					if(baseInfo.isSuccess()){
						// Removes the row whose addrId matches and updates the visibility on each
						// pass; for example, deleting the only row A removes it at i=0, the size
						// check in that pass sees 0 and shows the empty image, and the loop ends.
						for(int i=0;i<addressMainInfos.size();i++){
							if(addressMainInfos.get(i).getAddrId().equals(addrId)){
								addressMainInfos.remove(i);
							}
							
							if(addressMainInfos.size()>0){
								img_wu.setVisibility(View.GONE);
								addrlist.setVisibility(View.VISIBLE);
							}else{
								img_wu.setVisibility(View.VISIBLE);
								addrlist.setVisibility(View.GONE);
							}
						}
						// Redraws from the locally edited list without fetching it again.
						updateList();
					}else {
						baseInfo.toastShow(context, "操作失败");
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
	
	/**
	 * 设置默认地址
	 * @param mapParam
	 */
	public void postDefaultAddr(ConcurrentHashMap<String, String> mapParam){
		final String addrId=mapParam.get("addrId");// the address this request sets as default
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://api.example:8080/shop/user/addr/set_default_addr.htm", mapParam, new YHResultCallback<String>(context){

			
			@Override
			public void onBefore(Request request) {

				super.onBefore(request);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					BaseInfo baseInfo=YHResponse.getResult(context, response, BaseInfo.class);
					if(baseInfo.isSuccess()){
						// Marks the matching row "1" and every other row "0", so the local list
						// ends with at most one default without a reload.
						for(int i=0;i<addressMainInfos.size();i++){
							ShipAddressMainInfo item=addressMainInfos.get(i);
							if(item.getAddrId().equals(addrId)){
								addressMainInfos.get(i).setIsDefault("1");
							}else {
								addressMainInfos.get(i).setIsDefault("0");
							}
						}
						updateList();
					}else {
						baseInfo.toastShow(context, "操作失败");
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10001:
			// Reloads after the add/edit screen closes, whatever its result.
			postAddrList(mapParamNo);
			break;

		default:
			break;
		}
	}
}
