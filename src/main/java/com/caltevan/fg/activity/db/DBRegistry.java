/*
 * Classes that DBHelper gives a table, in the order they are created.
 */
package com.caltevan.fg.activity.db;

import com.caltevan.fg.model.PlateResult;
import com.caltevan.fg.model.ShotResult;

public class DBRegistry {
	public static final Class[] SAVE_TO_DB_CLASSES = { ShotResult.class,
			PlateResult.class };

}
