/*
 * Holds the repair list answer as rows of RowsEntity, from which PersonalRepairAdapter shows
 * content and time.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The user's repair requests of one category. */
public class PersonalRepairBean extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String userRepairId;
		private String repairContent;
		private String createTime;
		/**
		 * Carried with each row, but PersonalRepairAdapter does not show it.
		 */
		private String state;

		public String getUserRepairId() {
			return userRepairId;
		}

		public String getRepairContent() {
			return repairContent;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getState() {
			return state;
		}
	}
}
