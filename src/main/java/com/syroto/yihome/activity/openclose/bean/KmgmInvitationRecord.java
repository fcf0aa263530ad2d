/*
 * Models a response holding a list of invitation rows, each made of string fields.
 * KmgmCRActAdapter reads each row's name, valid date and flagExpiry to build its list.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/**
 * 邀请记录
 */
public class KmgmInvitationRecord extends BaseInfo
{
	/**
	 * Null until setRows is called. KmgmCRActAdapter calls size() on it directly, so it must be
	 * set before that adapter is used.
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

	public static class RowsEntity
	{
		private String	f_miaodou_name;
		private String	addr;
		private String	f_valid_date;
		private String	f_create_time;
		private String	f_invite_id;
		/**
		 * KmgmCRActAdapter compares this with "1" to choose the valid or invalid label; it is kept
		 * as a string, not a boolean.
		 */
		private String	flagExpiry;

		public String getFlagExpiry() {
			return flagExpiry;
		}

		public void setFlagExpiry(String flagExpiry) {
			this.flagExpiry = flagExpiry;
		}

		public void setF_miaodou_name(String f_miaodou_name)
		{
			this.f_miaodou_name = f_miaodou_name;
		}

		public void setAddr(String addr)
		{
			this.addr = addr;
		}

		public void setF_valid_date(String f_valid_date)
		{
			this.f_valid_date = f_valid_date;
		}

		public void setF_create_time(String f_create_time)
		{
			this.f_create_time = f_create_time;
		}

		public void setF_invite_id(String f_invite_id)
		{
			this.f_invite_id = f_invite_id;
		}

		public String getF_miaodou_name()
		{
			return f_miaodou_name;
		}

		public String getAddr()
		{
			return addr;
		}

		public String getF_valid_date()
		{
			return f_valid_date;
		}

		public String getF_create_time()
		{
			return f_create_time;
		}

		public String getF_invite_id()
		{
			return f_invite_id;
		}
	}
}
