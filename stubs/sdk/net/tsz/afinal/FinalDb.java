package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for afinal's FinalDb (not served): keeps objects as rows of an SQLite database, one
 * table per class (named after the class), one column per field of a plain type. The int field
 * "id" is the row's key, given on save. Static and transient fields are not kept.
 */
public class FinalDb {
	private static final Map<String, FinalDb> dbs = new HashMap<String, FinalDb>();
	private final SQLiteDatabase db;

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static synchronized FinalDb create(Context context, String dbName) {
		String path = context.getApplicationContext().getDatabasePath(dbName).getPath();
		FinalDb fdb = dbs.get(path);
		if (fdb == null || !fdb.db.isOpen()) {
			fdb = new FinalDb(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			dbs.put(path, fdb);
		}
		return fdb;
	}

	/** Inserts the object as a new row and sets its id. */
	public synchronized boolean save(Object entity) {
		ContentValues values = values(entity);
		values.remove("id");
		long id = db.insert(table(entity.getClass()), null, values);
		if (id < 0) return false;
		try {
			Field f = field(entity.getClass(), "id");
			if (f != null) f.set(entity, (int) id);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	/** Writes the object over the row with its id. */
	public synchronized void update(Object entity) {
		ContentValues values = values(entity);
		db.update(table(entity.getClass()), values, "id=?", new String[]{values.getAsString("id")});
	}

	public synchronized <T> List<T> findAll(Class<T> cls) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table(cls), null, null, null, null, null, "id");
		try {
			while (c.moveToNext()) {
				T item = cls.getDeclaredConstructor().newInstance();
				for (Field f : fields(cls)) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) continue;
					Class<?> t = f.getType();
					if (t == String.class) f.set(item, c.getString(i));
					else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
					else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
					else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
					else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
				}
				list.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private final Map<Class<?>, String> tables = new HashMap<Class<?>, String>();

	private String table(Class<?> cls) {
		String name = tables.get(cls);
		if (name == null) {
			name = cls.getName().replace('.', '_').replace('$', '_');
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : fields(cls)) {
				if (f.getName().equals("id")) continue;
				Class<?> t = f.getType();
				sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT" : t == double.class || t == Double.class ? " REAL" : " INTEGER");
			}
			db.execSQL(sql.append(")").toString());
			tables.put(cls, name);
		}
		return name;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				if (v == null) values.putNull(f.getName());
				else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
				else values.put(f.getName(), v.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static Field field(Class<?> cls, String name) {
		for (Field f : fields(cls))
			if (f.getName().equals(name)) return f;
		return null;
	}

	private static List<Field> fields(Class<?> cls) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				Class<?> t = f.getType();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
				if (!(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) continue;
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}
}
