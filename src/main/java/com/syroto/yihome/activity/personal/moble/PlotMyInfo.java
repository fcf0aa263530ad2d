/*
 * Holds the user's houses as rows of Row, each with garden, house and building ids and names.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The user's houses: each with its garden and building. */
public class PlotMyInfo extends BaseInfo {

	private List<Row> rows;

	public List<Row> getRows() {
		return rows;
	}

	public static class Row {
		private String gardenId;
		private String gardenName;
		private String houseId;
		/**
		 * PlotMainAdapter adds houseName after the garden name only when it is non-null.
		 */
		private String houseName;
		private String buildId;

		public String getGardenId() {
			return gardenId;
		}

		public String getGardenName() {
			return gardenName;
		}

		public String getHouseId() {
			return houseId;
		}

		public String getHouseName() {
			return houseName;
		}

		public String getBuildId() {
			return buildId;
		}
	}
}
