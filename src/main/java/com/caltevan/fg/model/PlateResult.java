/*
 * Holds one saved plate game score. getBean reads the cursor's current row by the columns id, name
 * and score and copies it into a fresh PlateResult. Callers use the context constructor, and
 * getBean uses the private one.
 */
package com.caltevan.fg.model;

import android.content.Context;
import android.database.Cursor;

import com.caltevan.fg.activity.db.DBBean;

/**
 * a plate game score, a row of its table
 */
public class PlateResult extends DBBean {

	private int id;
	private String name;
	private int score;

	public PlateResult(Context context) {
		super(context);
	}

	private PlateResult() {
	}

	@Override
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public DBBean getBean(Cursor cursor) {
		// The row is copied into a new object made with the private constructor, so no Context is
		// passed to it.
		PlateResult result = new PlateResult();
		// The cursor must already be on a row, and getColumnIndex returns -1 for a column that is
		// missing.
		result.id = cursor.getInt(cursor.getColumnIndex("id"));
		result.name = cursor.getString(cursor.getColumnIndex("name"));
		result.score = cursor.getInt(cursor.getColumnIndex("score"));
		return result;
	}
}
