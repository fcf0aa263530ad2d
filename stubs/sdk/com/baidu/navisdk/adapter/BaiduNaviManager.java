// Stand-in for the Baidu Navigation SDK's BaiduNaviManager (not obtainable here). There is no
// navigation engine: init checks the working folder and reports success, and launchNavigator
// takes the route (at least a start and an end) as the one being guided, reported by
// getGuidedRoute, and tells the listener it would now show the guidance.
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduNaviManager {
	public interface NaviInitListener {
		void initSuccess();

		void initFailed();
	}

	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
	private boolean inited;
	private List<BNRoutePlanNode> guidedRoute = Collections.emptyList();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener) {
		inited = sdcardRootPath != null && new File(sdcardRootPath, appFolderName).isDirectory();
		if (inited) {
			listener.initSuccess();
		} else {
			listener.initFailed();
		}
	}

	public static boolean isNaviInited() {
		return INSTANCE.inited;
	}

	/**
	 * preference and isGPSNav are ignored here, while the SDK plans the route by that preference
	 * and guides either by GPS or as a simulation.
	 */
	public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
			boolean isGPSNav, RoutePlanListener listener) {
		if (!inited || nodes == null || nodes.size() < 2) {
			listener.onRoutePlanFailed();
			return false;
		}
		guidedRoute = new ArrayList<BNRoutePlanNode>(nodes);
		listener.onJumpToNavigator();
		return true;
	}

	public List<BNRoutePlanNode> getGuidedRoute() {
		return new ArrayList<BNRoutePlanNode>(guidedRoute);
	}
}
