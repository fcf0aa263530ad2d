/*
 * Holds a full repair-request answer as rows of RowsEntity. Each row carries the requester's name,
 * the content, phone, address, times and memo.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** One repair request in full. */
public class PersonalDetailBean extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	/**
	 * A static nested class, so rows can be built without an outer bean instance.
	 */
	public static class RowsEntity {
		private String userName;
		private String repairContent;
		private String phone;
		private String addr;
		private String times;
		private String memo;

		public String getUserName() {
			return userName;
		}

		public String getRepairContent() {
			return repairContent;
		}

		public String getPhone() {
			return phone;
		}

		public String getAddr() {
			return addr;
		}

		public String getTimes() {
			return times;
		}

		public String getMemo() {
			return memo;
		}
	}
}
