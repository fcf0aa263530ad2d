/*
 * Holds the rooms answer as rows of RowsEntity, each with an id and a name.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The rooms of a building. */
public class PersonalRoomBean extends BaseInfo {

	private List<RowsEntity> rows;

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		/**
		 * PersonalRB_NO_Adapter shows only name. The id stays with the row for callers that take
		 * it through getItem.
		 */
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
