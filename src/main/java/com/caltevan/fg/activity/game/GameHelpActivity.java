/*
 * Shows the help screen with three buttons. Start closes it and marks the game as ready through
 * Config.CanStartGame, food items opens FoodListActivity, and tutorial opens the Video activity.
 * The back key instead abandons the game: it opens HomeActivity and finishes the GameActivity
 * stored in the static gameActivity field, which must be set before back is pressed.
 */
package com.caltevan.fg.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.Video;
import com.caltevan.fg.utils.Config;

public class GameHelpActivity extends BaseActivity{
	
private Button btn_start,btn_fooditem,btn_video;
	
	public static GameActivity gameActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.init(R.layout.game_help);
		

		btn_start.setOnClickListener(btOnclockListener);
		btn_fooditem.setOnClickListener(btOnclockListener);
		btn_video.setOnClickListener(btOnclockListener);
		
	}
	
	View.OnClickListener btOnclockListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.btn_game_help_start:
					
					// This is the only place here that sets CanStartGame to true; finish() returns
					// to the activity beneath rather than starting a new game screen.
					Config.CanStartGame = true;
					
					finish();
					
					break;
				case R.id.btn_game_help_fooditem:
					Intent fooditemIntent = new Intent(context,FoodListActivity.class);
					
					startActivity(fooditemIntent);
					
					break;
					
				case R.id.btn_game_help_tutorial:
					Config.videoBgFlag = true;
					// videoFlag is false here, while the end screen sets it true before opening
					// the same Video activity.
					Config.videoFlag = false;
					Intent videoIntent = new Intent(context,Video.class);
					startActivity(videoIntent);
					
					break;
			}
			
		}
		
		
		
	};
	
	@Override
	protected void setupData() {
		super.setupData();
		
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		btn_start = (Button)findViewById(R.id.btn_game_help_start);
		btn_fooditem = (Button)findViewById(R.id.btn_game_help_fooditem);
		btn_video = (Button)findViewById(R.id.btn_game_help_tutorial);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the start button, back leaves CanStartGame unchanged and closes the game screen
		// as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			
			Intent mainIntent = new Intent(context,HomeActivity.class);
			startActivity(mainIntent);
			gameActivity.finish();
			finish();
			
		}
		return false;
	}

}
