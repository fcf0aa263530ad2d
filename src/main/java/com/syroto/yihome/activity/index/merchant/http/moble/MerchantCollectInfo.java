/*
 * Reads an answer whose nested data, of the same class, holds the collected state as a string.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

/** Whether a product is in the user's collection ("true"/"false"), under data. */
public class MerchantCollectInfo extends BaseInfo {

	private MerchantCollectInfo data;
	/**
	 * A string, not a boolean, so callers compare its text.
	 */
	private String isCollected;

	public MerchantCollectInfo getData() {
		return data;
	}

	public String getIsCollected() {
		return isCollected;
	}
}
