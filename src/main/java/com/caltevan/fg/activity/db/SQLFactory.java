/*
 * Builds a CREATE TABLE statement from a class's declared fields, mapping integer-like and boolean
 * fields to INTEGER, String to TEXT, double and float to REAL, and byte[] to BLOB.
 */
package com.caltevan.fg.activity.db;

import java.lang.reflect.Field;

public class SQLFactory {

	public static String getCreateTableSQL(Class c) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE " + c.getSimpleName() + " ( ");
		Field fields[] = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			String type = field.getType().getSimpleName();
			String fieldName = field.getName();

			if (type.equals("long") || type.equals("int")
					|| type.equals("short") || type.equals("byte")
					|| type.equals("boolean")) {
				// An integer-typed field named id becomes INTEGER PRIMARY KEY, so SQLite fills it
				// in when save leaves it out.
				if (fieldName.equals("id")) {
					sql.append(fieldName + " INTEGER PRIMARY KEY");
				} else {
					sql.append(fieldName + " INTEGER ");
				}
			}
			if (type.equals("String")) {
				sql.append(fieldName + " TEXT ");
			}
			if (type.equals("double") || type.equals("float")) {
				sql.append(fieldName + " REAL ");
			}
			if (type.equals("byte[]")) {
				sql.append(fieldName + " BLOB ");
			}
			// Example: fields id:int and name:String give "CREATE TABLE X ( id INTEGER PRIMARY
			// KEY,name TEXT  ); ".
			if (i < (fields.length - 1)) {
				sql.append(",");
			} else {
				sql.append(" ); ");
			}
		}
		return sql.toString();
	}
}
