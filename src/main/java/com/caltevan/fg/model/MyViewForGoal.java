/*
 * View whose layout always uses a stored left edge in place of the one the parent passes.
 * currLeftX is static, so setting it through any instance moves every instance, while currLeftY
 * belongs to each instance and is not used in layout.
 */
package com.caltevan.fg.model;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MyViewForGoal extends View {

	
	private int currLeftY;
	private static int currLeftX;

	
	public MyViewForGoal(Context context) {
		super(context);
		Log.e("myview", "MyViewForGoal 1   "+this);
		currLeftY = 0;
	}

	public int getCurrLeftY() {
		return currLeftY;
	}

	public void setCurrLeftY(int currLeftY) {
		this.currLeftY = currLeftY;
	}
	
	public int getCurrLeftX() {
		return currLeftX;
	}

	public void setCurrLeftX(int currLeftX) {
		MyViewForGoal.currLeftX = currLeftX;
	}
	
	 protected void onLayout(boolean changed, int l, int t, int r, int b) {  
		 // Only the left edge is replaced; top, right and bottom pass through.
		 super.onLayout(changed, currLeftX, t, r, b);
	
	  }  
}
