/*
 * Reads the order's accounting answer: data holds the paid, total and preferential amounts, and
 * orderActives lists each applied activity. The element class is this same one, using only result,
 * categoId and activeName.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The order's accounting (data): amounts and the shop activities applied (orderActives). */
public class MerchantMainShopFormInfo extends BaseInfo {

	private MerchantMainShopFormInfo data;
	/**
	 * Amounts come as strings, read without parsing.
	 */
	private String realPayAmount;
	private String totalAmount;
	private String preferentialAmount;
	/**
	 * Each element is one applied activity, the same three fields that
	 * MerchantOrderFormDesHistoryInfo takes.
	 */
	private List<MerchantMainShopFormInfo> orderActives;
	private String result;
	private String categoId;
	private String activeName;

	public MerchantMainShopFormInfo getData() {
		return data;
	}

	public String getRealPayAmount() {
		return realPayAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getPreferentialAmount() {
		return preferentialAmount;
	}

	public List<MerchantMainShopFormInfo> getOrderActives() {
		return orderActives;
	}

	public String getResult() {
		return result;
	}

	public String getCategoId() {
		return categoId;
	}

	public String getActiveName() {
		return activeName;
	}
}
