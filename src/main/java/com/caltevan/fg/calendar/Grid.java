/*
 * Lays the shown month out on a grid of seven equal columns and seven equal rows. Days leave the
 * top row empty and fill one week per row from Sunday. currentYear and currentMonth start at today
 * and are public so that other code can change the month. draw, getDay and getWeekday all take the
 * first weekday and the month length from firstDay, so the drawn cells and the tap hit-test always
 * agree. A day is marked when Config.scheduleList has an entry for it.
 */
package com.caltevan.fg.calendar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.caltevan.fg.R;
import com.caltevan.fg.model.Schedule;
import com.caltevan.fg.utils.Config;

import java.util.Calendar;

/**
 * the days of the current month, in rows of a week below the week-day names
 */
public class Grid implements CalendarElement {

	public int currentYear;
	public int currentMonth; // 0-11
	private int todayYear, todayMonth, todayDay;
	private View view;
	private String[] monthNames;
	private Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint todayPaint = new Paint();
	private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Grid(View view) {
		this.view = view;
		Calendar today = Calendar.getInstance();
		currentYear = todayYear = today.get(Calendar.YEAR);
		currentMonth = todayMonth = today.get(Calendar.MONTH);
		todayDay = today.get(Calendar.DAY_OF_MONTH);
		Resources res = view.getResources();
		monthNames = res.getStringArray(R.array.month_name);
		dayPaint.setColor(res.getColor(R.color.day_color));
		dayPaint.setTextSize(res.getDimension(R.dimen.day_size));
		dayPaint.setTextAlign(Paint.Align.CENTER);
		todayPaint.setColor(res.getColor(R.color.today_background_color));
		markPaint.setColor(res.getColor(R.color.recordremind_background));
	}

	// the month and year shown above the calendar
	public String getSelectedDate() {
		return monthNames[currentMonth] + " " + currentYear;
	}

	private Calendar firstDay() {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time and any other set fields, so the Calendar holds only the
		// year, the month and day 1.
		calendar.clear();
		calendar.set(currentYear, currentMonth, 1);
		return calendar;
	}

	// 0 Sunday - 6 Saturday
	public int getWeekday(int day) {
		// Example: if the 1st falls on a Wednesday, DAY_OF_WEEK is 4, so the 1st is weekday 3 and
		// the 10th is (3 + 9) % 7 = 5, a Friday.
		return (firstDay().get(Calendar.DAY_OF_WEEK) - 1 + day - 1) % 7;
	}

	// the day of the month at a point of the view, 0 where there is none
	public int getDay(float x, float y) {
		int column = (int) (x / (view.getWidth() / 7f));
		// Each row is a seventh of the height; subtracting 1 skips the header row, so a tap in the
		// top seventh gives row -1 and day 0.
		int row = (int) (y / (view.getHeight() / 7f)) - 1;
		if (row < 0 || column < 0 || column > 6) {
			return 0;
		}
		// Example: with the 1st on weekday 3, row 0 column 5 gives 0 + 5 - 3 + 1 = day 3, while
		// column 1 gives -1, a blank leading cell. Blank cells and cells past the month's last day
		// both return 0.
		int day = row * 7 + column - getWeekday(1) + 1;
		return day <= firstDay().getActualMaximum(Calendar.DAY_OF_MONTH) && day > 0 ? day : 0;
	}

	public Schedule getSchedule(int day) {
		// A linear scan in which the first entry for the day wins; day 0 matches no entry in the
		// list.
		for (Schedule schedule : Config.scheduleList) {
			if (schedule.isOn(currentYear, currentMonth, day)) {
				return schedule;
			}
		}
		return null;
	}

	@Override
	public void draw(Canvas canvas) {
		float cellWidth = view.getWidth() / 7f;
		float cellHeight = view.getHeight() / 7f;
		int days = firstDay().getActualMaximum(Calendar.DAY_OF_MONTH);
		int first = getWeekday(1);
		for (int day = 1; day <= days; day++) {
			// cell counts from the top-left day cell. cell % 7 is the column and cell / 7 + 1 the
			// row, where the +1 is the header row that getDay also skips.
			int cell = first + day - 1;
			float left = cellWidth * (cell % 7);
			float top = cellHeight * (cell / 7 + 1);
			// The today background is drawn only while the shown month is today's month.
			if (currentYear == todayYear && currentMonth == todayMonth && day == todayDay) {
				canvas.drawRect(left, top, left + cellWidth, top + cellHeight, todayPaint);
			}
			if (getSchedule(day) != null) {
				canvas.drawCircle(left + cellWidth / 2, top + cellHeight / 2,
						Math.min(cellWidth, cellHeight) / 2.5f, markPaint);
			}
			// The text is centred by the paint's CENTER alignment, with its baseline at 0.65 of
			// the cell height.
			canvas.drawText(String.valueOf(day), left + cellWidth / 2, top + cellHeight * 0.65f, dayPaint);
		}
	}
}
