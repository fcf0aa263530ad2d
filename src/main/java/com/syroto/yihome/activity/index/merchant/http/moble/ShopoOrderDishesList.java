/*
 * Holds one cart line, with a count changed in place.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

/** One cart line: a product and how many of it. */
public class ShopoOrderDishesList {

	public String productId;
	public String productName;
	public String price;
	/**
	 * Starts at 0; addCar raises it.
	 */
	public int carNum;
}
