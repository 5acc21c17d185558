/*
 * Shows the food list layout, and its one button closes the screen with finish.
 */
package com.caltevan.fg.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;

public class FoodListActivity extends BaseActivity{

	private ImageView btn_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.food_list);

		// This needs btn_next to be set already, so setupView must have run by the time init
		// returns; otherwise this line throws.
		btn_next.setOnClickListener(btnOnClickListener);
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			// Only the next button's id is handled, and clicks from any other view do nothing.
			switch(view.getId()){
				case R.id.btn_foodlist_next:
					finish();
					break;
			}
		}

	};

	@Override
	protected void setupView() {
		super.setupView();

		btn_next = (ImageView)findViewById(R.id.btn_foodlist_next);
	}

}
