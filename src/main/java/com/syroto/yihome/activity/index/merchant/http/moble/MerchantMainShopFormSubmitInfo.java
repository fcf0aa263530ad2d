/*
 * Reads the answer to adding an order, whose nested data gives the new order's id and total as
 * strings.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

/** The order just added: data.orderId and data.totalAmt. */
public class MerchantMainShopFormSubmitInfo extends BaseInfo {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String orderId;
		private String totalAmt;

		public String getOrderId() {
			return orderId;
		}

		public String getTotalAmt() {
			return totalAmt;
		}
	}
}
