package com.caltevan.fg.calendar;

import android.graphics.Canvas;

/**
 * just like buttons,labels...
 * 
 */
public interface CalendarElement {
	/** draws this element on the canvas */
	void draw(Canvas canvas);
}
