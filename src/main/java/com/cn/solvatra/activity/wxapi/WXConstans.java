/*
 * Holds the app id as a public static field that is not final.
 */
package com.cn.solvatra.activity.wxapi;

public class WXConstans {
    public static String APPID = "YOUR_WECHAT_APP_ID";
}
