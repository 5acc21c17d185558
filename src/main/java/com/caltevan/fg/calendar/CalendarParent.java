/*
 * Draws the week-day names across the top row of the view, then has its Grid draw the days over
 * the same canvas. The paint is set up once in the constructor from the app's resources.
 */
package com.caltevan.fg.calendar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.caltevan.fg.R;

/**
 * the week-day names above the grid of days
 */
public class CalendarParent implements CalendarElement {

	public Grid grid;
	private View view;
	private String[] weekNames;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarParent(View view) {
		this.view = view;
		Resources res = view.getResources();
		weekNames = res.getStringArray(R.array.week_name);
		paint.setColor(res.getColor(R.color.weekname_color));
		paint.setTextSize(res.getDimension(R.dimen.weekname_size));
		paint.setTextAlign(Paint.Align.CENTER);
		grid = new Grid(view);
	}

	@Override
	public void draw(Canvas canvas) {
		// The view is split into 7 columns and 7 rows. For example, at 700 x 700 each cell is 100
		// x 100, so name 2 is centred at x 250 with its baseline at y 60, which is 0.6 of the
		// first row.
		float cellWidth = view.getWidth() / 7f;
		float cellHeight = view.getHeight() / 7f;
		for (int i = 0; i < weekNames.length; i++) {
			canvas.drawText(weekNames[i], cellWidth * (i + 0.5f), cellHeight * 0.6f, paint);
		}
		grid.draw(canvas);
	}
}
