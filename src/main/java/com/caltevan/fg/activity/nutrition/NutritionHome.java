/*
 * Nutrition menu screen with three image buttons: create plate, plate game and back. The create
 * and game buttons record a target in changePageFlag and play one shared animation, and its end
 * listener reads that flag to open the next screen and finish this one. Back, by button or key,
 * opens the home screen at once without the animation.
 */
package com.caltevan.fg.activity.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlate;
import com.caltevan.fg.controller.PageAnimation;
import com.caltevan.fg.utils.Config;

public class NutritionHome extends BaseActivity {

	private ImageView btn_creat_plate; // button for creat plate
	private ImageView btn_plate_game; // button for playing the plate game
	private ImageView btn_back; // button for back
	private AnimationSet mAnimationSet; // button animation
	private boolean showFillInformation = false; // if need to show fill
													// information page
	private int changePageFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.nutrition_home);
		// Listeners go on after init because the button fields are only assigned in setupView.
		btn_creat_plate.setOnClickListener(btnOnClickListener);
		btn_plate_game.setOnClickListener(btnOnClickListener);
		btn_back.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (getIntent().getExtras() != null) {
			// A missing key reads as false, the Bundle default.
			showFillInformation = getIntent().getExtras().getBoolean(
					"showFillInformationPage");
		}
		mAnimationSet = PageAnimation.NutritionHomeAnimation();
		// Both animated buttons share this listener, so the flag value at animation end decides
		// the target: tapping create then game before the end opens SelectPlate.
		mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = null;

				switch (changePageFlag) {
				case 1:
					intent = new Intent(context, CreatPlateDispalyPage.class);

					break;

				case 2:
					Config.CanStartGame2 = true;
					intent = new Intent(context, SelectPlate.class);

					break;

				case 3:
					intent = new Intent(context, HomeActivity.class);

					break;
				}

				// A flag of 0 leaves intent null, so nothing opens and the screen stays.
				if (intent != null) {
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void setupView() {
		super.setupView();
		btn_creat_plate = (ImageView) findViewById(R.id.iv_nutrition_creat_plate);
		btn_plate_game = (ImageView) findViewById(R.id.iv_nutrition_plate_game);
		btn_back = (ImageView) findViewById(R.id.btn_nutrition_back);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_nutrition_back:
				changePageFlag = 3;
				Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);
				NutritionHome.this.finish();
				break;

			case R.id.iv_nutrition_creat_plate:
				changePageFlag = 1;
				v.startAnimation(mAnimationSet);
				break;

			case R.id.iv_nutrition_plate_game:
				changePageFlag = 2;
				v.startAnimation(mAnimationSet);
				break;

			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 acts only on the first press, not on key-repeat events from holding
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			NutritionHome.this.finish();

		}
		return false;
	}
}
