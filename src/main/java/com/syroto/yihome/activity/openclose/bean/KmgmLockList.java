/*
 * Models a response with a list of rows made of string fields such as f_user_id, f_qrcode_id,
 * f_qrcode_name, f_roomno and f_weight. KmgmDialogAdapter2 shows each row's f_qrcode_name.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 智能锁列表数据
 */
public class KmgmLockList extends BaseInfo
{
	/**
	 * Null until setRows runs. KmgmDialogAdapter2 reads its size and entries directly, so it must
	 * be set first.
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
	 * Implements Serializable so a single row can be written with Java serialization and passed on
	 * by itself; all its fields are Strings, which are serializable.
	 */
	public static class RowsEntity implements Serializable
	{
		private String	f_user_id;
		private String	f_qrcode_id;
		private String	f_qrcode_name;
		private String	f_communityno;
		private String	f_buildno;
		private String	f_floorno;
		private String	f_roomno;
		/**
		 * Stored as text like every other field here, so callers must parse it before comparing
		 * weights as numbers.
		 */
		private String	f_weight;

		public  void setF_user_id(String f_user_id) {
			this.f_user_id = f_user_id;
		}

		public  void setF_qrcode_id(String f_qrcode_id) {
			this.f_qrcode_id = f_qrcode_id;
		}

		public  void setF_qrcode_name(String f_qrcode_name) {
			this.f_qrcode_name = f_qrcode_name;
		}

		public  void setF_communityno(String f_communityno) {
			this.f_communityno = f_communityno;
		}

		public  void setF_buildno(String f_buildno) {
			this.f_buildno = f_buildno;
		}

		public  void setF_floorno(String f_floorno) {
			this.f_floorno = f_floorno;
		}

		public  void setF_roomno(String f_roomno) {
			this.f_roomno = f_roomno;
		}

		public  void setF_weight(String f_weight) {
			this.f_weight = f_weight;
		}

		public String getF_user_id() {
			return f_user_id;
		}

		public String getF_qrcode_id() {
			return f_qrcode_id;
		}

		public String getF_qrcode_name() {
			return f_qrcode_name;
		}

		public String getF_communityno() {
			return f_communityno;
		}

		public String getF_buildno() {
			return f_buildno;
		}

		public String getF_floorno() {
			return f_floorno;
		}

		public String getF_roomno() {
			return f_roomno;
		}

		public String getF_weight() {
			return f_weight;
		}

	}
}
