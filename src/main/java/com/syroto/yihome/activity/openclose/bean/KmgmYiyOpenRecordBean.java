/*
 * Maps the open-record answer on two levels: each InfoEntity groups records under a type, and each
 * DataEntity is one opening with its door name and log time as strings. Lists are null when the
 * answer omits them.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/**
 * 开门记录: {info:[{type, data:[{f_miaodou_name, logtime}]}]}
 */
public class KmgmYiyOpenRecordBean extends BaseInfo {

	private List<InfoEntity> info;

	public List<InfoEntity> getInfo() {
		return info;
	}

	public static class InfoEntity {
		private String type;
		private List<DataEntity> data;

		public String getType() {
			return type;
		}

		public List<DataEntity> getData() {
			return data;
		}
	}

	public static class DataEntity {
		private String f_miaodou_name;
		private String logtime;

		public String getF_miaodou_name() {
			return f_miaodou_name;
		}

		public String getLogtime() {
			return logtime;
		}
	}
}
