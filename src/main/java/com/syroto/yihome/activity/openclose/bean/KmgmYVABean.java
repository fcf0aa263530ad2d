/*
 * Models a response whose data list holds entries of a name, addr and valid date, all strings.
 * Each entry is Serializable, so it can be passed on by itself.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class KmgmYVABean extends BaseInfo
{
	/**
	 * Null until setData is called. getData returns this same list, not a copy, so changes made
	 * through it alter the bean.
	 */
	private List<DataEntity> data;

	public void setData(List<DataEntity> data)
	{
		this.data = data;
	}

	public List<DataEntity> getData()
	{
		return data;
	}

	public static class DataEntity implements Serializable
	{
		private String	f_miaodou_name;
		private String	addr;
		private String	f_valid_date;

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
	}
}
