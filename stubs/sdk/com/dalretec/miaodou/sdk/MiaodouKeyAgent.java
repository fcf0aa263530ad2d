package com.dalretec.miaodou.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.util.List;

/**
 * Stand-in for the Miaodou door SDK's agent (not served). The locks are devices: here the keys
 * handed to the agent (keyList, or the key given to openDoor) are the locks in range, and a lock
 * opens for any key in range that is not expired. Answers go to the one listener, on the main
 * thread. A key's validity is read from the end of its key number ("...:yyyyMMdd"); the
 * stand-in keeps no other key data.
 */
public class MiaodouKeyAgent {

	public static final int ERROR_BLUETOOTH_OFF = -2002;
	public static final int ERROR_OPEN_FAILED = -2005;
	public static final int ERROR_NO_DEVICE = -2009;

	public static List<MDVirtualKey> keyList;
	private static MDActionListener listener;
	private static Context appContext;
	private static boolean registered;
	private static final Handler main = new Handler(Looper.getMainLooper());

	static {
		// The SDK's native library (stubs/native): the key natives of MDNativeKeyUtil.
		System.loadLibrary("miaodoukey");
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void setMDActionListener(MDActionListener l) {
		listener = l;
	}

	/** Starts listening to the Bluetooth adapter. */
	public static void registerBluetooth(Activity activity) {
		registered = true;
	}

	public static void unregisterMiaodouAgent() {
		registered = false;
	}

	/** Looks for a lock in range: the first key of keyList. */
	public static void scanDevices() {
		if (!bluetoothOn()) {
			error(ERROR_BLUETOOTH_OFF);
			return;
		}
		final MDActionListener l = listener;
		if (keyList == null || keyList.isEmpty()) {
			error(ERROR_NO_DEVICE);
			return;
		}
		final MDVirtualKey key = keyList.get(0);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.scaningDevices();
					l.findAvaliableKey(key);
				}
			}
		});
	}

	public static void openDoor(Activity activity, String userId, String keyName, String community, String keyNo) {
		openDoor(makeVirtualKey(activity, userId, keyName, community, keyNo));
	}

	/** Opens the lock of the key, unless Bluetooth is off or the key has expired. */
	public static void openDoor(final MDVirtualKey key) {
		if (!bluetoothOn()) {
			error(ERROR_BLUETOOTH_OFF);
			return;
		}
		if (MDNativeKeyUtil.isExpried(key)) {
			error(ERROR_OPEN_FAILED);
			return;
		}
		final MDActionListener l = listener;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onComplete(0, key);
				}
			}
		});
	}

	public static MDVirtualKey makeVirtualKey(Context context, String userId, String keyName, String community,
			String keyNo) {
		MDVirtualKey key = new MDVirtualKey();
		key.name = keyName;
		key.userId = userId;
		key.community = community;
		key.keyNo = keyNo;
		if (keyNo != null && keyNo.lastIndexOf(':') >= 0) {
			key.time = keyNo.substring(keyNo.lastIndexOf(':') + 1);
		}
		return key;
	}

	private static boolean bluetoothOn() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	private static void error(final int code) {
		final MDActionListener l = listener;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onError(1, code);
				}
			}
		});
	}
}
