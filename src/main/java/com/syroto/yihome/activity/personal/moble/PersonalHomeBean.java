/*
 * Holds the account answer for a house as rows of RowsEntity, which PersonalHomeAdapter shows.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The accounts bound to the user's house and their check state ("0" waiting, "1" passed, "2" refused). */
public class PersonalHomeBean extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String userHouseId;
		private String phone;
		private String identity;
		private String houseName;
		/**
		 * PersonalHomeAdapter shows one mark for each of the three values and none for any other
		 * value, null included.
		 */
		private String checkStatus;

		public String getUserHouseId() {
			return userHouseId;
		}

		public String getPhone() {
			return phone;
		}

		public String getIdentity() {
			return identity;
		}

		public String getHouseName() {
			return houseName;
		}

		public String getCheckStatus() {
			return checkStatus;
		}
	}
}
