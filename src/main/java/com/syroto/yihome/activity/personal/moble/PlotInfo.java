/*
 * Serves both as the list answer, through rows, and as each garden in that list, with its id and
 * name.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** A garden (小区); the garden list answers them under rows. */
public class PlotInfo extends BaseInfo {

	private List<PlotInfo> rows;
	private String id;
	private String name;

	public List<PlotInfo> getRows() {
		return rows;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
