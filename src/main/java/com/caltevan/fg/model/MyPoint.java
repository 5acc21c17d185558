/*
 * Mutable integer x/y pair; the no-argument constructor places it at the origin (0, 0).
 */
package com.caltevan.fg.model;

public class MyPoint {
	
	private int Pointx;
	private int Pointy;
	
	public MyPoint()
	{
		this.Pointx=0;
		this.Pointy=0;
	}
	public MyPoint(int x,int y)
	{
		this.Pointx=x;
		this.Pointy=y;
	}
	
	public int getPointx() {
		return Pointx;
	}
	public void setPointx(int pointx) {
		Pointx = pointx;
	}
	public int getPointy() {
		return Pointy;
	}
	public void setPointy(int pointy) {
		Pointy = pointy;
	}
	

}
