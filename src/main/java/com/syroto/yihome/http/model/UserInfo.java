/*
 * Holds the signed-in user's ids and names together with the garden and house now in use. Only the
 * garden id and name and the house id have setters, so switching changes these in place; the house
 * name keeps the value it was read with.
 */
package com.syroto.yihome.http.model;

import java.io.Serializable;

/** The signed-in user, as the sign-in answers it; saved with ObjectSaveUtil. */
public class UserInfo implements Serializable {

	private String id;
	private String nickname;
	private String username;
	private String usingGardenId;
	private String usingGardenName;
	private String usingHouseId;
	private String usingHouseName;

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUsername() {
		return username;
	}

	public String getUsingGardenId() {
		return usingGardenId;
	}

	public void setUsingGardenId(String usingGardenId) {
		this.usingGardenId = usingGardenId;
	}

	public String getUsingGardenName() {
		return usingGardenName;
	}

	public void setUsingGardenName(String usingGardenName) {
		this.usingGardenName = usingGardenName;
	}

	public String getUsingHouseId() {
		return usingHouseId;
	}

	public void setUsingHouseId(String usingHouseId) {
		this.usingHouseId = usingHouseId;
	}

	public String getUsingHouseName() {
		return usingHouseName;
	}
}
