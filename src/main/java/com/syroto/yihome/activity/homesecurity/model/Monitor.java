package com.syroto.yihome.activity.homesecurity.model;

import net.tsz.afinal.FinalDb;

import java.util.List;

/**
 * A TUTK camera, saved on the phone as a row of the FinalDb (DbHelp). The fields below are its
 * columns; what only lives while connected must be transient.
 */
public class Monitor {
	private int id;
	private String name;
	private String password;
	private String cuid;
	private String uid;
	private int quality;
	private String logo;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCuid() {
		return cuid;
	}

	public void setCuid(String cuid) {
		this.cuid = cuid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/** Saves the camera: over the saved row with its cuid, else as a new row. */
	public void saveDBMonitor(FinalDb db) {
		if (id == 0) {
			List<Monitor> saved = db.findAll(Monitor.class);
			for (Monitor m : saved) {
				if (m.cuid != null && m.cuid.equals(cuid)) {
					id = m.id;
				}
			}
		}
		if (id == 0) {
			db.save(this);
		} else {
			db.update(this);
		}
	}
}
