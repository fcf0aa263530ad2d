/*
 * Holds one applied shop activity for display, fixed at construction and read through getters.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

/** One shop activity applied to an order: its name and what it gave. */
public class MerchantOrderFormDesHistoryInfo {

	private String result;
	private String categoId;
	private String activeName;

	/**
	 * All three values are set only here; there are no setters.
	 */
	public MerchantOrderFormDesHistoryInfo(String result, String categoId, String activeName) {
		this.result = result;
		this.categoId = categoId;
		this.activeName = activeName;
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
