/*
 * A process-wide registry of open Activities. Screens add and remove themselves, and the registry
 * is used to finish the newest screen or every screen of one class.
 */
package com.solbelor.util.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open screens, oldest first. */
public class ActManager {

	private static ActManager instance;
	/**
	 * Entries keep the order in which they were added, so the last entry is the newest screen.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActManager getAppManager() {
		if (instance == null) {
			instance = new ActManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes the newest screen. */
	public void finishActivity() {
		if (!activities.isEmpty()) {
			// The entry is taken out of the list and then finished, so it does not stay listed.
			activities.remove(activities.size() - 1).finish();
		}
	}

	/** Finishes every open screen of the class. */
	public void finishActivity(Class<?> cls) {
		// Iterating a copy lets entries be removed from the live list inside the loop. The class
		// match is exact, so subclasses are left open.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}
}
