/*
 * Holds the messages answer as rows of RowsEntity, which PersonalMSGAdt reads for content, time
 * and status.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The user's messages; customParam holds a push (JSON) when the message opens a screen. */
public class PersonalMSGBean extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		/**
		 * PersonalMSGAdt does not read id or customParam. They stay with the row for callers that
		 * take it through getItem.
		 */
		private String id;
		private String content;
		private String createTime;
		private String status;
		private String customParam;

		public String getId() {
			return id;
		}

		public String getContent() {
			return content;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getStatus() {
			return status;
		}

		public String getCustomParam() {
			return customParam;
		}
	}
}
