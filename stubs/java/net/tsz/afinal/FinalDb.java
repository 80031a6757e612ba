/*
 * Stand-in for afinal's FinalDb (a library no registry serves): maps classes onto tables of a
 * SQLite database, a table per class and a column per field, the field "id" the key.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

	private final SQLiteDatabase db;
	private final boolean isDebug;
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db, boolean isDebug) {
		this.db = db;
		this.isDebug = isDebug;
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug) {
		return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null), isDebug);
	}

	public void save(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields(entity.getClass())) {
				if (field.getName().equals("id")) {
					continue;
				}
				Object value = field.get(entity);
				values.put(field.getName(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		db.insert(table(entity.getClass()), null, values);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		String sql = "SELECT * FROM " + table(clazz) + (strWhere == null ? "" : " WHERE " + strWhere) + " ORDER BY id";
		debug(sql);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : fields(clazz)) {
					int column = cursor.getColumnIndex(field.getName());
					if (field.getType() == int.class) {
						field.setInt(entity, cursor.getInt(column));
					} else {
						field.set(entity, cursor.getString(column));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		String sql = "DELETE FROM " + table(clazz) + " WHERE " + strWhere;
		debug(sql);
		db.execSQL(sql);
	}

	public void deleteAll(Class<?> clazz) {
		db.delete(table(clazz), null, null);
	}

	/**
	 * Runs the query and returns its first row, or null when it has none.
	 */
	public ContentValues findDbModelBySQL(String strSQL) {
		debug(strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// The row comes back as ContentValues in this stub, while afinal returns its own
			// DbModel.
			ContentValues row = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, row);
			return row;
		} finally {
			cursor.close();
		}
	}

	private void debug(String sql) {
		if (isDebug) {
			Log.d("FinalDb", sql);
		}
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			// Only int and String fields are stored in this stub, so a field of any other type is
			// neither given a column nor saved or loaded, unlike afinal, which also maps types
			// such as long, boolean and Date.
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)
					&& (field.getType() == int.class || field.getType() == String.class)) {
				field.setAccessible(true);
				list.add(field);
			}
		}
		return list;
	}

	// the class's table, created when it is first used
	private synchronized String table(Class<?> clazz) {
		// The table is named by the class's simple name here, whereas afinal by default uses the
		// full class name with its dots turned into underscores.
		String name = clazz.getSimpleName();
		if (tables.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
			for (Field field : fields(clazz)) {
				sql.append(field.getName()).append(field.getName().equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT, "
						: field.getType() == int.class ? " INTEGER, " : " TEXT, ");
			}
			sql.setLength(sql.length() - 2);
			db.execSQL(sql.append(")").toString());
		}
		return name;
	}
}
