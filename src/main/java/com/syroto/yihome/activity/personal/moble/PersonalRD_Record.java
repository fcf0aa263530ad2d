/*
 * Holds a repair request's log as rows of RowsEntity, each with its text, its time and three
 * separate picture fields.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The log of a repair request, each entry with up to three pictures. */
public class PersonalRD_Record extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String logContent;
		private String createTime;
		/**
		 * The pictures are three fixed fields rather than a list, so a reader takes them one field
		 * at a time, in order 1 to 3.
		 */
		private String picurl1;
		private String picurl2;
		private String picurl3;

		public String getLogContent() {
			return logContent;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getPicurl1() {
			return picurl1;
		}

		public String getPicurl2() {
			return picurl2;
		}

		public String getPicurl3() {
			return picurl3;
		}
	}
}
