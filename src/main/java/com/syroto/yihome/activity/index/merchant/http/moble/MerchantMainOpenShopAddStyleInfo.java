/*
 * Reads the shop types of one level: the answer fills rows, and each row gives the type's id and
 * the name the type list shows.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The shop types of one level: the answer holds them under rows. */
public class MerchantMainOpenShopAddStyleInfo extends BaseInfo {

	private List<MerchantMainOpenShopAddStyleInfo> rows;
	/**
	 * The type's id, kept alongside the name the list shows.
	 */
	private String typeId;
	private String typeName;

	public List<MerchantMainOpenShopAddStyleInfo> getRows() {
		return rows;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}
}
