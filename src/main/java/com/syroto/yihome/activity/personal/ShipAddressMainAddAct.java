/*
 * A form for creating or editing a shipping address: the intent extra "isAdd" set to "1" means a
 * new address, and any other value means editing the entry left in YHAppConfig.hashMap under
 * "addressMainInfo". A new form is prefilled from the logged-in user's current garden and house,
 * and an edit form from the stored address. The region is chosen in ShipAddressMainAddAddressAct,
 * which reports back through a broadcast with action YHConstant.PRESSSELECTADDRESS carrying
 * "address" and "gardenId". Save checks the fields, posts to the add or update endpoint and closes
 * on success. The list screen then reloads when it gets control back.
 */
package com.syroto.yihome.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.ShipAddressMainInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.concurrent.ConcurrentHashMap;

public class ShipAddressMainAddAct extends BaseActivity{
	private TextView addressSaveTv;
	private String isAdd;
	private TextView regionIdTv;
	/**
	 * The only region value sent to the server; regionIdTv is just its readable label. It is set
	 * by the prefill or by the broadcast, and save is refused while it is empty.
	 */
	private String gardenId;
	private EditText addrEt,contactNameEt,contactPhoneEt;
	private ShipAddressMainInfo addressMainInfo;
	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_person_shipp_address_add);
		setToBack();
		isAdd=getIntent().getStringExtra("isAdd");
		if("1".equals(isAdd)){
			getTitleBar().setTitleText("新建收货人");
		}else {
			getTitleBar().setTitleText("编辑收货人");
			// May be null if nothing was stored; the fields then stay blank and save falls through
			// to the add endpoint.
			addressMainInfo=(ShipAddressMainInfo) YHAppConfig.hashMap.get("addressMainInfo");
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.toAddress).setOnClickListener(this);
		addressSaveTv=(TextView) findViewById(R.id.addressSave);
		addressSaveTv.setOnClickListener(this);
		regionIdTv=(TextView) findViewById(R.id.regionId);
		addrEt=(EditText) findViewById(R.id.addr);
		contactNameEt=(EditText) findViewById(R.id.contactName);
		contactPhoneEt=(EditText) findViewById(R.id.contactPhone);
		
		IntentFilter filterAddress=new IntentFilter(YHConstant.PRESSSELECTADDRESS);
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		registerReceiver(broadcastReceiverAddress, filterAddress);
		
		if(addressMainInfo!=null&&!"1".equals(isAdd)){
			gardenId=addressMainInfo.getGardenId();//花园编号
			contactNameEt.setText(addressMainInfo.getContactName());//联系人姓名
			contactPhoneEt.setText(addressMainInfo.getContactPhone());//联系人电话
			addrEt.setText(addressMainInfo.getAddr());//收货地址
			// The names are joined with no separator, and any null part shows up as the text
			// "null" through string concatenation.
			regionIdTv.setText(addressMainInfo.getProvinceName()+addressMainInfo.getCityName()+addressMainInfo.getCountyName()+addressMainInfo.getGardenName());
		}
		
		UserInfo user=AppCom.getUserData(context);
		// Prefill runs only for a new address and only when user data exists.
		if("1".equals(isAdd)&&user!=null){
			gardenId=user.getUsingGardenId();//花园编号
			contactNameEt.setText(user.getNickname());//联系人姓名
			contactPhoneEt.setText(user.getUsername());//联系人电话
			regionIdTv.setText(user.getUsingGardenName());//收货地址中的花园名称
			addrEt.setText(user.getUsingHouseName());//收货地址中的住户名称
		}
		
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.toAddress://选择地址
			startAct(ShipAddressMainAddAddressAct.class);
			break;
		case R.id.addressSave://点击保存的时候进行处理
			String contactName=contactNameEt.getText().toString();
			String contactPhone=contactPhoneEt.getText().toString();
			String addr=addrEt.getText().toString();
			// All four values are required; gardenId is never typed, so it comes only from the
			// prefill or the picker.
			if(TextUtils.isEmpty(contactName)||TextUtils.isEmpty(contactPhone)||TextUtils.isEmpty(addr)||TextUtils.isEmpty(gardenId)){
				YHToastUtil.YIHOMEToast(context, "信息填写不完整");
				return;
			}
			// The shared inherited map is cleared so keys from an earlier request are not sent.
			mapParam.clear();
			mapParam.put("gardenId", gardenId);
			mapParam.put("addr", addr);
			mapParam.put("contactName", contactName);
			mapParam.put("contactPhone", contactPhone);
			// Updates only when both the edit flag "0" and a stored address are present; otherwise
			// a new address is added.
			if(addressMainInfo!=null&&"0".equals(isAdd)){
				
				mapParam.put("addrId", addressMainInfo.getAddrId());
				postSaveAddr(mapParam, "http://api.example:8080/shop/user/addr/update.htm");
			}else {
				postSaveAddr(mapParam, "http://api.example:8080/shop/user/addr/add.htm");
			}
			break;
		}
	}
	
	/**
	 * Overwrites gardenId and the label whenever a selection arrives, replacing any prefilled
	 * value.
	 */
	BroadcastReceiver broadcastReceiverAddress=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String address=intent.getStringExtra("address");
			gardenId=intent.getStringExtra("gardenId");
			regionIdTv.setText(address);
		}
	};
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiverAddress);
		super.onDestroy();
	}
	@Override
	protected void setViewOper() {
		
	}
	@Override
	protected void setOtherOper() {
		
	}
	
	/**
	 * 保存收货地址
	 * @param mapParam
	 */
	public void postSaveAddr(ConcurrentHashMap<String, String> mapParam,String url){
		YHHttpFrameExtend.okHttpPostAsyn(context, url, mapParam, new YHResultCallback<String>(context){

			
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
						// Closes only on success; on failure a toast is shown and the form stays
						// open for another try.
						closeAct();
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
}
