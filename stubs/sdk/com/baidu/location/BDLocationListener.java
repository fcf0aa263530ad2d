// Stand-in for the Baidu Location SDK's BDLocationListener (not obtainable here): receives fixes.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
