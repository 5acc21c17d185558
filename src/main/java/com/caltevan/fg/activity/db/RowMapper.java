/*
 * Maps the cursor's current row and its 0-based position to a result for DBHelper.query.
 */
package com.caltevan.fg.activity.db;

import android.database.Cursor;

public interface RowMapper<T> {
	public abstract T mapRow(Cursor cursor, int rowIndex);
}
