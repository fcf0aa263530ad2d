/*
 * Caches the saved TUTK cameras per cuid, read from the database DbHelp last opened. Every screen
 * therefore shares the same Monitor objects and their connection state.
 */
package com.syroto.yihome.activity.homesecurity.widget;

import com.syroto.yihome.activity.homesecurity.model.Monitor;

import net.tsz.afinal.FinalDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved TUTK cameras, by cuid, read from DbHelp's database. A list once read is kept, so the
 * screens work on the same Monitor objects while they connect.
 */
public class MonitorManager {
	private static MonitorManager instance;
	/**
	 * Maps a cuid to the cameras that have it. An empty list is not kept as final and is read
	 * again.
	 */
	private final Map<String, List<Monitor>> lists = new HashMap<String, List<Monitor>>();
	/** The database the kept lists were read from. */
	private FinalDb from;

	public static synchronized MonitorManager getInstance() {
		if (instance == null) {
			instance = new MonitorManager();
		}
		return instance;
	}

	/** The saved cameras with this cuid; null before any screen opened the database. */
	public synchronized List<Monitor> getVideoList(String cuid) {
		// A different database handle, compared by identity, drops every kept list, because those
		// objects came from the old handle.
		if (DbHelp.opened() != from) {
			lists.clear();
			from = DbHelp.opened();
		}
		List<Monitor> list = lists.get(cuid);
		// A missing or empty list is read again, so a camera saved after an empty read still shows
		// up.
		if (list == null || list.isEmpty()) {
			FinalDb db = DbHelp.opened();
			if (db == null) {
				return null;
			}
			list = new ArrayList<Monitor>();
			// Reads every row and keeps those whose cuid matches exactly. A null cuid throws here.
			for (Monitor m : db.findAll(Monitor.class)) {
				if (cuid.equals(m.getCuid())) {
					list.add(m);
				}
			}
			lists.put(cuid, list);
		}
		return list;
	}
}
