/*
 * A plain view that carries one game item's state, set and read by the games. That state is the
 * laid-out position in x_2 and y_2, a last point, start and end times, the item and food type,
 * whether it is the right food, and whether it may still be used. This class only stores these
 * values and never draws or moves anything itself.
 */
package com.caltevan.fg.model;

import android.content.Context;
import android.view.View;

/**
 * a food, clock or ball that the games lay out by hand; x_2 and y_2 hold where it was laid out
 */
public class MyView extends View {

	private double x_2;
	private double y_2;
	private double lastx;
	private double lasty;
	private long fingeStartTime;
	private long fingeEndTime;
	private int itemType = 1; // 1 food, 2 clock, 3 ball
	private boolean rightFood;
	private int foodType; // 1 fruits, 2 grains, 3 vegetables, 4 protein
	/**
	 * An item starts out usable until a caller clears this flag.
	 */
	private boolean canUse = true;

	public MyView(Context context) {
		super(context);
	}

	/**
	 * This takes a double, so it overloads View.setX(float) instead of overriding it. It only
	 * stores the value, and the view stays where it is.
	 */
	public void setX(double x) {
		x_2 = x;
	}

	public void setY(double y) {
		y_2 = y;
	}

	public double getX_2() {
		return x_2;
	}

	public double getY_2() {
		return y_2;
	}

	public double getLastx() {
		return lastx;
	}

	public void setLastx(double lastx) {
		this.lastx = lastx;
	}

	public double getLasty() {
		return lasty;
	}

	public void setLasty(double lasty) {
		this.lasty = lasty;
	}

	public long getFingeStartTime() {
		return fingeStartTime;
	}

	public void setFingeStartTime(long fingeStartTime) {
		this.fingeStartTime = fingeStartTime;
	}

	public long getFingeEndTime() {
		return fingeEndTime;
	}

	public void setFingeEndTime(long fingeEndTime) {
		this.fingeEndTime = fingeEndTime;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public boolean isRightFood() {
		return rightFood;
	}

	public void setRightFood(boolean rightFood) {
		this.rightFood = rightFood;
	}

	public int getFoodType() {
		return foodType;
	}

	public void setFoodType(int foodType) {
		this.foodType = foodType;
	}

	public boolean isCanUse() {
		return canUse;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}
}
