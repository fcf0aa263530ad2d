/*
 * Static helpers that answer questions about the signed-in user by reading the persisted UserInfo
 * through ObjectSaveUtil on every call; any read failure counts as logged out.
 */
package com.syroto.yihome.global;

import android.content.Context;

import com.syroto.yihome.http.model.UserInfo;
import com.solbelor.util.ObjectSaveUtil;

/**
 * 公用类
 */
public class AppCom {
	private static UserInfo user;

	/**
	 * 读出用户信息
	 * 
	 * @param context
	 * @return 用户信息，读取失败时为 null
	 */
	public static UserInfo getUserData(Context context) {
		try {
			user = (UserInfo) ObjectSaveUtil.readObject(context);
		} catch (Exception e) {
			return null;
		}
		return user;
	}

	/**
	 * 检验用户登录
	 * 
	 * @param context
	 * @return 是否已登录
	 */
	public static boolean isLogin(Context context) {
		// Each call refreshes the shared static user, and the getters below rely on this: they
		// call isLogin first and then read the user it has just loaded.
		try {
			user = (UserInfo) ObjectSaveUtil.readObject(context);
		} catch (Exception e) {
			return false;
		}
		if (user != null) {
			String id = user.getId();
			if (id != null && !"".equals(id)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getId(Context context) {
		if (isLogin(context)) {
			return user.getId() + "";
		}
		return "";
	}
	public static String getMyName(Context context) {
		if (isLogin(context)) {
			return user.getNickname() + "";
		}
		return "";
	}
	public static String getName(Context context) {
		if (isLogin(context)) {
			return user.getUsername() + "";
		}
		return "";
	}
	public static String getGid(Context context) {
		// The extra null check makes a missing garden or house id return an empty string rather
		// than the text null.
		if (isLogin(context) && user.getUsingGardenId()!=null) {
			return user.getUsingGardenId() + "";
		}
		return "";
	}
	public static String getHid(Context context){
		if (isLogin(context) && user.getUsingHouseId()!=null) {
			return user.getUsingHouseId() + "";
		}
		return "";
	}
}
