/*
 * Plain data holder for an advertisement, extending BaseInfo and exposing each field through a
 * getter and setter with no checks or conversion. It carries one set of lowercase fields (picture
 * URL, content, link, category and category id) and a second set of capitalised fields for two
 * numbered slots, each with its own picture URL, link, category, height and width, plus an ad id
 * and name.
 */
package com.syroto.yihome.fragment.model;

import com.syroto.yihome.http.model.BaseInfo;

public class AdInfo extends BaseInfo {
	
    private String picurl;
    private String content;
    private String url;
    private String catego;
    private String categoid;
    
	/**
	 * Capitalised field names are kept as declared; a field-name based JSON mapper such as the
	 * Gson used in YHResponse.getResult matches keys against these exact names, so renaming one
	 * leaves it null after parsing.
	 */
	private String Catego1;
	private String PicUrl2;
	private String Url2;
	private String Catego2;
	private String PicUrl1;
	private String Url1;
	/**
	 * Heights and widths are held as text, so a caller needing numbers must parse them and handle
	 * null or non-numeric values.
	 */
	private String High1;
	private String Width1;
	private String High2;
	private String Width2;
	private String AdId;
	private String AdName;

    
    
	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	public String getCatego() {
		return catego;
	}

	public void setCatego(String catego) {
		this.catego = catego;
	}

	public String getCategoid() {
		return categoid;
	}

	public void setCategoid(String categoid) {
		this.categoid = categoid;
	}

	public String getCatego1() {
		return Catego1;
	}

	public void setCatego1(String catego1) {
		Catego1 = catego1;
	}

	public String getPicUrl2() {
		return PicUrl2;
	}

	public void setPicUrl2(String picUrl2) {
		PicUrl2 = picUrl2;
	}

	public String getUrl2() {
		return Url2;
	}

	public void setUrl2(String url2) {
		Url2 = url2;
	}

	public String getCatego2() {
		return Catego2;
	}

	public void setCatego2(String catego2) {
		Catego2 = catego2;
	}

	public String getPicUrl1() {
		return PicUrl1;
	}

	public void setPicUrl1(String picUrl1) {
		PicUrl1 = picUrl1;
	}

	public String getUrl1() {
		return Url1;
	}

	public void setUrl1(String url1) {
		Url1 = url1;
	}

	public String getHigh1() {
		return High1;
	}

	public void setHigh1(String high1) {
		High1 = high1;
	}

	public String getWidth1() {
		return Width1;
	}

	public void setWidth1(String width1) {
		Width1 = width1;
	}

	public String getHigh2() {
		return High2;
	}

	public void setHigh2(String high2) {
		High2 = high2;
	}

	public String getWidth2() {
		return Width2;
	}

	public void setWidth2(String width2) {
		Width2 = width2;
	}

	public String getAdId() {
		return AdId;
	}

	public void setAdId(String adId) {
		AdId = adId;
	}

	public String getAdName() {
		return AdName;
	}

	public void setAdName(String adName) {
		AdName = adName;
	}

    
}
