package com.caltevan.fg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltevan.fg.controller.MediaPlayerContrller;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * what the screen tests share: starting the next screen and reading what it shows
 */
public class Screens {

	/**
	 * Advances the main looper clock by millis, running whatever falls due in that time.
	 */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// starts the screen that an intent names, checking that it names the one expected
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// The intent must name its component; the test fails when it names another screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// the drawable resource a view's background was made from, 0 for none
	public static int background(View view) {
		// Returns 0 when the view has no background.
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// lets MediaPlayer.create play a raw sound, half a second long
	public static void sound(int raw) {
		// The URI must match the one the app builds from its package and raw id; MediaInfo gives a
		// 500 ms length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.caltevan.fg/" + raw),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	// the sound effect that MediaPlayerContrller started last
	public static MediaPlayer stationSound() {
		// Read by field name, so renaming mediaPlayer_gamestation breaks every test using this.
		return ReflectionHelpers.getStaticField(MediaPlayerContrller.class, "mediaPlayer_gamestation");
	}
}
