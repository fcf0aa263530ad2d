/*
 * Holds one answer of coupons: the top object carries rows, and each row is an object of the same
 * class with a coupon's id, name, amount, expiry, usage rule, shop and state. Values are only read
 * here, through getters.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The user's coupons of one tab: the answer holds rows of the same class. */
public class PersonalCouponBean extends BaseInfo {

	private List<PersonalCouponBean> rows;
	private String discountId;
	private String DiscountName;
	private String Amt;
	private String Expiry;
	private String UsePrinciple;
	private String shopName;
	private String state;
	private String statename;

	public List<PersonalCouponBean> getRows() {
		return rows;
	}

	public String getDiscountId() {
		return discountId;
	}

	public String getDiscountName() {
		return DiscountName;
	}

	public String getAmt() {
		return Amt;
	}

	public String getExpiry() {
		return Expiry;
	}

	public String getUsePrinciple() {
		return UsePrinciple;
	}

	public String getShopName() {
		return shopName;
	}

	public String getState() {
		return state;
	}

	public String getStatename() {
		return statename;
	}
}
