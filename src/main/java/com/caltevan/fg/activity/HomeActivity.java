/*
 * Home menu with five image buttons. Each tap plays a kick sound, and the first tap accepted flies
 * a football animation; when it ends, the matching screen starts and this one finishes. A tap
 * stores its destination code in buttonFlag and sets isClickBtn, which turns away any later tap,
 * so only one destination is chosen. The back key opens an exit dialog built on the base class's
 * dialog, and its yes button ends the process.
 */
package com.caltevan.fg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.about.AboutActivity;
import com.caltevan.fg.activity.calender.CalenderActivity;
import com.caltevan.fg.activity.game.GameActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlateHelp;
import com.caltevan.fg.controller.MediaPlayerContrller;
import com.caltevan.fg.controller.PageAnimation;
import com.caltevan.fg.utils.Config;

public class HomeActivity extends BaseActivity {

	private ImageView gifview1, gifview2, gifview3, gifview4, gifview5;

	private MediaPlayerContrller mMediaPlayerContrller;
	/**
	 * The second and third buttons map to codes 3 and 2, so the codes do not follow the button
	 * order.
	 */
	private int buttonFlag = 0; // 0: default; 1: play the football game; 2:
								// create the plate; 3: select plate; 4: look up
								// the calender; 5: learn about
	private boolean isClickBtn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.home);
		System.out.println("SCREEN_WIDTH = " + Config.SCREEN_WIDTH);
		System.out.println("SCREEN_HEIGHT = " + Config.SCREEN_HEIGHT);
		System.out.println(this);
		// Created before any tap can reach the listener, which plays the kick sound through it.
		mMediaPlayerContrller = new MediaPlayerContrller(context);
		// Listeners are attached after init, because setupView, which runs inside init, is what
		// assigns the gifview fields.
		gifview1.setOnClickListener(btnOnClickListener);
		gifview2.setOnClickListener(btnOnClickListener);
		gifview3.setOnClickListener(btnOnClickListener);
		gifview4.setOnClickListener(btnOnClickListener);
		gifview5.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
	}

	@Override
	protected void setupView() {
		super.setupView();

		gifview1 = (ImageView) findViewById(R.id.btn_home_bottom_1);
		gifview2 = (ImageView) findViewById(R.id.btn_home_bottom_2);
		gifview3 = (ImageView) findViewById(R.id.btn_home_bottom_3);
		gifview4 = (ImageView) findViewById(R.id.btn_home_bottom_4);
		gifview5 = (ImageView) findViewById(R.id.btn_home_bottom_5);
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The sound plays on every tap, including taps ignored because a button was already
			// chosen.
			mMediaPlayerContrller.startStationMusic(R.raw.kick_ball);
			switch (v.getId()) {
			case R.id.btn_home_bottom_1:
				if (!isClickBtn) {
					buttonFlag = 1;
					// Each button gets its own x shift (100, 50, 0, -100, -100) and the same -150
					// y shift for the football flight.
					gifview1.startAnimation(prepareAnimation(
							100.0F, -150.0F,
							buttonFlag));
					isClickBtn = true;
				}
				break;
			case R.id.btn_home_bottom_2:
				if (!isClickBtn) {
					buttonFlag = 3;
					gifview2.startAnimation(prepareAnimation(
							50.0F, -150.0F,
							buttonFlag));
					isClickBtn = true;
				}
				break;
			case R.id.btn_home_bottom_3:
				if (!isClickBtn) {
					buttonFlag = 2;
					gifview3.startAnimation(prepareAnimation(
							0.0F, -150.0F,
							buttonFlag));
					isClickBtn = true;
				}
				break;
			case R.id.btn_home_bottom_4:
				if (!isClickBtn) {
					buttonFlag = 4;
					gifview4.startAnimation(prepareAnimation(
							-100.0F,
							-150.0F, buttonFlag));
					isClickBtn = true;
				}
				break;
			case R.id.btn_home_bottom_5:
				if (!isClickBtn) {
					buttonFlag = 5;
					gifview5.startAnimation(prepareAnimation(
							-100.0F,
							-150.0F, buttonFlag));
					isClickBtn = true;
				}
				break;
			default:
				break;
			}
		}
	};

	private AnimationSet prepareAnimation(float moveX, float moveY, int flag) {
		AnimationSet mAnimationSet = PageAnimation.FootballFlyAnimation(moveX,
				moveY);
		mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Reads the buttonFlag field when the animation ends; isClickBtn keeps it from
				// changing after the first tap, so it still holds that tap's code.
				changeActivity(buttonFlag);
			}
		});
		return mAnimationSet;
	}

	private void changeActivity(int buttonFlag) {
		Intent intent = null;
		switch (buttonFlag) {
		case 1:
			intent = new Intent(context, GameActivity.class);
			break;
		case 2:
			intent = new Intent(context, CreatPlateDispalyPage.class);
			// Both plate screens get this extra set to true; for example, code 2 opens
			// CreatPlateDispalyPage with showFillInformationPage true.
			intent.putExtra("showFillInformationPage", true);
			break;
		case 3:
			intent = new Intent(context, SelectPlateHelp.class);
			intent.putExtra("showFillInformationPage", true);
			break;
		case 4:
			intent = new Intent(context, CalenderActivity.class);
			break;
		case 5:
			intent = new Intent(context, AboutActivity.class);
			break;
		default:
			break;
		}
		// An unknown code leaves intent null, so nothing starts and this screen stays open.
		if (intent != null) {
			startActivity(intent);
			finish();
		}
	}

	@Override
	public AlertDialog.Builder buildAlertDialog(String title,
			String message, String target) {
		// The base builder keeps its key listener; setting the buttons again replaces its no-op
		// ones, so yes ends the process and no cancels the dialog.
		return super
				.buildAlertDialog(title, message, target)
				.setPositiveButton(
						context.getResources().getString(R.string.dialog_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								System.gc();
								System.exit(0);
							}
						})
				.setNegativeButton(
						context.getResources().getString(R.string.dialog_no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press of a held back key opens the dialog, so
		// holding the key does not stack dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			buildAlertDialog(
					context.getResources().getString(
							R.string.dialog_system_message),
					context.getResources().getString(R.string.dialog_exit),
					"exit").show();
		}
		// No key is passed on to super.onKeyDown here.
		return false;
	}

}
