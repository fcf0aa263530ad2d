/*
 * One class serves both as the answer of the park query, whose rows list holds the parks, and as
 * each park in that list. Every field is a string or that list and can only be read through
 * getters, since there are no setters.
 */
package com.syroto.yihome.activity.index.witpark.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/**
 * 停车场: the answer of the park query (rows) and each park in it.
 */
public class WitParkInfo extends BaseInfo {

	private List<WitParkInfo> rows;
	private String latitude;
	private String longitude;
	private String name;
	private String distanceStr;
	private String priceIntroduction;
	private String freeNum;

	public List<WitParkInfo> getRows() {
		return rows;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getDistanceStr() {
		return distanceStr;
	}

	public String getPriceIntroduction() {
		return priceIntroduction;
	}

	public String getFreeNum() {
		return freeNum;
	}
}
