/*
 * Pause screen for the plate game. onCreate lays out select_plate_pause through BaseActivity.init,
 * then points both buttons at one shared listener. Resume calls onBackPressed, which closes this
 * screen and leaves the game beneath it. The main button clears Config.CanStartGame2, starts
 * HomeActivity and finishes both this screen and the SelectPlate held in the static selectPlate
 * field, so that field has to hold the game screen before the main button is pressed.
 */
package com.caltevan.fg.activity.nutrition.selectplate;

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

public class SelectPlatePause extends BaseActivity{

	private Button btn_resume,btn_main;

	public static SelectPlate selectPlate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// btn_resume and btn_main are assigned in setupView, and the next lines use them, so this
		// call has to come before the listeners are set.
		super.init(R.layout.select_plate_pause);

		btn_resume.setOnClickListener(btnOnClickListener);
		btn_main.setOnClickListener(btnOnClickListener);

	}

	@Override
	public void onAttachedToWindow() {
		// Before Ice Cream Sandwich the window is given the keyguard dialog type; on later
		// versions the type is left unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch(view.getId()){

				case R.id.btn_select_plate_pause_resume:
					onBackPressed();
					break;

				case R.id.btn_select_plate_pause_mian:

					// Clearing the flag stops the plate game from counting as startable once the
					// player has left it for the home screen.
					Config.CanStartGame2 = false;
					Intent mainIntent = new Intent(context,HomeActivity.class);
					startActivity(mainIntent);
					selectPlate.finish();
					finish();

					break;
			}

		}

	};

	@Override
	protected void setupView() {
		super.setupView();

		btn_resume = (Button)findViewById(R.id.btn_select_plate_pause_resume);
		btn_main = (Button)findViewById(R.id.btn_select_plate_pause_mian);

	}

}
