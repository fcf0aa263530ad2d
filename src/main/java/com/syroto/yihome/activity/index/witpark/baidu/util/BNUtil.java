/*
 * Wraps the navigator's set-up and route start. initDirs must run first because it sets
 * sdcardPath, which initNavi hands to the navigator. initNavi then starts the navigator, and
 * witparkToNav launches a route once it reports ready. Both route ends come from
 * getBDLocationInCoorType, which converts Baidu BD09LL coordinates to GCJ-02, the type the route
 * nodes declare.
 */
package com.syroto.yihome.activity.index.witpark.baidu.util;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.syroto.yihome.util.YHToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 百度导航: sets up the navigator and hands it a route from a start to an end. Positions go to the
 * navigator in GCJ-02, converted from the Baidu coordinates the location fixes and parks use.
 */
public class BNUtil {

	/**
	 * Name of the navigator's working folder inside the app's storage.
	 */
	private static final String APP_FOLDER_NAME = "witparknavi";

	/** The screens that started a navigation. */
	public static List<Activity> activityList = new LinkedList<Activity>();

	private final Context context;
	private final Activity activity;
	/**
	 * Set by initDirs; null until it runs.
	 */
	private String sdcardPath;

	/** The screens and the current fix are the caller's; the route is given to witparkToNav. */
	public BNUtil(List<Activity> activities, BDLocation location, Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/** Makes the navigator's working folder; false when there is no storage for it. */
	public boolean initDirs() {
		// Falls back to internal storage when no external files folder is available.
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		sdcardPath = root.getAbsolutePath();
		File dir = new File(root, APP_FOLDER_NAME);
		// True when the folder already exists or was just made; sdcardPath is set even when this
		// fails.
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * Needs initDirs to have run; a failed start only shows a toast.
	 */
	public void initNavi() {
		BaiduNaviManager.getInstance().init(activity, sdcardPath, APP_FOLDER_NAME,
				new BaiduNaviManager.NaviInitListener() {
					@Override
					public void initSuccess() {
					}

					@Override
					public void initFailed() {
						YHToastUtil.YIHOMEToast(context, "导航初始化失败");
					}
				});
	}

	public static BDLocation getBDLocationInCoorType(BDLocation location) {
		// Converts BD09LL to GCJ-02, matching the coordinate type the route nodes are built with.
		return LocationClient.getBDLocationInCoorType(location, BDLocation.BDLOCATION_BD09LL_TO_GCJ02);
	}

	/** A Baidu position (longitude first) and its name, in GCJ-02. */
	public static BDLocation getBDLocationInCoorType(double longitude, double latitude, String name) {
		BDLocation location = new BDLocation();
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setAddrStr(name);
		return getBDLocationInCoorType(location);
	}

	public void witparkToNav(BDLocation start, BDLocation end) {
		// Stops with a toast when the navigator is not ready or either end is missing.
		if (!BaiduNaviManager.isNaviInited() || start == null || end == null) {
			YHToastUtil.YIHOMEToast(context, "导航初始化失败");
			return;
		}
		// Two nodes, start then end, each keeping its address text as the node's name.
		List<BNRoutePlanNode> nodes = new ArrayList<BNRoutePlanNode>();
		nodes.add(new BNRoutePlanNode(start.getLongitude(), start.getLatitude(), start.getAddrStr(), null,
				CoordinateType.GCJ02));
		nodes.add(new BNRoutePlanNode(end.getLongitude(), end.getLatitude(), end.getAddrStr(), null,
				CoordinateType.GCJ02));
		BaiduNaviManager.getInstance().launchNavigator(activity, nodes, 1, true,
				new BaiduNaviManager.RoutePlanListener() {
					@Override
					public void onJumpToNavigator() {
					}

					@Override
					public void onRoutePlanFailed() {
						YHToastUtil.YIHOMEToast(context, "路线规划失败");
					}
				});
	}
}
