/*
 * Base for the app's screens. onCreate locks landscape, loads the shared font into Config once,
 * runs the setupData hook, then records screen size and language in Config. Subclasses call
 * super.onCreate and then init, which sets the content view and runs setupView, so data is ready
 * before views are bound. buildAlertDialog returns an unshown builder whose buttons do nothing;
 * subclasses replace the buttons and call show.
 */
package com.caltevan.fg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.caltevan.fg.R;
import com.caltevan.fg.utils.Config;

public class BaseActivity extends Activity {
	protected Context context;
	private AlertDialog.Builder dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // landscape
																			// screen
		if (Config.fontFace == null) {
			Config.fontFace = Typeface.createFromAsset(getAssets(),
					"fonts/croc.ttf");
		}

		// initActivity, and so each subclass's setupData, runs before the screen size and language
		// below are refreshed for this screen.
		initActivity();
		Config.SCREEN_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		Config.SCREEN_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		Config.SYSTEM_LANGUAGE = getResources().getConfiguration().locale.getLanguage();
	}

	protected void initActivity() {
		// context is set here, before setupData, so overrides of setupData can already use it.
		context = this;
		setupData();
	}

	protected void setupData() {

	}

	protected void init(int layoutResID) {
		setContentView(layoutResID);
		setupView();
	}

	protected void init(View view) {
		setContentView(view);
		setupView();
	}

	protected void setupView() {

	}

	public void showMsg(String msg) {
		Toast.makeText(this, msg, 2000).show();
	}

	public AlertDialog.Builder buildAlertDialog(String title,
			String message, String target) {
		// Each call makes a new builder and keeps it in the dialog field; the key listener set
		// below stays on it when a subclass replaces the buttons.
		dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title)
				.setMessage(message)
				.setPositiveButton(
						context.getResources().getString(R.string.dialog_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setNegativeButton(
						context.getResources().getString(R.string.dialog_no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

		// swallow home, back and search keys while the dialog is shown
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_SEARCH:
					return true;
				default:
					return false;
				}
			}
		});

		return dialog;
	}

}
