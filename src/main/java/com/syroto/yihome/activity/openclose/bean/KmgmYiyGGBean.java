/*
 * Models a response whose data list holds entries made only of string fields. They include State,
 * Expiry, msg, DiscountId, DiscountName, Amt, UseRule, three Col values, and PicUrl, Url, Catego,
 * High and Width values numbered for slots 1 and 2. Every field has a plain getter and setter, and
 * none is derived from another.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

public class KmgmYiyGGBean extends BaseInfo
{
	/**
	 * Null until setData is called; the getter returns the same list, so edits made through it
	 * change this bean.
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

	public static class DataEntity
	{
		/**
		 * Most field names here start with a capital letter (State, Expiry, DiscountId), unlike
		 * the lower-case msg; each accessor adds get or set in front of that spelling.
		 */
		private String	State;
		private String	Expiry;
		private String	msg;
		private String	DiscountId;
		private String	DiscountName;
		private String	PicUrl;
		private String	Url;
		private String	PicUrl1;
		private String	Url1;
		private String	Catego1;
		private String	PicUrl2;
		private String	Url2;
		private String	Catego2;
		/**
		 * High1, Width1, High2 and Width2 are strings, so any sizing code must parse them first
		 * and decide how to handle text that is not a number.
		 */
		private String	High1;
		private String	Width1;
		private String	High2;
		private String	Width2;
		private String	Col1;
		private String	Col2;
		private String	Col3;
		private String	UseRule;

		public String getCol1() {
			return Col1;
		}

		/**
		 * The parameter col1 differs from the field Col1 only in case, so the unqualified
		 * assignment reaches the field. The same holds for the other lower-case parameters.
		 */
		public void setCol1(String col1) {
			Col1 = col1;
		}

		public String getCol2() {
			return Col2;
		}

		public void setCol2(String col2) {
			Col2 = col2;
		}

		public String getCol3() {
			return Col3;
		}

		public void setCol3(String col3) {
			Col3 = col3;
		}

		public String getUseRule() {
			return UseRule;
		}

		public void setUseRule(String useRule) {
			UseRule = useRule;
		}

		/**
		 * Declared among the methods rather than with the other fields; where it is declared has
		 * no effect on behaviour.
		 */
		private String Amt;
		public String getAmt() {
			return Amt;
		}

		public void setAmt(String amt) {
			Amt = amt;
		}

		public String getExpiry() {
			return Expiry;
		}

		public void setExpiry(String expiry) {
			Expiry = expiry;
		}

		/**
		 * Here the parameter has exactly the field's name, so this. is required. Without it, the
		 * setter would assign the parameter to itself and leave the field unchanged.
		 */
		public void setState(String State)
		{
			this.State = State;
		}

		public void setMsg(String msg)
		{
			this.msg = msg;
		}

		public void setDiscountId(String DiscountId)
		{
			this.DiscountId = DiscountId;
		}

		public void setDiscountName(String DiscountName)
		{
			this.DiscountName = DiscountName;
		}

		public void setPicUrl(String PicUrl)
		{
			this.PicUrl = PicUrl;
		}

		public void setUrl(String Url)
		{
			this.Url = Url;
		}

		public void setPicUrl1(String PicUrl1)
		{
			this.PicUrl1 = PicUrl1;
		}

		public void setUrl1(String Url1)
		{
			this.Url1 = Url1;
		}

		public void setCatego1(String Catego1)
		{
			this.Catego1 = Catego1;
		}

		public void setPicUrl2(String PicUrl2)
		{
			this.PicUrl2 = PicUrl2;
		}

		public void setUrl2(String Url2)
		{
			this.Url2 = Url2;
		}

		public void setCatego2(String Catego2)
		{
			this.Catego2 = Catego2;
		}

		public void setHigh1(String High1)
		{
			this.High1 = High1;
		}

		public void setWidth1(String Width1)
		{
			this.Width1 = Width1;
		}

		public void setHigh2(String High2)
		{
			this.High2 = High2;
		}

		public void setWidth2(String Width2)
		{
			this.Width2 = Width2;
		}

		public String getState()
		{
			return State;
		}

		public String getMsg()
		{
			return msg;
		}

		public String getDiscountId()
		{
			return DiscountId;
		}

		public String getDiscountName()
		{
			return DiscountName;
		}

		public String getPicUrl()
		{
			return PicUrl;
		}

		public String getUrl()
		{
			return Url;
		}

		public String getPicUrl1()
		{
			return PicUrl1;
		}

		public String getUrl1()
		{
			return Url1;
		}

		public String getCatego1()
		{
			return Catego1;
		}

		public String getPicUrl2()
		{
			return PicUrl2;
		}

		public String getUrl2()
		{
			return Url2;
		}

		public String getCatego2()
		{
			return Catego2;
		}

		public String getHigh1()
		{
			return High1;
		}

		public String getWidth1()
		{
			return Width1;
		}

		public String getHigh2()
		{
			return High2;
		}

		public String getWidth2()
		{
			return Width2;
		}
	}
}
