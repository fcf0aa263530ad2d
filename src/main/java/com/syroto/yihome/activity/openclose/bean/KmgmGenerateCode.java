/*
 * Holds a single imgurl string, alongside whatever BaseInfo carries, read and written through a
 * plain getter and setter.
 */
package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

/**
 * 生成邀请码实体类
 */
public class KmgmGenerateCode extends BaseInfo
{
	private String	imgurl;


	public void setImgurl(String imgurl)
	{
		this.imgurl = imgurl;
	}



	public String getImgurl()
	{
		return imgurl;
	}


}
