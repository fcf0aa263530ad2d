/*
 * Holds the home page's ads answer as a shared fileURLPrefix and rows of RowsEntity, each with a
 * picture, category, custom parameter and link.
 */
package com.syroto.yihome.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The home page's ads: pictures under fileURLPrefix and what a tap opens. */
public class IndexFragmentBean extends BaseInfo {

	private String fileURLPrefix;
	private List<RowsEntity> rows;

	public String getFileURLPrefix() {
		return fileURLPrefix;
	}

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String pic;
		/**
		 * An int, unlike the other fields, so a row whose value is never set reads 0 rather than
		 * null.
		 */
		private int categoId;
		private String customParam;
		private String url;

		public String getPic() {
			return pic;
		}

		public int getCategoId() {
			return categoId;
		}

		public String getCustomParam() {
			return customParam;
		}

		public String getUrl() {
			return url;
		}
	}
}
