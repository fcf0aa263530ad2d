package com.syroto.yihome.activity.index.merchant.adapter;

/** The cart's list; the cart joins in the cart-and-order issue. */
public class ShopCarlistAdt {

	/** What the cart's list asks of its screen. */
	public interface ShopCarList {
	}
}
