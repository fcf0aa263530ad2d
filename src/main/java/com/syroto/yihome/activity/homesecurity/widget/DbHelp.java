/*
 * Opens the camera database through FinalDb and remembers the last handle for code that has no
 * Context.
 */
package com.syroto.yihome.activity.homesecurity.widget;

import android.content.Context;

import net.tsz.afinal.FinalDb;

/** The phone's camera database. */
public class DbHelp {
	static final String NAME = "yihome_monitor.db";
	private static FinalDb db;

	/** The database, opened again when it was closed. */
	public static synchronized FinalDb getInstance(Context context) {
		// Runs on every call. The application context is used so the handle does not hold on to a
		// screen.
		db = FinalDb.create(context.getApplicationContext(), NAME);
		return db;
	}

	/** The database once a screen has opened it, else null. */
	static synchronized FinalDb opened() {
		return db;
	}
}
