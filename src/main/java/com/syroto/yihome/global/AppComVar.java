/*
 * Keeps one shared Baidu BDLocation in a static field, initially null.
 */
package com.syroto.yihome.global;

import com.baidu.location.BDLocation;

/**
 * 公用变量
 * 
 */
public class AppComVar {

	public static BDLocation globaLocation = null;
}
