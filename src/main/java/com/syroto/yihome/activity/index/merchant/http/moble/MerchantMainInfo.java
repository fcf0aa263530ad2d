/*
 * Reads shop answers and is also the shop itself: a list answer fills rows, a single answer fills
 * data, and each shop in them carries the id, name, home picture and open status.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** A shop (and, as an answer, a list of shops or one shop under data). */
public class MerchantMainInfo extends BaseInfo {

	/**
	 * Filled by list answers; each element is a shop.
	 */
	private List<MerchantMainInfo> rows;
	/**
	 * Filled by a single-shop answer; postShopDetail takes its shop from here.
	 */
	private MerchantMainInfo data;
	private String shopId;
	private String shopName;
	private String homePic;
	private String openStatus;

	public List<MerchantMainInfo> getRows() {
		return rows;
	}

	public MerchantMainInfo getData() {
		return data;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getHomePic() {
		return homePic;
	}

	public String getOpenStatus() {
		return openStatus;
	}
}
