/*
 * Holds a collected-products answer: the top object carries rows, and each row is an object of the
 * same class with the product fields. There are getters only, so nothing in the shown code sets a
 * value.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The user's collected products: the answer holds rows of the same class. */
public class PersonalCollectBean extends BaseInfo {

	private List<PersonalCollectBean> rows;
	private String productId;
	private String shopId;
	private String productName;
	private String productPrice;
	private String productPic;

	public List<PersonalCollectBean> getRows() {
		return rows;
	}

	public String getProductId() {
		return productId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductPic() {
		return productPic;
	}
}
