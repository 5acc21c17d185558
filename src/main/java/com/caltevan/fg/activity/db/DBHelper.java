/*
 * Opens the app's SQLite database and creates one table per class listed in DBRegistry, using SQL
 * that SQLFactory derives from the class fields; a version change drops and recreates them all.
 * Each of the query, find, findById, insert, update, delete and isExist helpers opens the
 * database, runs one statement and closes it again. Exceptions are logged and swallowed, so
 * callers see null, an empty list, false or -1 instead. Rows are turned into objects through a
 * RowMapper or ResultCallback supplied by the caller.
 */
package com.caltevan.fg.activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBHelper";

	public static final String DB_NAME = "fg.db";

	/**
	 * Modify this when existing table structure has been changed
	 */
	public static final int DB_VERSION = 1;

	/**
	 * Static and filled by createTableSQL, so every DBHelper instance shares the same table names
	 * and CREATE statements, index-aligned with DBRegistry.SAVE_TO_DB_CLASSES.
	 */
	private static String[] DB_CREATE_TABLE_SQLS;
	private static String[] TABLES = null;

	private Context mContext;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.mContext = context;
	}

	/**
	 * Rebuilds both arrays from the registry: TABLES[i] holds the class simple name and
	 * DB_CREATE_TABLE_SQLS[i] holds its CREATE TABLE statement.
	 */
	private void createTableSQL() {
		DB_CREATE_TABLE_SQLS = new String[DBRegistry.SAVE_TO_DB_CLASSES.length];
		TABLES = new String[DBRegistry.SAVE_TO_DB_CLASSES.length];

		for (int i = 0; i < DBRegistry.SAVE_TO_DB_CLASSES.length; i++) {
			Class c = DBRegistry.SAVE_TO_DB_CLASSES[i];
			TABLES[i] = c.getSimpleName();
			DB_CREATE_TABLE_SQLS[i] = SQLFactory.getCreateTableSQL(c);
		}
	}

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables and the initial population of the tables should
	 * happen.
	 * 
	 * @param db
	 *            The database.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		/** write SQL to create database tables below */
		Log.i("test", "DBHelper onCreate");
		createTableSQL();
		for (int i = 0; i < TABLES.length; i++) {
			db.execSQL(DB_CREATE_TABLE_SQLS[i]);
		}
	}

	/**
	 * Called when the database needs to be upgraded. The implementation should
	 * use this method to drop tables, add tables, or do anything else it needs
	 * to upgrade to the new schema version.
	 * 
	 * @param db
	 *            The database.
	 * @param oldVersion
	 *            The old database version.
	 * @param newVersion
	 *            The new database version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// table names are only filled in by onCreate, which may not have run in this process
		if (TABLES == null) {
			createTableSQL();
		}
		for (int i = 0; i < TABLES.length; i++) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLES[i]);
		}
		// Recreates the dropped tables empty, with the current field layout of each registered
		// class.
		onCreate(db);
	}

	/**
	 * Runs raw SQL and maps each row together with its 0-based index; three rows, for example,
	 * call mapRow with 0, 1 and 2. Returns null, not an empty list, when there are no rows or the
	 * query fails.
	 */
	public <T> List<T> query(String sql, String[] selectionArgs,
			RowMapper<T> rowMapper) {
		List<T> results = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			for (int i = 0; cursor.moveToNext(); i++) {
				if (results == null) {
					results = new ArrayList<T>(cursor.getCount());
				}
				results.add(rowMapper.mapRow(cursor, i));
			}
		} catch (Exception e) {
			Log.e(TAG, " ERROR : executeSQL->:" + e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return results;
	}

	/**
	 * The id is written straight into the where clause. Only the first matching row becomes a
	 * bean, and null comes back when nothing matches or an error occurs.
	 */
	public DBBean findById(String table, int id, ResultCallback<DBBean> callBack) {
		DBBean result = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			cursor = db
					.query(table, null, "id=" + id, null, null, null, null);
			if (cursor.moveToFirst()) {
				result = callBack.getBean(cursor);
			}
		} catch (Exception e) {
			Log.e(TAG, " ERROR : findById->" + table + " : " + e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * Takes the same arguments as SQLiteDatabase.query, and each row becomes a bean through
	 * callBack.getBean. The list is created up front, so an empty result or an error yields an
	 * empty list; if mapping fails midway, the rows mapped so far are kept.
	 */
	public List<? extends DBBean> find(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, ResultCallback<DBBean> callBack) {
		List<DBBean> results = new ArrayList<DBBean>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			cursor = db.query(table, columns, selection, selectionArgs, groupBy,
					having, orderBy);

			while (cursor.moveToNext()) {
				if (results == null) {
					results = new ArrayList<DBBean>(cursor.getCount());
				}
				results.add(callBack.getBean(cursor));
			}
		} catch (Exception e) {
			Log.e(TAG, " ERROR : find->" + table + " : " + e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return results;
	}

	/**
	 * Returns the new row ID from SQLiteDatabase.insert, which is -1 when the insert fails. -1
	 * also comes back if opening the database throws.
	 */
	public long insert(String tableName, ContentValues cv) {
		long ret = -1;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// The transaction is ended and the database closed in finally, so the connection is
			// released even when the insert throws.
			db.beginTransaction();
			ret = db.insert(tableName, null, cv);
		} catch (Exception e) {
			Log.e(TAG, " ERROR : insert->" + tableName + e.getMessage());
		} finally {
			if (db != null) {
				try {
					db.setTransactionSuccessful();
					db.endTransaction();
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the number of rows changed, which is 0 when the where clause matches nothing, or -1
	 * on an exception.
	 */
	public long update(String tableName, ContentValues values,
			String where, String[] whereArgs) {
		long ret = -1;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			ret = db.update(tableName, values, where, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, " ERROR : update->" + tableName + " : " + e.getMessage());
		} finally {
			if (db != null) {
				try {
					db.setTransactionSuccessful();
					db.endTransaction();
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Reports only whether the call threw, so deleting zero rows still returns true. A null where
	 * and whereArgs delete every row, which deleteAll relies on.
	 */
	public boolean delete(String tableName,String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean ret = true;
		try {
			db = this.getWritableDatabase();
			db.delete(tableName, where, whereArgs);
		} catch (Exception e) {
			ret = false;
			Log.e(TAG, " ERROR : delete->" + tableName + " : " + e.getMessage());
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * True when at least one row has the given id, and false when none matches or any error
	 * occurs.
	 */
	public boolean isExist(String table, int id) {
		boolean flag = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			cursor = db.query(table, null, "id=" + id, null, null, null, null);
			if (cursor.moveToFirst()) {
				flag = true;
			}
		} catch (Exception e) {
			Log.e(TAG, " ERROR : isExist : " + e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception e) {
				}
			}
		}
		return flag;
	}
}
