/*
 * Static helpers for key handling: hex AES keys and integer DB keys from native methods, a check
 * of key expiry by day, and byte array joining and slicing. The helpers share no state. Only the
 * expiry check and the array helpers have their logic in Java.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.Date;

public class MDNativeKeyUtil {

    public static final String zeroString = "0000000000000000000000000000000000000000000000000";
    public static final String TAG = "KeyUtil";

    private static native byte[] getNativeAesKeyForNew(String serverName);

    private static native char getNativeDBKey(String id);

    public static String getFourChars() {
        // Math.random() * 65535 truncates to 0..65534, printed as four uppercase hex digits; for
        // example 0.5 gives 32767, which prints as "7FFF".
        return String.format("%04X", (int)(Math.random() * 65535.0));
    }

    public static String getAESKeyForNew(String serverName) {
        String ret = null;

        // Names that are null, empty or shorter than eight characters skip the native call, and
        // the method returns null.
        if (AppUtil.isNotEmpty(serverName) && serverName.length() >= 8) {
            byte[] ba = getNativeAesKeyForNew(serverName);
            ret = NativeCryptUtil.toHex(new String(ba));
        }

        return ret;
    }

    public static int getDBKey(String id) {
        // The char returned by the native method widens to its int code point.
        return getNativeDBKey(id);
    }

    public static boolean isExpried(MDVirtualKey virtualKey) {
        boolean ret = true;

        if (virtualKey != null) {
            // Only the first eight characters of the formatted current time are compared.
            String now = DateUtil.getDate(new Date(System.currentTimeMillis()), DateUtil.myPattern).substring(0, 8);

            String time = virtualKey.time;
            // a key without a time never expires
            if (time == null) return false;

            // Longer key times are cut to the same eight-character prefix, so the two values line
            // up.
            if (virtualKey.time.length() > 8) {
                time = virtualKey.time.substring(0, 8);
            }

            // Expired only when the current prefix is numerically greater, so a key whose prefix
            // equals today is still valid. The emptiness check runs first, so parseLong runs only
            // when it passes. A non-numeric prefix throws NumberFormatException. A null key
            // returns true.
            ret = AppUtil.isNotEmpty(virtualKey.time) && Long.parseLong(now) > Long.parseLong(time);
        }
        return ret;
    }

	/**
	 * A null or empty argument list returns null. Null elements are skipped, so ({1,2}, null, {3})
	 * gives {1,2,3}, and all-null input gives a zero-length array.
	 */
	public static byte[] byteArraysCat(byte[]... buffer) {
		byte[] res = null;
		if (buffer != null && buffer.length > 0) {
			int length = 0;
			for (byte[] bs : buffer) {
				if (bs != null) {
					length += bs.length;
				}
			}
			
			res = new byte[length];
			int k = 0;
			for (byte[] bs : buffer) {
				if (bs != null) {
					System.arraycopy(bs, 0, res, k, bs.length);
					k += bs.length;
				}
			}
		}

		return res;
	}

    /**
     * Returns via followed by data; when via is null, data is returned as it is.
     */
    public static byte[] add(byte[] via, byte[] data) {
        if (via != null) {
            byte[] dataAndSource = new byte[via.length + data.length];
            System.arraycopy(via, 0, dataAndSource, 0, via.length);
            System.arraycopy(data, 0, dataAndSource, via.length, data.length);

            data = dataAndSource;
        }

        return data;
    }
	public static byte[] subBytes(byte[] src, int begin, int length) {
		byte[] bs = null;
		try {
			bs = new byte[length];
			// The length expression reduces to length. Any exception, such as begin + length past
			// the end of src, returns null instead of throwing.
			System.arraycopy(src, begin, bs, 0, begin - 0 + length - begin);
		} catch (Exception e) {
			e.printStackTrace();
			bs = null;
		}
		return bs;
	}
	
}
