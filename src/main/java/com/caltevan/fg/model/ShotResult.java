/*
 * Holds one saved football game score. getBean copies the cursor's current row into a new
 * ShotResult by the columns id, name and score. The public constructor takes a Context, and the
 * private one serves getBean.
 */
package com.caltevan.fg.model;

import android.content.Context;
import android.database.Cursor;

import com.caltevan.fg.activity.db.DBBean;

/**
 * a football game score, a row of its table
 */
public class ShotResult extends DBBean {

	private int id;
	private String name;
	private int score;

	public ShotResult(Context context) {
		super(context);
	}

	private ShotResult() {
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
		// The copy comes from the private constructor, so it gets no Context, unlike the beans
		// that callers create.
		ShotResult result = new ShotResult();
		// The cursor has to be placed on a row, and a missing column name gives -1 from
		// getColumnIndex.
		result.id = cursor.getInt(cursor.getColumnIndex("id"));
		result.name = cursor.getString(cursor.getColumnIndex("name"));
		result.score = cursor.getInt(cursor.getColumnIndex("score"));
		return result;
	}
}
