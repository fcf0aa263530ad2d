/*
 * Creates the t_users table the first time the database is opened; the caller supplies the file
 * name and the version.
 */
package com.syroto.yihome.activity.openclose.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The phone's door database: t_users holds the open records made while offline. */
public class DBOpenHandler extends SQLiteOpenHelper {

	public DBOpenHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite fills id on insert; every other column, the time included, is stored as TEXT.
		db.execSQL("CREATE TABLE t_users(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, miaodouid TEXT,"
				+ " categoid TEXT, msg TEXT, phone TEXT, TimeStr TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
