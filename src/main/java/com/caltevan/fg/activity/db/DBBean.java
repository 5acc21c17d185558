/*
 * Base for objects stored one per row in a SQLite table named after their class. save, update and
 * delete build column values by reflection over the subclass's fields and pass them to a DBHelper.
 * The subclass, as its own ResultCallback, turns cursor rows back into objects. Only beans built
 * with a Context get a DBHelper, so beans from the no-argument constructor can't run any of these
 * operations.
 */
package com.caltevan.fg.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

public abstract class DBBean implements ResultCallback<DBBean> {

	/**
	 * Lowercased simple class name. SQLFactory creates the table with the name as written, and
	 * SQLite still matches it because its table names ignore ASCII case.
	 */
	private final String TABLE_NAME = getClass().getSimpleName().toLowerCase();
	private DBHelper dbHelper;

	public DBBean() {
	}

	public DBBean(Context context) {
		this.dbHelper = new DBHelper(context);
	}

	public DBHelper getDBHelper() {
		return dbHelper;
	}

	public String getTable() {
		return TABLE_NAME;
	}

	public boolean delete() {
		return dbHelper
				.delete(TABLE_NAME, " id=? ", new String[]{getId() + ""});
	}

	public long update() {
		ContentValues cv = makeContentValues();
		return dbHelper.update(TABLE_NAME, cv, "id=?", new String[]{getId() + ""});
	}

	public long save() {
		ContentValues cv = makeContentValues();
		return dbHelper.insert(TABLE_NAME, cv);
	}

	public List<? extends DBBean> getAll(String orderBy) {
		return dbHelper.find(TABLE_NAME, null, null, null, null, null, orderBy,
				this);
	}

	public boolean deleteAll() {
		return dbHelper.delete(TABLE_NAME, null, null);
	}

	/**
	 * Row key that update and delete match on. makeContentValues leaves it out, so on save SQLite
	 * assigns the key itself.
	 */
	public abstract int getId();

	//通过反射，获取对象的各个属性和值
	private ContentValues makeContentValues() {
		ContentValues cv = new ContentValues();
		try {
			// Reads only fields declared by the concrete subclass, not inherited ones, so DBBean's
			// own fields never become columns. A field named id is skipped, and fields of types
			// not listed below are left out.
			Field field[] = this.getClass().getDeclaredFields();
			for (int i = 0; i < field.length; i++) {
				field[i].setAccessible(true);
				String type = field[i].getType().getSimpleName();
				String fieldName = field[i].getName();
				if (fieldName.equals("id")) {
					continue;
				}
				if (type.equals("int")) {
					cv.put(fieldName, field[i].getInt(this));
				}
				if (type.equals("long")) {
					cv.put(fieldName, field[i].getLong(this));
				}
				if (type.equals("String")) {
					cv.put(fieldName, (String) field[i].get(this));
				}
				if (type.equals("boolean")) {
					cv.put(fieldName, field[i].getBoolean(this));
				}
				if (type.equals("double")) {
					cv.put(fieldName, field[i].getDouble(this));
				}
				if (type.equals("float")) {
					cv.put(fieldName, field[i].getFloat(this));
				}
				if (type.equals("byte")) {
					cv.put(fieldName, field[i].getByte(this));
				}
				if (type.equals("byte[]")) {
					cv.put(fieldName, (byte[]) field[i].get(this));

				}
			}
		} catch (IllegalArgumentException e) {
			// An exception ends the loop, and the values gathered up to that point are still
			// returned.
			Log.i("DBBean", "makeContentValues:" + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.i("DBBean", "makeContentValues:" + e.getMessage());
		}
		return cv;
	}

}
