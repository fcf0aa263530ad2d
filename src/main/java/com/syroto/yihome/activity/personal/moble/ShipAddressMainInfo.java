/*
 * Serves both as the address list answer, through rows, and as each address in it. An address
 * holds region names, the garden, the street address, the contact and the default flag.
 * setIsDefault is the only setter, so the default flag is the one field that can be changed after
 * the object is filled.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** A delivery address; the list answer holds rows of the same class. */
public class ShipAddressMainInfo extends BaseInfo {

	private List<ShipAddressMainInfo> rows;
	private String addrId;
	private String gardenId;
	private String gardenName;
	private String provinceName;
	private String cityName;
	private String countyName;
	private String addr;
	private String contactName;
	private String contactPhone;
	/**
	 * ShipAddressMainAdt compares this with "1" to choose the label and the selected state.
	 */
	private String isDefault;

	public List<ShipAddressMainInfo> getRows() {
		return rows;
	}

	public String getAddrId() {
		return addrId;
	}

	public String getGardenId() {
		return gardenId;
	}

	public String getGardenName() {
		return gardenName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getAddr() {
		return addr;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	/** "1" for the default address. */
	public String getIsDefault() {
		return isDefault;
	}

	/**
	 * Changes the flag on this object only. A list holding it shows the new label after
	 * notifyDataSetChanged, without a fresh answer.
	 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
