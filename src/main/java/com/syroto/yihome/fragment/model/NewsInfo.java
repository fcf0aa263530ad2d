/*
 * Carries the backend's answer for news headlines: the common result fields plus a list of rows,
 * each a title and its link address.
 */
package com.syroto.yihome.fragment.model;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The news headlines. */
public class NewsInfo extends BaseInfo {

	private List<Row> rows;

	public List<Row> getRows() {
		return rows;
	}

	public static class Row {
		private String title;
		private String url;

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
