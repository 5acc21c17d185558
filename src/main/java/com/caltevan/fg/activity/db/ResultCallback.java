/*
 * Turns a cursor's current row into a bean. DBBean implements it, so getAll passes the bean
 * itself.
 */
package com.caltevan.fg.activity.db;

import android.database.Cursor;

public interface ResultCallback<T extends DBBean> {
	public abstract T getBean(Cursor cursor);
}
