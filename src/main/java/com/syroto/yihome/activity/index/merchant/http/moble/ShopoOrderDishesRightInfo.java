/*
 * Reads product answers and is also the product itself: a list answer fills rows, and a single
 * answer fills data. A product carries its id, name, description, price, monthly sales and picture
 * addresses. The cart copies its id, name and price into a new cart line, so the price must be a
 * decimal string for cart totals to work.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** A product of a shop (and, as an answer, a list of products or one product under data). */
public class ShopoOrderDishesRightInfo extends BaseInfo {

	private String shopId;
	/**
	 * Filled by list answers; each element is a product.
	 */
	private List<ShopoOrderDishesRightInfo> rows;
	/**
	 * Filled by a single-product answer.
	 */
	private ShopoOrderDishesRightInfo data;
	private String productId;
	private String productName;
	private String productInfo;
	/**
	 * A string; the cart later parses it with BigDecimal.
	 */
	private String price;
	private String monthSalesCount;
	/**
	 * Three picture addresses, read without checking.
	 */
	private String picUrl;
	private String picUrl1;
	private String picUrl2;
	/**
	 * Five info picture addresses, each possibly null.
	 */
	private String infoPicUrl1;
	private String infoPicUrl2;
	private String infoPicUrl3;
	private String infoPicUrl4;
	private String infoPicUrl5;

	public String getShopId() {
		return shopId;
	}

	public List<ShopoOrderDishesRightInfo> getRows() {
		return rows;
	}

	public ShopoOrderDishesRightInfo getData() {
		return data;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public String getPrice() {
		return price;
	}

	public String getMonthSalesCount() {
		return monthSalesCount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPicUrl1() {
		return picUrl1;
	}

	public String getPicUrl2() {
		return picUrl2;
	}

	public String getInfoPicUrl1() {
		return infoPicUrl1;
	}

	public String getInfoPicUrl2() {
		return infoPicUrl2;
	}

	public String getInfoPicUrl3() {
		return infoPicUrl3;
	}

	public String getInfoPicUrl4() {
		return infoPicUrl4;
	}

	public String getInfoPicUrl5() {
		return infoPicUrl5;
	}
}
