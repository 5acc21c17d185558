/*
 * Tests the calendar screen. The title follows the arrow buttons across a year end. Tapping a
 * match day opens showInformation and an event-only day opens showInformation1, while empty days
 * and the header open nothing. The back button returns home. tap finds the CalendarView inside
 * rl_calender_body_3 and aims at a cell centre using the same seven-by-seven layout as Grid, so it
 * depends on that layout. The days tested come from Config.scheduleList, so the calendar is first
 * stepped from today's month to theirs.
 */
package com.caltevan.fg.activity.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalenderActivityTest {

	/**
	 * Expected titles indexed 0-11 as Calendar.MONTH counts months; they have to match the app's
	 * month_name array.
	 */
	private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
			"July", "August", "September", "October", "November", "December"};

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_calender_top)).getText().toString();
	}

	private static void click(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	// taps the cell of a day of March 2027, or the week-day header when day is 0
	private static Intent tap(CalenderActivity calendar, int day) {
		View view = ((ViewGroup) calendar.findViewById(R.id.rl_calender_body_3)).getChildAt(0);
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(2027, Calendar.MARCH, 1);
		// The same sum as Grid.getWeekday: the first day's weekday (0 Sunday) plus the days after
		// it gives the cell index counted from the first day row.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
		// A column centre is (column + 0.5) sevenths of the width. A day row centre adds 1.5 rows,
		// one for the header and half a cell. Day 0 aims at the middle of the header's top half,
		// which Grid.getDay maps to row -1.
		float x = day == 0 ? view.getWidth() / 2f : view.getWidth() / 7f * (cell % 7 + 0.5f);
		float y = day == 0 ? view.getHeight() / 14f : view.getHeight() / 7f * (cell / 7 + 1.5f);
		long now = SystemClock.uptimeMillis();
		// Both DOWN and UP are sent, since CalendarView acts only on UP and needs the gesture it
		// began with DOWN.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs the handler message sent for the tapped day, which is what starts the information
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(calendar).getNextStartedActivity();
	}

	private static String line(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void titleShowsThisMonthAndFollowsTheArrowsAcrossTheYear() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		CalenderActivity calendar = Robolectric.buildActivity(CalenderActivity.class).setup().get();
		assertEquals(MONTHS[today.get(Calendar.MONTH)] + " " + year, title(calendar));
		// Example: from April, month 3, it takes 11 - 3 = 8 right clicks to reach December; the
		// next one wraps into January of the next year and a left click wraps back.
		click(calendar, R.id.btn_calender_body_right, 11 - today.get(Calendar.MONTH));
		assertEquals("December " + year, title(calendar));
		click(calendar, R.id.btn_calender_body_right, 1);
		assertEquals("January " + (year + 1), title(calendar));
		click(calendar, R.id.btn_calender_body_left, 1);
		assertEquals("December " + year, title(calendar));
	}

	@Test
	public void tappedDaysOpenTheirMatchOrEventAndEmptyDaysNothing() {
		Calendar today = Calendar.getInstance();
		CalenderActivity calendar = Robolectric.buildActivity(CalenderActivity.class).setup().get();
		// Twelve steps per year of difference plus the difference of month indexes, with 2 as the
		// target month; a negative count means clicking left.
		int steps = (2027 - today.get(Calendar.YEAR)) * 12 + 2 - today.get(Calendar.MONTH);
		click(calendar, steps > 0 ? R.id.btn_calender_body_right : R.id.btn_calender_body_left, Math.abs(steps));
		assertEquals("March 2027", title(calendar));
		shadowOf(Looper.getMainLooper()).idle();

		// Day 1 has no entry, and the header tap maps to day 0, so neither starts a screen.
		assertNull(tap(calendar, 1));
		assertNull(tap(calendar, 0));

		Intent match = tap(calendar, 6);
		assertEquals(showInformation.class.getName(), match.getComponent().getClassName());
		showInformation info = Robolectric.buildActivity(showInformation.class, match).setup().get();
		// The information screen's window keeps the plain application type at the SDK level the
		// test runs on.
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, info.getWindow().getAttributes().type);
		assertEquals("Saturday , March 6", line(info, R.id.tv_showinformation_line_2));
		assertEquals("vs  Riverside Rovers", line(info, R.id.tv_showinformation_line_3));
		assertEquals("3:00 PM  at  Caltevan Park", line(info, R.id.tv_showinformation_line_4));
		info.findViewById(R.id.btn_showinformation_back).performClick();
		assertTrue(info.isFinishing());

		// A day with both a match and an event fills all six lines: date, opponent, time and
		// place, then event title, place and time.
		info = Robolectric.buildActivity(showInformation.class, tap(calendar, 27)).setup().get();
		String[] expected = {"Saturday , March 27", "vs  Northfield United", "3:00 PM  at  Caltevan Park",
				"Meet the Players", "Fan Zone", "1:00 PM"};
		int[] lines = {R.id.tv_showinformation_line_1, R.id.tv_showinformation_line_2,
				R.id.tv_showinformation_line_3, R.id.tv_showinformation_line_4,
				R.id.tv_showinformation_line_5, R.id.tv_showinformation_line_6};
		for (int i = 0; i < lines.length; i++) {
			assertEquals(expected[i], line(info, lines[i]));
		}

		// An entry whose match is "" is routed through the second handler to showInformation1,
		// which shows only the event's four lines.
		Intent event = tap(calendar, 20);
		assertEquals(showInformation1.class.getName(), event.getComponent().getClassName());
		showInformation1 info1 = Robolectric.buildActivity(showInformation1.class, event).setup().get();
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, info1.getWindow().getAttributes().type);
		assertEquals("Kids Healthy Food Day", line(info1, R.id.tv_showinformation_line_1));
		assertEquals("Caltevan Park", line(info1, R.id.tv_showinformation_line_2));
		assertEquals("Gate B", line(info1, R.id.tv_showinformation_line_3));
		assertEquals("11:00 AM", line(info1, R.id.tv_showinformation_line_4));
		info1.findViewById(R.id.btn_showinformation_back).performClick();
		assertTrue(info1.isFinishing());
	}

	@Test
	public void backButtonReturnsHome() {
		CalenderActivity calendar = Robolectric.buildActivity(CalenderActivity.class).setup().get();
		calendar.findViewById(R.id.btn_calender_back).performClick();
		Intent next = shadowOf(calendar).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(calendar.isFinishing());
	}
}
