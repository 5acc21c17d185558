/*
 * Tests the about screen. Two tab buttons swap the backgrounds of both tab images and of the
 * detail picture. The two social links each start an ACTION_VIEW intent for their web address.
 * Both the on-screen back button and the back key start HomeActivity and finish the screen.
 */
package com.caltevan.fg.activity.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * Reads, through the shadow, the drawable resource each background was created from, in the
	 * order layout1, layout2, about_us_img.
	 */
	private static int[] backgrounds(Activity a) {
		int[] ids = {R.id.layout1, R.id.layout2, R.id.about_us_img};
		int[] res = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			res[i] = shadowOf(a.findViewById(ids[i]).getBackground()).getCreatedFromResId();
		}
		return res;
	}

	@Test
	public void tabsSwitchPicturesAndLinksOpenTheWeb() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		int[] tab1 = {R.drawable.b1_1, R.drawable.b2_2, R.drawable.about_indepen_details};
		int[] tab2 = {R.drawable.b1_2, R.drawable.b2_1, R.drawable.about_home_team_details};
		// Each click is checked against the state expected after it; pressing the tab already
		// showing, as the first and third clicks do, leaves the pictures unchanged.
		int[][] expected = {tab1, tab2, tab2, tab1};
		int[] clicks = {R.id.about_us_btn1, R.id.about_us_btn2, R.id.about_us_btn2, R.id.about_us_btn1};
		assertArrayEquals(tab1, backgrounds(about));
		for (int i = 0; i < clicks.length; i++) {
			about.findViewById(clicks[i]).performClick();
			assertArrayEquals("click " + i, expected[i], backgrounds(about));
		}

		int[] links = {R.id.about_us_f, R.id.about_us_t};
		String[] urls = {"https://www.facebook.com/sampleteam", "https://twitter.com/sampleteam"};
		for (int i = 0; i < links.length; i++) {
			about.findViewById(links[i]).performClick();
			// Each link click starts one intent, which is read and removed here before the next
			// click.
			Intent web = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals(urls[i], web.getDataString());
		}
	}

	@Test
	public void backButtonAndBackKeyReturnHome() {
		// Round 0 uses the on-screen back button and round 1 the back key, each on a fresh screen
		// because both finish it.
		for (int i = 0; i < 2; i++) {
			AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
			if (i == 0) {
				about.findViewById(R.id.btn_foodlist_next).performClick();
			} else {
				about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
			// Lets anything posted by the click or the key run before the started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(about).getNextStartedActivity();
			assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(about.isFinishing());
		}
	}
}
