/*
 * Holds a garden's id and name, serializable so it can travel as an intent extra or in a saved
 * state.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import java.io.Serializable;

/** A garden picked as one of a shop's areas. */
public class Areas implements Serializable {

	/**
	 * Only plain getters and setters touch these fields.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
