/*
 * Tests the score-saving screen reached from either game's end screen. open builds GameEndActivity
 * or SelectPlateEnd with a score extra and clicks its save button. It then checks
 * Config.flagForSaveScore (1 football, 2 plate) and the forwarded score, and builds SaveScoreView
 * from that intent. The tests check that the table keeps the best five scores in descending order
 * with names trimmed and cut, that the two games keep separate tables which survive a new screen,
 * and that blank names are refused with a toast.
 */
package com.caltevan.fg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.game.GameEndActivity;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlateEnd;
import com.caltevan.fg.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveScoreViewTest {

	/**
	 * The name and score view ids of the five table rows, top row first.
	 */
	private static final int[][] ROWS = {{R.id.tv_line5_2, R.id.tv_line5_3}, {R.id.tv_line6_2, R.id.tv_line6_3},
			{R.id.tv_line7_2, R.id.tv_line7_3}, {R.id.tv_line8_2, R.id.tv_line8_3},
			{R.id.tv_line9_2, R.id.tv_line9_3}};

	@Before
	public void endedByTimeUp() {
		// Both results are set to 2 (time up) before each test, so no end screen opens with a
		// value left by an earlier test.
		Config.gameResult = 2;
		Config.gameResult2 = 2;
	}

	// opens SaveScoreView from the football end screen, or from the plate end screen
	private static SaveScoreView open(boolean football, int score) {
		Intent end = new Intent().putExtra("gameScore", score).putExtra("gameBestScore", 1000);
		Class<? extends Activity> cls = football ? GameEndActivity.class : SelectPlateEnd.class;
		Activity screen = Robolectric.buildActivity(cls, end).setup().get();
		screen.findViewById(football ? R.id.btn_saveScore : R.id.btn_select_plate_save_score).performClick();
		assertEquals(football ? 1 : 2, Config.flagForSaveScore);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SaveScoreView.class.getName(), next.getComponent().getClassName());
		assertEquals(score, next.getIntExtra("gameScore", -1));
		return Robolectric.buildActivity(SaveScoreView.class, next).setup().get();
	}

	private static void ok(SaveScoreView view, String name) {
		((EditText) view.findViewById(R.id.et_line2_1)).setText(name);
		view.findViewById(R.id.btn_savescore_ok).performClick();
		// Lets work posted by the click run before the table is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void save(boolean football, String name, int score) {
		SaveScoreView view = open(football, score);
		ok(view, name);
		// The first OK saves and keeps the screen open; only the second click finishes it.
		assertFalse(view.isFinishing());
		view.findViewById(R.id.btn_savescore_ok).performClick();
		assertTrue(view.isFinishing());
	}

	// the shown rows as "name=score", best first
	private static String rows(Activity view) {
		StringBuilder rows = new StringBuilder();
		for (int[] row : ROWS) {
			rows.append(((TextView) view.findViewById(row[0])).getText()).append('=')
					.append(((TextView) view.findViewById(row[1])).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void savedScoresShowTheBestFiveFirstWithNamesCut() {
		save(true, "Ann", 30);
		save(true, "Bo", 10);
		save(true, "Maximilianus", 70);
		save(true, "Cy", 50);
		save(true, "Di", 20);
		SaveScoreView view = open(true, 40);
		ok(view, "  Ed  ");
		// Worked: saving 30, 10, 70, 50, 20 and then 40 leaves the top five 70, 50, 40, 30, 20, so
		// the 10 drops. "Maximilianus" shows as its first ten letters and "  Ed  " without its
		// spaces, already after the first OK.
		assertEquals("Maximilian=70;Cy=50;Ed=40;Ann=30;Di=20;", rows(view));
	}

	@Test
	public void footballAndPlateScoresStayApartAndPersist() {
		save(true, "Kicker", 80);
		save(false, "Plater", 60);
		// Opening a screen only reads the table; the score 5 passed here is never saved, because
		// OK is not pressed.
		assertEquals("Plater=60;=;=;=;=;", rows(open(false, 5)));
		assertEquals("Kicker=80;=;=;=;=;", rows(open(true, 5)));
	}

	@Test
	public void blankNamesAreRefusedAndCancelSavesNothing() {
		SaveScoreView view = open(true, 90);
		assertEquals("=;=;=;=;=;", rows(view));
		for (String name : new String[] {"", "   "}) {
			int toasts = ShadowToast.shownToastCount();
			ok(view, name);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			// The toast text ends in a space, so the assertion must match it exactly.
			assertEquals("check your name! ", ShadowToast.getTextOfLatestToast());
			assertFalse(view.isFinishing());
		}
		assertEquals("=;=;=;=;=;", rows(view));
		((EditText) view.findViewById(R.id.et_line2_1)).setText("Quitter");
		// Cancel finishes without saving even with a name typed, which is why a new screen still
		// shows an empty table.
		view.findViewById(R.id.btn_savescore_cancle).performClick();
		assertTrue(view.isFinishing());
		assertEquals("=;=;=;=;=;", rows(open(true, 5)));
	}
}
