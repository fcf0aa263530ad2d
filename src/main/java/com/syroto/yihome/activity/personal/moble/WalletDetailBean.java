/*
 * Serves both as the bill list answer, through rows, and as each bill in it, with description,
 * time, amount, trade number and status.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The wallet's bills: the answer holds rows of the same class. */
public class WalletDetailBean extends BaseInfo {

	private List<WalletDetailBean> rows;
	private String tradeDesc;
	private String createTime;
	/**
	 * A String, shown by WalletDetailAdt exactly as given, so any format or sign comes from the
	 * answer.
	 */
	private String amount;
	private String tradeNo;
	private String status;

	public List<WalletDetailBean> getRows() {
		return rows;
	}

	public String getTradeDesc() {
		return tradeDesc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getAmount() {
		return amount;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	/** "1" paid through, else failed. */
	public String getStatus() {
		return status;
	}
}
