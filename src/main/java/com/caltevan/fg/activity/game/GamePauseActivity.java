/*
 * Shows the pause screen over the running game. Resume runs the default back handling and closes
 * only this screen. The main-menu button resets Config.CanStartGame, opens HomeActivity and
 * finishes both this screen and the GameActivity in the static gameActivity field, which must be
 * set before that button is pressed.
 */
package com.caltevan.fg.activity.game;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.utils.Config;

public class GamePauseActivity extends BaseActivity{

	private Button btn_resume,btn_main;
	
	public static GameActivity gameActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.game_pause);
		
		btn_resume.setOnClickListener(btnOnClickListener);
		btn_main.setOnClickListener(btnOnClickListener);
		
	}
	
	@Override
	public void onAttachedToWindow() {
		// Below Ice Cream Sandwich the window type becomes TYPE_KEYGUARD_DIALOG before the window
		// attaches; newer versions keep the default type.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	    super.onAttachedToWindow();
	}	
	
	View.OnClickListener btnOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch(view.getId()){
			
				case R.id.btn_gamepause_resume:
					// There is no onKeyDown override, so resume and the back key both finish only
					// this screen and leave the game activity open.
					onBackPressed();
					break;
					
				case R.id.btn_gamepause_main:
					
					Config.CanStartGame = false;
					Intent mainIntent = new Intent(context,HomeActivity.class);
					startActivity(mainIntent);
					gameActivity.finish();
					finish();
					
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
		
		btn_resume = (Button)findViewById(R.id.btn_gamepause_resume);
		btn_main = (Button)findViewById(R.id.btn_gamepause_main);
		
	}
	
	
	
}
