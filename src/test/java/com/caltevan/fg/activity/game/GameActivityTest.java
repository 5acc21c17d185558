/*
 * Robolectric tests of the football game. They cover one full run from home through the help, food
 * list and tutorial screens to the end screen, the clock and ball bonus items, how items are laid
 * out and refilled, the time-up end, and pause and resume. GameActivity's private timer count,
 * running flag, item and image lists and handler are reached by reflection, so the tests depend on
 * those names. Kicks are real touch events with a real sleep between them, and timer-driven
 * results are polled or idled for. The Config flags, bedfoodList and the stored best score are
 * shared or persisted state, so they are reset before each test.
 */
package com.caltevan.fg.activity.game;

import static com.caltevan.fg.Screens.background;
import static com.caltevan.fg.Screens.idle;
import static com.caltevan.fg.Screens.start;
import static com.caltevan.fg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.Video;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Kept in a field so the After method can pause a game that a test left running.
	 */
	private ActivityController<GameActivity> controller;

	@Before
	public void setUp() {
		Config.CanStartGame = false;
		Config.closeSound = false;
		Config.bedfoodList.clear();
		// Setting the stored best to "0" lets the first test's score of 100 become the new best.
		MyPreference.getInstance(RuntimeEnvironment.getApplication()).storeBestScore("0");
	}

	@After
	public void stopTimers() throws Exception {
		// onPause stops the timers of a running game
		Field running = GameActivity.class.getDeclaredField("gameRunFlag");
		running.setAccessible(true);
		// Only a game whose private gameRunFlag is still set gets paused; a game that ended or
		// never started is left alone.
		if (controller != null && running.getBoolean(controller.get())) {
			Config.CanStartGame = true;
			controller.pause();
		}
	}

	private GameActivity runningGame() {
		// Setting CanStartGame before setup builds a game that runs at once, while a game built
		// from home with the flag clear opens the help screen first.
		Config.CanStartGame = true;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return controller.get();
	}

	// a slow upward swipe of 200 px on a food laid out under the goal; the game times it by the wall clock
	private static void kick(GameActivity game, int food, int itemType, boolean healthy) throws Exception {
		MyView view = (MyView) game.findViewById(food);
		view.setItemType(itemType);
		view.setRightFood(healthy);
		view.setX(300.0);
		view.setY(352.0);
		long time = SystemClock.uptimeMillis();
		// The down point (350, 402) is the item's position plus its local (50, 50); the move goes
		// 200 px up to (350, 202), local (50, -150).
		MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 350, 402, 0);
		down.setLocation(50, 50);
		view.dispatchTouchEvent(down);
		// The wait is a real Thread.sleep, because advancing the looper would not move the wall
		// clock that the game reads.
		Thread.sleep(2020);
		MotionEvent move = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 350, 202, 0);
		move.setLocation(50, -150);
		view.dispatchTouchEvent(move);
	}

	private static Object value(GameActivity game, String name) throws Exception {
		Field field = GameActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	private static int field(GameActivity game, String name) throws Exception {
		return (Integer) value(game, name);
	}

	private static void setField(GameActivity game, String name, int value) throws Exception {
		Field field = GameActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(game, value);
	}

	@Test
	public void playsFromHomeThroughHelpToTheEndScreen() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btn_home_bottom_1).performClick();
		idle(1000);
		controller = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		GameActivity game = controller.get();
		GameHelpActivity help = start(GameHelpActivity.class, shadowOf(game).getNextStartedActivity());

		help.findViewById(R.id.btn_game_help_fooditem).performClick();
		FoodListActivity foodList = start(FoodListActivity.class, shadowOf(help).getNextStartedActivity());
		foodList.findViewById(R.id.btn_foodlist_next).performClick();
		assertTrue(foodList.isFinishing());
		help.findViewById(R.id.btn_game_help_tutorial).performClick();
		Video video = start(Video.class, shadowOf(help).getNextStartedActivity());
		assertEquals("android.resource://com.caltevan.fg/" + R.raw.tutorial_1,
				shadowOf((VideoView) video.findViewById(R.id.video_view1)).getVideoURIString());

		controller.pause().stop();
		help.findViewById(R.id.btn_game_help_start).performClick();
		assertTrue(help.isFinishing());
		controller.restart().resume();

		// A healthy food scores 100 and a junk food costs a life: life1 turns to heart2 while
		// life2 stays heart1.
		kick(game, 0, 1, true);
		kick(game, 1, 1, false);
		idle(1000);
		assertEquals("Score   100", text(game, R.id.tv_game_score));
		assertEquals(R.drawable.icon_game_heart2, background(game.findViewById(R.id.iv_game_life1)));
		assertEquals(R.drawable.icon_game_heart1, background(game.findViewById(R.id.iv_game_life2)));

		// Two more junk foods use up the lives, so the result is 3 and the 100 is stored as the
		// best over the 0 set before.
		kick(game, 2, 1, false);
		kick(game, 3, 1, false);
		idle(1000);
		assertEquals(3, Config.gameResult);
		assertEquals("100", MyPreference.getInstance(game).getBestScore());
		GameEndActivity end = start(GameEndActivity.class, shadowOf(game).getNextStartedActivity());
		assertEquals("Your score   100", text(end, R.id.tv_gameend_yourScore));
		assertEquals("Best score   100", text(end, R.id.tv_gameend_bestScore));
		assertEquals(end.getString(R.string.tv_game_end_message3), text(end, R.id.tv_gameend_message));
		assertEquals(View.VISIBLE, end.findViewById(R.id.rl_gameend_bedfood).getVisibility());
		// The junk foods kicked this game are shown on the end screen, so a third slot has a
		// picture.
		assertTrue(end.findViewById(R.id.iv_gameend_bedfood_3).getBackground() != null);
		// The end screen starts Video by itself as it opens.
		assertEquals(Video.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());

		end.findViewById(R.id.btn_gameend_main).performClick();
		HomeActivity again = start(HomeActivity.class, shadowOf(end).getNextStartedActivity());
		again.findViewById(R.id.btn_home_bottom_1).performClick();
		idle(1000);
		GameActivity next = Robolectric.buildActivity(GameActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
		// After going home, a new game from the home button opens its help screen first again.
		assertEquals(GameHelpActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

		// Replay on the same end screen clears CanStartGame and starts a fresh GameActivity, and
		// by then the first game screen is finishing.
		end.findViewById(R.id.btn_gameend_replay).performClick();
		assertFalse(Config.CanStartGame);
		assertEquals(GameActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void clockGivesTimeBackAndBallGivesALifeBack() throws Exception {
		GameActivity game = runningGame();
		// The timer count goes up while the game runs, including during the two-second swipe, but
		// the clock item (type 2) still brings 1200 below 1100.
		setField(game, "countForTime", 1200);
		kick(game, 0, 2, true);
		assertTrue(field(game, "countForTime") < 1100);

		kick(game, 1, 1, false);
		idle(1000);
		assertEquals(R.drawable.icon_game_heart2, background(game.findViewById(R.id.iv_game_life1)));
		// The ball (type 3) turns life1 back from heart2 to heart1.
		kick(game, 2, 3, true);
		assertEquals(R.drawable.icon_game_heart1, background(game.findViewById(R.id.iv_game_life1)));
		assertTrue(Config.bedfoodList.isEmpty());
	}

	// the clock (picture 0) gives time; only the fruits, vegetables, grains and proteins (1 to 34) are healthy
	private static void assertEachItemIsWhatItShows(GameActivity game, List<MyView> items) throws Exception {
		List<?> images = (List<?>) value(game, "imageList");
		for (MyView item : items) {
			// An item's picture number is its background's position in imageList; a background
			// missing from the list gives -1 and is checked as a food of type 1.
			int picture = images.indexOf(background(item));
			// Example: picture 0 must be type 2, picture 20 type 1 and healthy, and picture 40
			// type 1 and junk.
			assertEquals(picture == 0 ? 2 : 1, item.getItemType());
			if (picture > 0) {
				assertEquals(picture < 35, item.isRightFood());
			}
		}
	}

	@Test
	public void laysOutAndRefillsEachItemAsItsPictureSays() throws Exception {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity game = controller.get();
		Method layOut = GameActivity.class.getDeclaredMethod("initGameItem");
		layOut.setAccessible(true);
		// Laying the items out many times gives the check many pictures to cover.
		for (int i = 0; i < 300; i++) {
			layOut.invoke(game);
		}
		@SuppressWarnings("unchecked")
		List<MyView> items = (List<MyView>) value(game, "myViewList");
		assertEachItemIsWhatItShows(game, items);

		// items past the right edge come back on the left with a new picture
		for (MyView item : items) {
			// Every item is pushed to the right edge so that the handler's next pass moves all of
			// them back and refills them.
			item.setX((double) Config.SCREEN_WIDTH);
		}
		((Handler) value(game, "handler")).handleMessage(new Message());
		assertEachItemIsWhatItShows(game, items);
	}

	@Test
	public void endsWhenTheTimeIsUp() throws Exception {
		GameActivity game = runningGame();
		// Starting the count at 3000 makes the time-up end arrive within the polling window of up
		// to 100 checks 20 ms apart.
		setField(game, "countForTime", 3000);
		Intent end = null;
		for (int i = 0; i < 100 && end == null; i++) {
			Thread.sleep(20);
			end = shadowOf(game).getNextStartedActivity();
		}
		assertEquals(2, Config.gameResult);
		GameEndActivity endScreen = start(GameEndActivity.class, end);
		assertEquals(endScreen.getString(R.string.tv_game_end_message2), text(endScreen, R.id.tv_gameend_message));
		// No junk food was kicked in this run, so the junk food row stays hidden.
		assertEquals(View.INVISIBLE, endScreen.findViewById(R.id.rl_gameend_bedfood).getVisibility());
		// The back key on the end screen clears CanStartGame and goes home.
		endScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(Config.CanStartGame);
		assertEquals(HomeActivity.class.getName(), shadowOf(endScreen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOn() throws Exception {
		GameActivity game = runningGame();
		game.findViewById(R.id.btn_game_top3).performClick();
		// top3 is the sound switch: one click sets closeSound and swaps the button's picture.
		assertTrue(Config.closeSound);
		assertEquals(R.drawable.btn_game_top3_2, background(game.findViewById(R.id.btn_game_top3)));

		game.findViewById(R.id.btn_game_top2).performClick();
		GamePauseActivity pause = start(GamePauseActivity.class, shadowOf(game).getNextStartedActivity());
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, pause.getWindow().getAttributes().type);
		// Pausing and stopping the game screen stands for it going behind the pause screen; the
		// timer count then holds still over 200 ms.
		controller.pause().stop();
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		int stopped = field(game, "countForTime");
		Thread.sleep(200);
		assertEquals(stopped, field(game, "countForTime"));

		pause.findViewById(R.id.btn_gamepause_resume).performClick();
		assertTrue(pause.isFinishing());
		// Restarting and resuming brings the game back to the front, and the count starts growing
		// again.
		controller.restart().resume();
		Thread.sleep(200);
		assertTrue(field(game, "countForTime") > stopped);

		// The back key opens the same pause screen as the pause button.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pause = start(GamePauseActivity.class, shadowOf(game).getNextStartedActivity());
		// The game is only paused, not stopped, before the main button clears CanStartGame, goes
		// home and finishes the game screen as well.
		controller.pause();
		pause.findViewById(R.id.btn_gamepause_main).performClick();
		assertFalse(Config.CanStartGame);
		assertEquals(HomeActivity.class.getName(), shadowOf(pause).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
