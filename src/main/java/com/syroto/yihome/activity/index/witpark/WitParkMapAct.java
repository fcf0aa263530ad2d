/*
 * Shows parking lots as markers on a Baidu map and keeps them in step with the user's position.
 * setLayoutAndInit turns the list stored in YHAppConfig.hashMap under "witParkInfos" into the
 * static Info.infos list. onStart starts location updates, and every fix updates the address text
 * and stored coordinates, then redraws all markers from Info.infos. The two radio buttons re-query
 * the server with the stored coordinates, and a good reply refills Info.infos and asks for a new
 * fix, so the listener redraws. Tapping a marker opens a bottom dialog with the lot's details and
 * a button that starts navigation.
 */
package com.syroto.yihome.activity.index.witpark;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.witpark.baidu.util.BNUtil;
import com.syroto.yihome.activity.index.witpark.baidu.util.Info;
import com.syroto.yihome.activity.index.witpark.baidu.util.LocationService;
import com.syroto.yihome.activity.index.witpark.http.moble.WitParkInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppComVar;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;
import com.solbelor.util.LoadDeal;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 停车场地图页
 */
public class WitParkMapAct extends BaseActivity {
	/**
	 * Dialog for the tapped marker, kept so that a second tap does not open another one while it
	 * is showing.
	 */
	private AlertDialog parkDialog;
	private TextView tx_dangqianadd;
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;
	private RadioButton witmaprtzh, witmaprtall;
	/**定位回调对象*/
	private BDLocationListener mListener;
	/** 定位服务 */
	private LocationService locationService;
	/**是否首次定位*/
	private volatile boolean isFristLocation = true;
	/**
	 * Set to true by the first radio button and to false by the second.
	 */
	private boolean isZhMak = true;
	/**
	 * -1 means no fix yet, and onClick refuses to query while either coordinate is still -1.
	 */
	private double latitude = -1;
	private double longitude = -1;
	/**全部定位信息*/
	private BDLocation locationAll;
	/**图标*/
	private BitmapDescriptor mIconMaker;
	/**停车场对象*/
	private WitParkInfo searchLocationWitParkInfo;
	/**是否是搜索定位跳转过来的*/
	private boolean isSearchLocation = false;
	/**精度*/
	private float mCurrentAccracy;
	/**
	 * Read from the intent and used by onStart to decide which radio button starts checked.
	 */
	private boolean isZh;
	public WitParkMapAct(){
		// The listener is built here, before onStart registers it, but it writes to views that
		// initView looks up, so fixes must not arrive before initView has run.
		mListener = new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix, or a map view that onDestroy has already set to null, only triggers
				// another request, and no view is touched.
				if (location == null || mMapView == null) {
					locationService.getClient().requestLocation();
					return;
				}
				locationAll = location;
				mCurrentAccracy = location.getRadius();
				tx_dangqianadd.setText(location.getAddrStr());
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Stored globally because the navigation button uses it as the trip's start point.
				AppComVar.globaLocation = location;
				// The camera recentres only on the first fix, so later fixes do not pull the map
				// away from where the user scrolled. postParkQuery sets the flag again to recentre
				// after new results.
				if (isFristLocation) {
					isFristLocation = false;
					LatLng position = new LatLng(location.getLatitude(),
							location.getLongitude());
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
				}
				// One-shot jump to the lot this screen was opened for. The call is issued after
				// the user recentre, so on the same fix the camera is sent to the lot last.
				if(isSearchLocation&&searchLocationWitParkInfo!=null){
					isSearchLocation=false;
					// The lot's coordinates arrive as strings and are parsed here.
					LatLng parkPosition =new LatLng(Double.valueOf(searchLocationWitParkInfo.getLatitude()),Double.valueOf(searchLocationWitParkInfo.getLongitude()) );
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(parkPosition));
				}
				// Every fix redraws all markers from the shared list and reattaches the click
				// handler.
				addInfosOverlay(Info.infos);
				initMarkerClickEvent();
				LoadDeal.loadCancel();
			}
		};
	}
	@Override
	protected void setLayoutAndInit() {
		setContentView(R.layout.activity_witpark_map);
		// 获取传递给地图的集合
		Intent intent = getIntent();
		// Both extras default to true when the intent does not carry them.
		isZh=intent.getBooleanExtra("isZh", true);
		isSearchLocation=intent.getBooleanExtra("isSearchLocation", true);
		// The lot list is handed over through a shared static map rather than through the intent.
		List<WitParkInfo> witParkInfos = (List<WitParkInfo>) YHAppConfig.hashMap.get("witParkInfos");
		// Info.infos is static, so it is cleared to drop markers left over from an earlier screen.
		Info.infos.clear();
		for (int i = 0; i < witParkInfos.size(); i++) {
			WitParkInfo witParkInfo =witParkInfos.get(i);
			// Always takes element 0 whatever i is, so the search target is the first lot in the
			// list.
			searchLocationWitParkInfo=witParkInfos.get(0);
			// The first lot gets the red icon and all the others get green. For example, three
			// lots are drawn red, green, green.
			if (i == 0) {
				Info.infos.add(new Info(Double.parseDouble(witParkInfo.getLatitude()), Double.parseDouble(witParkInfo.getLongitude()),
						R.drawable.stop_red, witParkInfo.getName(),
						witParkInfo.getDistanceStr(), witParkInfo.getPriceIntroduction(), witParkInfo.getFreeNum()));
			} else {
				Info.infos.add(new Info(Double.parseDouble(witParkInfo.getLatitude()), Double.parseDouble(witParkInfo.getLongitude()),
						R.drawable.stop_green, witParkInfo.getName(),
						witParkInfo.getDistanceStr(), witParkInfo.getPriceIntroduction(), witParkInfo.getFreeNum()));
			}
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.toback).setOnClickListener(this);
		findViewById(R.id.list_right).setOnClickListener(this);

		witmaprtzh = (RadioButton) findViewById(R.id.witmaprt0);
		witmaprtall = (RadioButton) findViewById(R.id.witmaprt1);
		witmaprtzh.setOnClickListener(this);
		witmaprtall.setOnClickListener(this);
		tx_dangqianadd = (TextView) findViewById(R.id.tx_dangqianadd);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom level 15 applies until the first fix recentres the map.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
		mBaiduMap.setMapType(1);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
	}

	@Override
	protected void setViewOper() {
	}

	@Override
	protected void setOtherOper() {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// 百度定位
		// 获取locationservice实例
		locationService = new LocationService(getApplicationContext(), 0);
		// 注册监听
		locationService.registerListener(mListener);
		// 定位的类型
		locationService.setLocationOption(locationService
				.getDefaultLocationClientOption(0));
		// A new location service is created on each onStart and stopped in onStop. Returning to
		// the screen brings new fixes, but isFristLocation is already false, so the map does not
		// recentre.
		locationService.start();
		
		//将切换按钮更改
		if(isZh){
			witmaprtzh.setChecked(true);
		}else{
			witmaprtall.setChecked(true);
		}
	}

	/**
	 * 让marker获取点击事件
	 */
	private void initMarkerClickEvent() {
		// 对Marker的点击
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				// The Info was attached to the marker as extra info in addInfosOverlay.
				Info info = (Info) marker.getExtraInfo().get("info");
				// A dialog opens only when none has been created yet or the previous one is
				// closed, so repeated taps do not stack dialogs.
				if (parkDialog == null) {
					navigationTo(info);
				} else {
					if (!parkDialog.isShowing()) {
						navigationTo(info);
					}
				}
				// Returning true consumes the click.
				return true;
			}
		});
	}

	/**
	 * 向地图添加Marker点（停车场标注点）
	 * 
	 * @param infos
	 */
	public void addInfosOverlay(List<Info> infos) {
		// Removes every overlay before drawing, so repeated fixes do not pile up duplicate
		// markers.
		mBaiduMap.clear();
		for (Info info : infos) {
			// 定义Maker坐标点
			LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
			// 构建Marker图标
			mIconMaker = BitmapDescriptorFactory
					.fromResource(info.getImgId());
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions options = new MarkerOptions().position(point)
					.icon(mIconMaker).zIndex(5);
			// 在地图上添加Marker，并显示
			Marker marker = (Marker) mBaiduMap.addOverlay(options);
			// The Info is stored as a Serializable so the marker click handler can read it back.
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", info);
			marker.setExtraInfo(bundle);
		}
	}

	/**
	 * 查询停车场信息
	 */
	public void postParkQuery(ConcurrentHashMap<String, String> mapParam) {
		// Posts the filter map asynchronously. Every callback except onResponse only hands off to
		// the base class.
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://parkserver.example:8080/app/park/query_list.htm",
				mapParam, new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}

					@Override
					public void onResponse(String response) {
						try {
							WitParkInfo witParkInfo = YHResponse.getResult(
									WitParkMapAct.this.context, response, WitParkInfo.class);
							// On success the list is rebuilt with the same red-first, green-rest
							// rule.
							if (witParkInfo.isSuccess()) {
								List<WitParkInfo> witParkInfos =witParkInfo.getRows(); 
								Info.infos.clear();
								for (int i = 0; i < witParkInfos.size(); i++) {
									WitParkInfo witParkInfoSign =witParkInfos.get(i);
									if (i == 0) {
										Info.infos.add(new Info(Double.parseDouble(witParkInfoSign.getLatitude()), Double.parseDouble(witParkInfoSign.getLongitude()),
												R.drawable.stop_red, witParkInfoSign.getName(),
												witParkInfoSign.getDistanceStr(), witParkInfoSign.getPriceIntroduction(), witParkInfoSign.getFreeNum()));
									} else {
										Info.infos.add(new Info(Double.parseDouble(witParkInfoSign.getLatitude()), Double.parseDouble(witParkInfoSign.getLongitude()),
												R.drawable.stop_green, witParkInfoSign.getName(),
												witParkInfoSign.getDistanceStr(), witParkInfoSign.getPriceIntroduction(), witParkInfoSign.getFreeNum()));
									}
								}
								// Instead of drawing now, this resets the first-fix flag and
								// requests a fix. The listener then recentres and redraws from the
								// new list.
								isFristLocation=true;
								locationService.getClient().requestLocation();
							} else {
								// A failed result only shows a toast, and the current markers
								// stay.
								witParkInfo.toastShow(WitParkMapAct.this.context, "操作失败");
							}
						} catch (Exception e) {
							// Any exception here, such as a coordinate string that cannot be
							// parsed, is only printed, and this response triggers no new fix.
							e.printStackTrace();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
					}

				});
	}

	@Override
	protected void onStop() {
		// 停止定位
		locationService.unregisterListener(mListener); // 注销掉监听
		locationService.stop(); // 停止定位服务
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		if (mIconMaker != null) {
			mIconMaker.recycle();
		}
		mBaiduMap.setMyLocationEnabled(false);
		// Setting this to null makes any late location callback request a new fix instead of
		// touching the destroyed map.
		mMapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注意：在activity执行onResume时，要执行mMapView.onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 注意：在activity执行onPause时，要执行mMapView.onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.list_right:
			// The right-hand list button closes the map screen.
			closeAct();
			break;
		case R.id.witmaprt0:
			isZhMak = true;
			// Both filters need a fix first, and without one the user is asked to locate again.
			if (latitude == -1 || longitude == -1) {
				YHToastUtil.YIHOMEToast(context, "您网络太差，请重新定位");
			} else {
				mapParam.clear();
				// The first filter sends isOwner=1 with the current position, e.g. latitude 31.2
				// becomes "31.2" through string concatenation.
				mapParam.put("isOwner", "1");
				mapParam.put("latitude", latitude + "");
				mapParam.put("longitude", longitude + "");
				postParkQuery(mapParam);
			}
			break;
		// 全部
		case R.id.witmaprt1:
			isZhMak = false;
			if (latitude == -1 || longitude == -1) {
				YHToastUtil.YIHOMEToast(context, "您网络太差，请重新定位");
			} else {
				mapParam.clear();
				// The "all" filter asks for up to 40 lots starting at offset 0 around the current
				// position.
				mapParam.put("limit", "40");
				mapParam.put("offset", "0");
				mapParam.put("latitude", latitude + "");
				mapParam.put("longitude", longitude + "");
				postParkQuery(mapParam);
			}
			break;
		}
	}

	private void navigationTo(final Info info) {
		// A new dialog is built on every call, and the field then points to it, which the click
		// handler checks.
		parkDialog = new AlertDialog.Builder(context).create();
		parkDialog.show();
		parkDialog.getWindow().setContentView(
				R.layout.activity_witpark_map_popup);
		// 对话框宽度
		WindowManager.LayoutParams localLayoutParams = parkDialog
				.getWindow().getAttributes();
		// Full width and content height, combined with bottom gravity, make the dialog appear as a
		// bottom sheet.
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		parkDialog.getWindow().setAttributes(localLayoutParams);
		// 控制弹出菜单的位置
		parkDialog.getWindow().setGravity(Gravity.BOTTOM);
		// 控制菜单弹出动画
		parkDialog.getWindow().setWindowAnimations(R.style.AnimationFade);
		parkDialog.setCancelable(true);
		parkDialog.setCanceledOnTouchOutside(true);
		TextView name = (TextView) parkDialog.getWindow().findViewById(
				R.id.tx_name);
		TextView addr = (TextView) parkDialog.getWindow().findViewById(
				R.id.tx_addr);
		TextView price = (TextView) parkDialog.getWindow().findViewById(
				R.id.tx_price);
		TextView emptynum = (TextView) parkDialog.getWindow()
				.findViewById(R.id.tx_emptynum);
		// Any exception while filling the fields is ignored, and the views keep their layout
		// defaults.
		try {
			name.setText(info.getName());
			addr.setText(info.getDistance());
			price.setText(info.getPrice());
			emptynum.setText(info.getEmptynum());
		} catch (Exception e) {
		}
		parkDialog.getWindow().findViewById(R.id.navigationto)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The static activity list is cleared, so it holds only this activity when
						// it is passed to BNUtil.
						BNUtil.activityList.clear();
						BNUtil.activityList.add(WitParkMapAct.this);
						BNUtil bnUtil=new BNUtil(BNUtil.activityList,locationAll ,WitParkMapAct.this.context,WitParkMapAct.this);
						// initNavi runs only when initDirs returns true.
						if (bnUtil.initDirs()) {
							bnUtil.initNavi();
						}  	   
            	    	// The start point comes from the global location written by the listener,
            	    	// and the end point from the lot's coordinates and name.
            	    	BDLocation startLocation = BNUtil.getBDLocationInCoorType(AppComVar.globaLocation);
            	    	BDLocation endLocation = BNUtil.getBDLocationInCoorType(info.getLongitude(), info.getLatitude(),info.getName());
            	    	bnUtil.witparkToNav(startLocation, endLocation);
					}
				});
	}
	
}
