/*
 * Draws a pie chart. updateParam checks and stores the bounds, colours, percentages and start
 * angle, then turns the percentages into sweep angles scaled to fill 360 degrees. onDraw fills one
 * wedge per colour, starting at startAngle and going clockwise, so the percentages need not add up
 * to 100.
 */
package com.caltevan.fg.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SectorChartView extends View
{
	private List<Integer> position = new ArrayList<Integer>();// 图表在屏幕的位置
	private List<Integer> colorList = new ArrayList<Integer>();// 颜色链表
	private List<Float> percentage = new ArrayList<Float>();// 百分比链表
	private List<Float> angleList = new ArrayList<Float>();// 角度链表
	private float startAngle = -90f;// 开始角度，就是起始点的角度位置

	public SectorChartView(Context context)
	{
		super(context);
	}

	/**
	 * 传入的参数分别是：(1)本控件的左上角的位置与右下角的位置;(2)每个区域的颜色(无透明色);(3)每个区域所占的百分比;(4)
	 * 饼状图开始画的位置的角度
	 * 
	 * @param position
	 * @param colorList
	 * @param percentage
	 * @param startAngle
	 */
	public boolean updateParam(List<Integer> position,
			List<Integer> colorList, List<Float> percentage, float startAngle)
	{
		// Input is refused unless there are exactly four bounds (left, top, right, bottom) and one
		// percentage for each colour in a non-empty list. On false, nothing stored changes.
		if (position.size() == 4 && colorList.size() > 0
				&& percentage.size() > 0 && percentage.size() == colorList.size())
		{
			this.position = position;
			this.colorList = colorList;
			this.percentage = percentage;
			this.startAngle = startAngle;
			changePercentageToAngle();
			return true;
		}
		return false;
	}

	/**
	 * 把百分比转换成角度
	 */
	private void changePercentageToAngle()
	{
		angleList.clear();
		float tempSum = 0;
		int i;
		for (i = 0; i < percentage.size(); i++)
		{
			tempSum += percentage.get(i);
		}
		for (i = 0; i < percentage.size(); i++)
		{
			// Each share is divided by the total, so 30 and 10 become 270 and 90 degrees.
			angleList.add(percentage.get(i) / tempSum * 360f);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setColor(Color.RED);
		p.setAntiAlias(true);
		p.setDither(true);
		RectF oval = new RectF(position.get(0), position.get(1),
				position.get(2), position.get(3));
		for (int i = 0; i < colorList.size(); i++)
		{
			p.setColor(colorList.get(i));
			canvas.drawArc(oval, startAngle, angleList.get(i), true, p);
			// Adds to the field itself, but the sweeps total 360, so the next onDraw starts at the
			// same angle on the circle: -90 becomes 270.
			startAngle += angleList.get(i);// 上一次的角度加上下一次开始的角度，就是开始角度的位置
		}
	}
}
