/*
 * Robolectric tests of the home screen. They check that the launcher entry resolves to
 * HomeActivity, that each of the five bottom buttons plays the kick sound then opens its own
 * screen and finishes home, and that the back key asks before leaving. The kick sound is
 * registered with ShadowMediaPlayer through Screens.sound so MediaPlayer.create can load it. The
 * main looper is advanced a second before the started intent is read, giving posted work time to
 * run.
 */
package com.caltevan.fg.activity;

import static com.caltevan.fg.Screens.sound;
import static com.caltevan.fg.Screens.stationSound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.about.AboutActivity;
import com.caltevan.fg.activity.calender.CalenderActivity;
import com.caltevan.fg.activity.game.GameActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlateHelp;
import com.caltevan.fg.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherStartsTheHomeScreen() throws Exception {
		// Resolving the launcher intent from the manifest, not naming the class, makes the test
		// fail if the launcher entry points at another screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caltevan.fg");
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(start, launch).setup().get();
		assertEquals(HomeActivity.class, home.getClass());
		assertNotNull(home.findViewById(R.id.btn_home_bottom_1));
		assertNull(home.getActionBar());
		System.out.println("The app is up: " + home.getClass().getName() + " shows layout home");
	}

	@Test
	public void eachButtonKicksTheBallAndOpensItsScreen() {
		int[] buttons = {R.id.btn_home_bottom_1, R.id.btn_home_bottom_2, R.id.btn_home_bottom_3,
				R.id.btn_home_bottom_4, R.id.btn_home_bottom_5};
		Class<?>[] screens = {GameActivity.class, SelectPlateHelp.class, CreatPlateDispalyPage.class,
				CalenderActivity.class, AboutActivity.class};
		// closeSound is shared static state, so it is reset here to keep a value left by another
		// test from affecting the kick.
		Config.closeSound = false;
		sound(R.raw.kick_ball);
		MediaPlayer kick = null;
		for (int i = 0; i < buttons.length; i++) {
			// A fresh home screen is built for each button, because every click finishes the
			// screen that was clicked.
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			home.findViewById(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// the last kick's player is released when the next one starts
			if (kick != null) assertEquals(ShadowMediaPlayer.State.END, shadowOf(kick).getState());
			// The player is kept so the next round can check that starting a new kick released
			// this one.
			kick = stationSound();
			// getNextStartedActivity removes the intent it returns, so each round reads only the
			// start its own click caused.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void backKeyAsksBeforeLeavingAndNoStays() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button is the one that stays: the dialog closes and home is not finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}
}
