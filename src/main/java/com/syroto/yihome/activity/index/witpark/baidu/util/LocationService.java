/*
 * Wraps one location client whose option is set at construction from
 * getDefaultLocationClientOption, so fixes come in bd09ll with addresses at the chosen interval.
 * Callers register listeners and then start. start and stop check isStarted first, so repeated
 * calls do nothing. setLocationOption stops a running client, so after changing the option the
 * caller must call start again to get fixes.
 */
package com.syroto.yihome.activity.index.witpark.baidu.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: wraps the location client. The int given to the constructor and to
 * getDefaultLocationClientOption is the interval between fixes in seconds; 0 gives one fix per
 * start or requestLocation.
 */
public class LocationService {

	private final LocationClient client;

	public LocationService(Context context, int scanSeconds) {
		client = new LocationClient(context);
		client.setLocOption(getDefaultLocationClientOption(scanSeconds));
	}

	public boolean registerListener(BDLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/** Sets the option; a running client is stopped first, as the option applies from its next start. */
	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		if (client.isStarted()) {
			client.stop();
		}
		client.setLocOption(option);
		return true;
	}

	/** Baidu coordinates (bd09ll) with the address. */
	public LocationClientOption getDefaultLocationClientOption(int scanSeconds) {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		// Seconds become milliseconds: 5 gives 5000 and 0 stays 0. The product is an int, so
		// scanSeconds must stay at or below 2147483 to keep it positive.
		option.setScanSpan(scanSeconds * 1000);
		option.setIsNeedAddress(true);
		return option;
	}

	public LocationClient getClient() {
		return client;
	}

	/**
	 * A second start while the client is running does nothing, and so does stop on a client that
	 * is not running.
	 */
	public void start() {
		if (!client.isStarted()) {
			client.start();
		}
	}

	public void stop() {
		if (client.isStarted()) {
			client.stop();
		}
	}
}
