/*
 * Holds one parking marker for the map: its position, icon resource, and the name, distance, price
 * and free places that the park dialog shows. The static infos list is shared by whoever fills and
 * draws the markers.
 */
package com.syroto.yihome.activity.index.witpark.baidu.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的停车场标注点: position, icon and what the park dialog shows.
 */
public class Info implements Serializable {

	/**
	 * A fixed id keeps saved or passed copies readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	/** The markers the map screen draws. */
	public static List<Info> infos = new ArrayList<Info>();

	/**
	 * Plain degrees, kept as given without any coordinate conversion.
	 */
	private double latitude;
	private double longitude;
	private int imgId;
	private String name;
	/**
	 * Distance, price and free places are display strings shown as given.
	 */
	private String distance;
	private String price;
	private String emptynum;

	public Info(double latitude, double longitude, int imgId, String name, String distance, String price,
			String emptynum) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.imgId = imgId;
		this.name = name;
		this.distance = distance;
		this.price = price;
		this.emptynum = emptynum;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getImgId() {
		return imgId;
	}

	public String getName() {
		return name;
	}

	public String getDistance() {
		return distance;
	}

	public String getPrice() {
		return price;
	}

	public String getEmptynum() {
		return emptynum;
	}
}
