// Stand-in for the Baidu Location SDK's LocationClient (not obtainable here). There is no
// positioning service: the fix comes from the setting "location.fix" (system property,
// "latitude,longitude,address"), by default a position in the city centre. Fixes are delivered
// to the listeners on the main thread, one on start and one per requestLocation, and every
// scanSpan milliseconds when the option sets one of 1000 or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String DEFAULT_FIX = "31.230416,121.473701,上海市黄浦区人民大道200号";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation fix = currentFix();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(fix);
			}
			if (option.scanSpan >= 1000) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	/** Asks for one more fix; answered only while started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(deliver);
		return 0;
	}

	private BDLocation currentFix() {
		String[] parts = System.getProperty("location.fix", DEFAULT_FIX).split(",", 3);
		BDLocation fix = new BDLocation();
		fix.setLatitude(Double.parseDouble(parts[0].trim()));
		fix.setLongitude(Double.parseDouble(parts[1].trim()));
		fix.setRadius(30f);
		fix.setCoorType(option.coorType);
		if (option.needAddress && parts.length > 2) {
			fix.setAddrStr(parts[2].trim());
		}
		return fix;
	}

	/** Converts a Baidu (bd09ll) fix to GCJ-02, the other coordinate types unchanged. */
	public static BDLocation getBDLocationInCoorType(BDLocation from, String type) {
		BDLocation to = new BDLocation();
		to.setRadius(from.getRadius());
		to.setAddrStr(from.getAddrStr());
		double lat = from.getLatitude();
		double lon = from.getLongitude();
		if (BDLocation.BDLOCATION_BD09LL_TO_GCJ02.equals(type)) {
			double x = lon - 0.0065, y = lat - 0.006;
			double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
			double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
			lon = z * Math.cos(theta);
			lat = z * Math.sin(theta);
			to.setCoorType("gcj02");
		} else {
			to.setCoorType(from.getCoorType());
		}
		to.setLatitude(lat);
		to.setLongitude(lon);
		return to;
	}
}
