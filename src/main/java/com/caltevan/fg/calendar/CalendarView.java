/*
 * A month view that hands all drawing to a CalendarParent and turns a finished tap into a schedule
 * lookup. The constructor writes the Grid's month title into the hosting CalenderActivity's
 * tv_date, so the context passed in must be that activity. On ACTION_UP the touch point is mapped
 * to a day. A day with a Schedule is published through Config's static fields, and a handler
 * message then tells the activity to show it.
 */
package com.caltevan.fg.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.caltevan.fg.activity.calender.CalenderActivity;
import com.caltevan.fg.model.Schedule;
import com.caltevan.fg.utils.Config;

/**
 * the month view of the match calendar; a tap on a marked day opens its schedule
 */
public class CalendarView extends View {

	public CalendarParent ce;

	public CalendarView(Context context) {
		super(context);
		ce = new CalendarParent(this);
		((CalenderActivity) context).tv_date.setText(ce.grid.getSelectedDate());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ce.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Grid grid = ce.grid;
			int day = grid.getDay(event.getX(), event.getY());
			Schedule schedule = grid.getSchedule(day);
			if (schedule != null) {
				// Stored as year&month&day&weekday, with month 0-11 and weekday 0 (Sunday) to 6,
				// for the information screens to split on "&".
				Config.calenderSelectDate = grid.currentYear + "&" + grid.currentMonth
						+ "&" + day + "&" + grid.getWeekday(day);
				// A day with an opponent goes to the match handler; an event-only day, whose match
				// is "", goes to the second handler.
				if (!schedule.getMatch().equals("")) {
					Config.selectSchedul = schedule;
					CalenderActivity.showDataInfomationHandler.sendEmptyMessage(0);
				} else {
					Config.selectSchedul1 = schedule;
					CalenderActivity.showDataInfomationHandler1.sendEmptyMessage(0);
				}
			}
		}
		// Returning true for every action keeps the gesture, so ACTION_UP arrives here after
		// ACTION_DOWN.
		return true;
	}
}
