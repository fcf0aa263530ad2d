/*
 * Holds one shop's cart; the list is created with the object, so it is never null.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import java.util.ArrayList;
import java.util.List;

/** One shop's cart: its lines in the order they were added. */
public class ShopoOrderDishes {

	/**
	 * Public and mutable; the screen and adapters change it directly.
	 */
	public List<ShopoOrderDishesList> dishesLists = new ArrayList<ShopoOrderDishesList>();
}
