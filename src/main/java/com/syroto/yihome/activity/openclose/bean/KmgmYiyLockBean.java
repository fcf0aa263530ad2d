/*
 * Models a response whose rows list holds entries made of string fields, such as f_miaodou_id,
 * f_miaodou_name, f_keyno, f_sensitivity with its min and max, f_flagshared, f_use_count and
 * f_weight. When KmgmDialogAdapter is built with this bean, it reads each row's f_miaodou_name to
 * fill its dialog list.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的智能锁列表
 */
public class KmgmYiyLockBean extends BaseInfo
{
	/**
	 * Null until setRows is called. KmgmDialogAdapter sizes its list from it when built with this
	 * bean, and the getter returns this same list.
	 */
	private List<RowsEntity> rows;

	public void setRows(List<RowsEntity> rows)
	{
		this.rows = rows;
	}

	public List<RowsEntity> getRows()
	{
		return rows;
	}

	/**
	 * Serializable so a single row can be written with Java serialization and passed on by itself;
	 * every field is a String.
	 */
	public static class RowsEntity implements Serializable
	{
		private String f_user_id;
		private String	f_miaodou_id;
		private String	f_miaodou_name;
		private String	f_keyno;
		private String	f_keyname;
		private String	f_community;
		private String	f_garden_id;
		/**
		 * The three sensitivity values are strings, so checking that f_sensitivity lies between
		 * the min and max needs parsing first. Compared as text, "9" sorts after "10".
		 */
		private String	f_sensitivity;
		/**
		 * The min field's name has a capital S and the max field's does not; the accessors follow
		 * each spelling exactly, so getF_minSensitivity and getF_maxsensitivity differ in case.
		 */
		private String	f_minSensitivity;
		private String	f_maxsensitivity;
		private String	f_lockscreen_shake;
		private String	f_flagshared;
		private String	f_use_count;
		private String	f_weight;


		public void setF_user_id(String f_user_id) {
			this.f_user_id = f_user_id;
		}

		public void setF_miaodou_id(String f_miaodou_id) {
			this.f_miaodou_id = f_miaodou_id;
		}

		public void setF_miaodou_name(String f_miaodou_name) {
			this.f_miaodou_name = f_miaodou_name;
		}

		public void setF_keyno(String f_keyno) {
			this.f_keyno = f_keyno;
		}

		public void setF_keyname(String f_keyname) {
			this.f_keyname = f_keyname;
		}

		public void setF_community(String f_community) {
			this.f_community = f_community;
		}

		public void setF_garden_id(String f_garden_id) {
			this.f_garden_id = f_garden_id;
		}

		public void setF_sensitivity(String f_sensitivity) {
			this.f_sensitivity = f_sensitivity;
		}

		public void setF_minSensitivity(String f_minSensitivity) {
			this.f_minSensitivity = f_minSensitivity;
		}

		public void setF_maxsensitivity(String f_maxsensitivity) {
			this.f_maxsensitivity = f_maxsensitivity;
		}

		public void setF_lockscreen_shake(String f_lockscreen_shake) {
			this.f_lockscreen_shake = f_lockscreen_shake;
		}

		public void setF_flagshared(String f_flagshared) {
			this.f_flagshared = f_flagshared;
		}

		public void setF_use_count(String f_use_count) {
			this.f_use_count = f_use_count;
		}

		public void setF_weight(String f_weight) {
			this.f_weight = f_weight;
		}

		public String getF_user_id() {
			return f_user_id;
		}

		public String getF_miaodou_id() {
			return f_miaodou_id;
		}

		public String getF_miaodou_name() {
			return f_miaodou_name;
		}

		public String getF_keyno() {
			return f_keyno;
		}

		public String getF_keyname() {
			return f_keyname;
		}

		public String getF_community() {
			return f_community;
		}

		public String getF_garden_id() {
			return f_garden_id;
		}

		public String getF_sensitivity() {
			return f_sensitivity;
		}

		public String getF_minSensitivity() {
			return f_minSensitivity;
		}

		public String getF_maxsensitivity() {
			return f_maxsensitivity;
		}

		public String getF_lockscreen_shake() {
			return f_lockscreen_shake;
		}

		public String getF_flagshared() {
			return f_flagshared;
		}

		public String getF_use_count() {
			return f_use_count;
		}

		public String getF_weight() {
			return f_weight;
		}

	}
}
