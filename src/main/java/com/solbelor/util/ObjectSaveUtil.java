/*
 * Stores one Java-serialized object in a fixed file under the app's files directory. saveObject
 * overwrites the file, and readObject reads it back.
 */
package com.solbelor.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Keeps one object (the signed-in user) in the app's own files. */
public class ObjectSaveUtil {

	private static final String FILE = "user.obj";

	public static void saveObject(Context context, Object object) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE)))) {
			out.writeObject(object);
		} catch (Exception e) {
			// Write failures are only printed, so the caller gets no sign that saving failed.
			e.printStackTrace();
		}
	}

	/** The saved object; throws when nothing is saved. */
	public static Object readObject(Context context) throws Exception {
		// A missing or unreadable file throws to the caller, which has to handle it, for example
		// on first start before anything was saved.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), FILE)))) {
			return in.readObject();
		}
	}
}
