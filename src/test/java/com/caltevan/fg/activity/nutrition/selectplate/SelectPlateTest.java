/*
 * Robolectric tests play the plate-choice game, where each round shows two plates of foods and the
 * player taps one of them. Helpers read and write the game's private count field by reflection and
 * list the food views. misfit scores each plate's distance from Config.standardList, so tap can
 * choose the better or worse plate on purpose. setUp resets the static Config state and the stored
 * best score before each test. play keeps the last game in controller, and stopTimer pauses that
 * game if it is still running after the test.
 */
package com.caltevan.fg.activity.nutrition.selectplate;

import static com.caltevan.fg.Screens.background;
import static com.caltevan.fg.Screens.sound;
import static com.caltevan.fg.Screens.start;
import static com.caltevan.fg.Screens.stationSound;
import static com.caltevan.fg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.Video;
import com.caltevan.fg.activity.game.FoodListActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.model.MyView;
import com.caltevan.fg.utils.Config;
import com.caltevan.fg.utils.MyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPlateTest {

	/**
	 * The last game built by play, or null when a test built none; stopTimer reads it.
	 */
	private ActivityController<SelectPlate> controller;

	@Before
	public void setUp() {
		// Static game state and the stored best score survive between tests, so every test starts
		// with the flag off, sound on, no result, an even standard and a best score of 0.
		Config.CanStartGame2 = false;
		Config.closeSound2 = false;
		Config.gameResult2 = 0;
		Config.standardList = new ArrayList<Integer>(Arrays.asList(25, 25, 25, 25));
		MyPreference.getInstance(RuntimeEnvironment.getApplication()).storeBestScore2("0");
	}

	@After
	public void stopTimer() throws Exception {
		// onPause stops the game's timer
		if (controller != null && field("gameRunFlag").getBoolean(controller.get())) {
			Config.CanStartGame2 = true;
			controller.pause();
		}
	}

	private SelectPlate play(Intent intent) {
		// Checks that the intent names the game before building it, so a wrong hop fails here.
		assertEquals(SelectPlate.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(SelectPlate.class, intent).setup();
		return controller.get();
	}

	private SelectPlate play() {
		// Sets CanStartGame2 the way the help screen's start button does before it opens the game.
		Config.CanStartGame2 = true;
		return play(new Intent(RuntimeEnvironment.getApplication(), SelectPlate.class));
	}

	private static String next(Activity activity) {
		// Reading the next intent takes it from the queue, so a second call sees the one after it;
		// with no intent this throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static int life1(Activity game) {
		// The first heart's drawable shows whether a life was lost or given back.
		return background(game.findViewById(R.id.iv_game_life1));
	}

	private static Field field(String name) throws Exception {
		Field field = SelectPlate.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static int count(SelectPlate game) throws Exception {
		return field("count").getInt(game);
	}

	private static void count(SelectPlate game, int value) throws Exception {
		// Writing count jumps the game ahead in time without waiting.
		field("count").setInt(game, value);
		Thread.sleep(100); // the timer sets the level from the count
	}

	// the foods, left plate first
	private static List<View> foods(SelectPlate game) {
		// Foods are the MyView children of the background in child order, and other children are
		// skipped; tap treats the first half as the left plate.
		ViewGroup plates = (ViewGroup) game.findViewById(R.id.rl_game_background);
		List<View> foods = new ArrayList<View>();
		for (int i = 0; i < plates.getChildCount(); i++) {
			if (plates.getChildAt(i) instanceof MyView) foods.add(plates.getChildAt(i));
		}
		return foods;
	}

	// the game's distance from Config.standardList; junk food (icon_junkfood_*) makes a plate the worst
	private static int misfit(SelectPlate game, List<View> plate) {
		List<String> kinds = Arrays.asList("fruits", "grains", "vegetables", "protein");
		int[] number = new int[4];
		for (View food : plate) {
			// The second underscore-separated part of the drawable's entry name picks the
			// category, so fruits maps to index 0; any other part, such as junkfood, returns the
			// largest int.
			int k = kinds.indexOf(game.getResources().getResourceEntryName(background(food)).split("_")[1]);
			if (k < 0) return Integer.MAX_VALUE;
			number[k]++;
		}
		List<Integer> standard = Config.standardList;
		int sum = standard.get(0) + standard.get(1) + standard.get(2) + standard.get(3), result = 0;
		// Each category's share of the plate and of the standard is a whole percent from integer
		// division, and the gaps are summed; three fruits and one grain against 25 25 25 25 give
		// 50 + 0 + 25 + 25 = 100.
		for (int k = 0; k < 4; k++) result += Math.abs(number[k] * 100 / plate.size() - standard.get(k) * 100 / sum);
		return result;
	}

	private static void tap(SelectPlate game, boolean better) {
		List<View> foods = foods(game);
		// Each plate holds half the foods; when both misfits are equal the right plate counts as
		// better.
		int n = foods.size() / 2;
		boolean leftIsBetter = misfit(game, foods.subList(0, n)) < misfit(game, foods.subList(n, 2 * n));
		// With better true this taps the plate with the smaller misfit, and with false it taps the
		// other plate.
		game.findViewById(leftIsBetter == better ? R.id.iv_selectplate_plate_left : R.id.iv_selectplate_plate_right).performClick();
	}

	@Test
	public void playsFromTheHelpScreenToTheEndScreen() throws Exception {
		// Goes from the help screen's links, through one right tap and three wrong ones, to the
		// end screen and its replay and main buttons.
		SelectPlateHelp help = start(SelectPlateHelp.class, new Intent(RuntimeEnvironment.getApplication(),
				SelectPlateHelp.class).putExtra("showFillInformationPage", true));
		help.findViewById(R.id.btn_selectplate_help_foodstandard).performClick();
		assertEquals(CreatPlateDispalyPage.class.getName(), next(help));
		help.findViewById(R.id.btn_selectplate_help_foodlist).performClick();
		assertEquals(FoodListActivity.class.getName(), next(help));
		help.findViewById(R.id.btn_selectplate_help_start).performClick();
		assertTrue(Config.CanStartGame2);
		assertTrue(help.isFinishing());
		SelectPlate game = play(shadowOf(help).getNextStartedActivity());

		tap(game, true);
		// A right tap adds 100 to the score.
		assertEquals("Score   100", text(game, R.id.tv_game_score));
		sound(R.raw.x_second);
		tap(game, false);
		assertEquals(R.drawable.icon_game_heart2, life1(game));
		MediaPlayer strike = stationSound();
		tap(game, false);
		// Two wrong taps do not end the game; the third wrong tap, just below, does.
		assertNull(shadowOf(game).getNextStartedActivity());
		// the last strike's player is released when the next one starts
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(strike).getState());
		tap(game, false);

		// The game ends with gameResult2 at 3, and 100 is stored because it beats the 0 from
		// setUp.
		assertEquals(3, Config.gameResult2);
		assertEquals("100", MyPreference.getInstance(game).getBestScore2());
		Intent endIntent = shadowOf(game).getNextStartedActivity();
		SelectPlateEnd end = start(SelectPlateEnd.class, endIntent);
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, end.getWindow().getAttributes().type);
		assertEquals("Your score   100", text(end, R.id.tv_selectplate_end_score));
		assertEquals("Best score   100", text(end, R.id.tv_selectplate_end_bestscore));
		// The end screen starts the Video activity on its own, before any button is pressed.
		assertEquals(Video.class.getName(), next(end));
		// Replay restarts the game and finishes both the end screen and the game.
		end.findViewById(R.id.btn_select_plate_end_replay).performClick();
		assertEquals(SelectPlate.class.getName(), next(end));
		assertTrue(end.isFinishing());
		assertTrue(game.isFinishing());

		// A second end screen built from the same intent checks main, which clears CanStartGame2
		// and goes home.
		end = start(SelectPlateEnd.class, endIntent);
		end.findViewById(R.id.btn_select_plate_end_mian).performClick();
		assertFalse(Config.CanStartGame2);
		assertEquals(HomeActivity.class.getName(), next(end));
	}

	@Test
	public void thePlateCloserToTheStandardIsBetter() throws Exception {
		// The standard is replaced in place with StandardLevel_1, since misfit reads the same
		// static list.
		Config.standardList.clear();
		for (int share : Config.StandardLevel_1) Config.standardList.add(share);
		SelectPlate game = play();
		// With count at 1300, one right tap leads to a round of 8 foods, four on each plate.
		count(game, 1300);
		tap(game, true);
		assertEquals(8, foods(game).size());

		tap(game, true);
		assertEquals("Score   200", text(game, R.id.tv_game_score));
		// The first heart stays heart1 after right taps and turns heart2 on the first wrong tap.
		assertEquals(R.drawable.icon_game_heart1, life1(game));
		tap(game, false);
		assertEquals(R.drawable.icon_game_heart2, life1(game));
	}

	@Test
	public void pointsGiveLivesAndTimeBackUntilTheTimeIsUp() throws Exception {
		MyPreference.getInstance(RuntimeEnvironment.getApplication()).storeBestScore2("5000");
		SelectPlate game = play();
		// After one wrong tap, five right taps leave heart2 and the sixth brings heart1 back.
		tap(game, false);
		for (int i = 0; i < 5; i++) tap(game, true);
		assertEquals(R.drawable.icon_game_heart2, life1(game));
		tap(game, true);
		assertEquals(R.drawable.icon_game_heart1, life1(game));

		for (int i = 0; i < 3; i++) tap(game, true);
		// The tenth right tap reaches 1000 points and takes time back: count drops from 800 to
		// under 400 and the add-time image shows.
		count(game, 800);
		tap(game, true);
		assertEquals("Score   1000", text(game, R.id.tv_game_score));
		assertTrue(count(game) < 400);
		assertEquals(View.VISIBLE, game.findViewById(R.id.iv_selectplate_addtime).getVisibility());

		// With count at 3000 time runs out; the end comes from the timer rather than a tap, so the
		// loop polls every 20 ms for up to about 2 s.
		count(game, 3000);
		Intent endIntent = null;
		for (int i = 0; i < 100 && endIntent == null; i++) {
			Thread.sleep(20);
			endIntent = shadowOf(game).getNextStartedActivity();
		}
		// A time-out sets gameResult2 to 2, the stored 5000 stays the best score, and this end
		// screen starts nothing.
		assertEquals(2, Config.gameResult2);
		SelectPlateEnd end = start(SelectPlateEnd.class, endIntent);
		assertEquals("Your score   1000", text(end, R.id.tv_selectplate_end_score));
		assertEquals("Best score   5000", text(end, R.id.tv_selectplate_end_bestscore));
		assertNull(shadowOf(end).getNextStartedActivity());
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOn() throws Exception {
		SelectPlate game = play();
		// The sound button switches closeSound2 and its background back and forth on each click.
		View sound = game.findViewById(R.id.btn_game_top3);
		sound.performClick();
		assertTrue(Config.closeSound2);
		assertEquals(R.drawable.btn_game_top3_2, background(sound));
		sound.performClick();
		assertFalse(Config.closeSound2);
		assertEquals(R.drawable.btn_game_top3_1, background(sound));

		// The pause button opens the pause screen, which keeps the game in its static selectPlate
		// field.
		game.findViewById(R.id.btn_game_top2).performClick();
		SelectPlatePause pause = start(SelectPlatePause.class, shadowOf(game).getNextStartedActivity());
		assertEquals(game, SelectPlatePause.selectPlate);
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, pause.getWindow().getAttributes().type);
		// While the game is paused and stopped, count holds still for 200 ms and no intent is
		// recorded.
		controller.pause().stop();
		assertNull(shadowOf(game).getNextStartedActivity());
		int stopped = count(game);
		Thread.sleep(200);
		assertEquals(stopped, count(game));

		// Resume finishes the pause screen; restarting and resuming the game makes count grow
		// again.
		pause.findViewById(R.id.btn_select_plate_pause_resume).performClick();
		assertTrue(pause.isFinishing());
		controller.restart().resume();
		Thread.sleep(200);
		assertTrue(count(game) > stopped);

		// The back key also opens the pause screen, and its main button clears CanStartGame2, goes
		// home and finishes the game.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pause = start(SelectPlatePause.class, shadowOf(game).getNextStartedActivity());
		controller.pause();
		pause.findViewById(R.id.btn_select_plate_pause_mian).performClick();
		assertFalse(Config.CanStartGame2);
		assertEquals(HomeActivity.class.getName(), next(pause));
		assertTrue(game.isFinishing());
	}
}
