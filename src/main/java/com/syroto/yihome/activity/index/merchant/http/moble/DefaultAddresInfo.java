/*
 * Reads the answer for the user's default address: the outer object carries the answer's status
 * through BaseInfo, and the nested data, of the same class, carries the address fields.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

/** The user's default delivery address (data; null when there is none). */
public class DefaultAddresInfo extends BaseInfo {

	/**
	 * The nested object holds the address; on the outer one these address fields stay unused.
	 */
	private DefaultAddresInfo data;
	private String addrId;
	private String provinceName;
	private String cityName;
	private String countyName;
	private String gardenName;
	private String addr;
	private String contactName;
	private String contactPhone;

	public DefaultAddresInfo getData() {
		return data;
	}

	public String getAddrId() {
		return addrId;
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

	public String getGardenName() {
		return gardenName;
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
}
