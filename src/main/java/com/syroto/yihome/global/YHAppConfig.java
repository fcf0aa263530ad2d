/*
 * Two static maps that screens write and read to pass values to each other; anything put in stays
 * until removed.
 */
package com.syroto.yihome.global;

import java.util.HashMap;
import java.util.Map;

/** Values handed from one screen to the next; a HashMap, so values may be null. */
public class YHAppConfig {

	public static Map<String, Object> hashMap = new HashMap<String, Object>();

	/** The cart's dishes by shop. */
	public static Map<String, Object> shopDishMap = new HashMap<String, Object>();
}
