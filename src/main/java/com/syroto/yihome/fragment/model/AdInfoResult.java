/*
 * Holds the ads answer as a list of AdInfo under rows.
 */
package com.syroto.yihome.fragment.model;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The garden's ads. */
public class AdInfoResult extends BaseInfo {

	private List<AdInfo> rows;

	public List<AdInfo> getRows() {
		return rows;
	}
}
