package com.dalretec.miaodou.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the Miaodou door SDK (not served): its date format helper. */
public class DateUtil {

	public static String myPattern = "yyyyMMddHHmmss";

	public static String getDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
