/*
 * Robolectric tests drive the plate-building screens of the nutrition section with real clicks and
 * built touch events, then check the percentages and evaluation text those screens show. A drag is
 * three touch events sent to one food view. fill selects each category and drags its foods onto
 * the plate, and submit clicks submit and builds the screen that the click asked for.
 * Config.standardList is static state shared with the screens. setUp empties it before every test,
 * and newPlate gives it an even standard before building a plate screen.
 */
package com.caltevan.fg.activity.nutrition;

import static com.caltevan.fg.Screens.idle;
import static com.caltevan.fg.Screens.start;
import static com.caltevan.fg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlate;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateResult;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlate;
import com.caltevan.fg.model.MyView;
import com.caltevan.fg.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreatPlateTest {

	/**
	 * Category buttons in the order fill walks them; the button at index k pairs with food view
	 * ids that start at 10 * (k + 1).
	 */
	private static final int[] CATEGORIES = {R.id.btn_creatplate_1, R.id.btn_creatplate_2,
			R.id.btn_creatplate_3, R.id.btn_creatplate_4};

	@Before
	public void setUp() {
		// The list is static and outlives a test, so it is replaced before every test and one
		// test's standard cannot reach the next.
		Config.standardList = new ArrayList<Integer>();
	}

	/**
	 * Joins each view's text with single spaces in argument order, so a row of four labels
	 * compares with one string such as "11% 37% 15% 37%".
	 */
	private static String percentages(Activity activity, int... ids) {
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			shown.append(text(activity, id)).append(' ');
		}
		return shown.toString().trim();
	}

	/**
	 * Makes one event at the screen point rawX, rawY and shifts its location to be relative to a
	 * view laid out at left, top; with left 350 and top 138, the point 400, 172 reaches the view
	 * as 50, 34.
	 */
	private static void touch(View view, int action, int rawX, int rawY, int left, int top) {
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, action, rawX, rawY, 0);
		event.setLocation(rawX - left, rawY - top);
		view.dispatchTouchEvent(event);
	}

	// drags a 100 x 68 food laid out at left, top so that its centre ends at x, y
	private static void drag(View view, int left, int top, int x, int y) {
		// The press lands on the food's centre offset, and move and up both use the target, so the
		// view sees one drag that ends at x, y.
		touch(view, MotionEvent.ACTION_DOWN, left + 50, top + 34, left, top);
		touch(view, MotionEvent.ACTION_MOVE, x, y, left, top);
		touch(view, MotionEvent.ACTION_UP, x, y, left, top);
	}

	// puts count different foods of each category (fruits, grains, vegetables, protein) on the plate
	private static void fill(CreatPlate plate, int... counts) {
		for (int category = 0; category < counts.length; category++) {
			// Each category is selected with its button before its foods are looked up by id.
			plate.findViewById(CATEGORIES[category]).performClick();
			for (int i = 0; i < counts[category]; i++) {
				// The second grains food (category 1, i 1) is id 10 * 2 + 1 = 21.
				MyView food = (MyView) plate.findViewById(10 * (category + 1) + i);
				// Every food is dropped at the same point, 400, 172; getX_2 and getY_2 give the
				// corner where the drag starts.
				drag(food, (int) food.getX_2(), (int) food.getY_2(), 400, 172);
			}
		}
	}

	private static CreatPlateResult submit(CreatPlate plate) {
		plate.findViewById(R.id.btn_creatplate_submit).performClick();
		// The click only records an intent; start builds the result screen from it.
		return start(CreatPlateResult.class, shadowOf(plate).getNextStartedActivity());
	}

	private static CreatPlate newPlate() {
		// setUp leaves the list empty, so every plate built here first gets an even four-way
		// standard.
		Config.standardList = Arrays.asList(25, 25, 25, 25);
		return Robolectric.buildActivity(CreatPlate.class).setup().get();
	}

	@Test
	public void makesAPlateFromHomeToItsEvaluation() {
		// Walks from home through the display page, the information form, a plate and the result
		// screen, checking each hop by the intent it records.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btn_home_bottom_3).performClick();
		// Lets a second of pending work run so the intent from the click has been recorded.
		idle(1000);
		ActivityController<CreatPlateDispalyPage> display = Robolectric.buildActivity(
				CreatPlateDispalyPage.class, shadowOf(home).getNextStartedActivity()).setup();
		// The display page asks for the form by itself during setup, so the form's intent is
		// already waiting here.
		NutritionFillInformationPage form = start(NutritionFillInformationPage.class,
				shadowOf(display.get()).getNextStartedActivity());
		// The display is paused while the form is in front and resumed after it finishes; the
		// percentages are read only after resume.
		display.pause();
		((Spinner) form.findViewById(R.id.sp_nutrition_fillinformation_age)).setSelection(2);
		((Spinner) form.findViewById(R.id.sp_nutrition_fillinformation_sex)).setSelection(1);
		// Spinner selections are delivered through the looper, so it is idled before OK reads
		// them.
		idle(100);
		form.findViewById(R.id.btn_nutrition_fillinformation_ok).performClick();
		assertTrue(form.isFinishing());
		display.resume();
		// Age item 2 with sex item 1 gives 11% 37% 15% 37%.
		assertEquals("11% 37% 15% 37%", percentages(display.get(), R.id.tv_display_percentage1,
				R.id.tv_display_percentage2, R.id.tv_display_percentage3, R.id.tv_display_percentage4));

		display.get().findViewById(R.id.btn_nutrition_display_start).performClick();
		CreatPlate plate = start(CreatPlate.class, shadowOf(display.get()).getNextStartedActivity());
		// One fruit and two grains make shares of 1/3 and 2/3, which show as 33% and 66%.
		fill(plate, 1, 2);
		CreatPlateResult result = submit(plate);
		assertEquals("33% 66% 0% 0%", percentages(result, R.id.tv_display_percentage1_2,
				R.id.tv_display_percentage2_2, R.id.tv_display_percentage3_2, R.id.tv_display_percentage4_2));
		assertEquals("11% 37% 15% 37%", percentages(result, R.id.tv_display_percentage1,
				R.id.tv_display_percentage2, R.id.tv_display_percentage3, R.id.tv_display_percentage4));
		// The evaluation joins a label and a level with three spaces; here the level is Try again.
		assertEquals("Your plate is   Try again", text(result, R.id.tv_creatplate_result_evaluate));

		// Replay goes back to the display page, and main goes home.
		result.findViewById(R.id.btn_creatplate_result_replay).performClick();
		assertEquals(CreatPlateDispalyPage.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		result.findViewById(R.id.btn_creatplate_result_main).performClick();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFormGivesTheStandardForAgeAndSex() {
		// Age items 0 to 2 are tried with one sex item only, and items 3 and 4 with both, lining
		// up with the paired _m and _f standards at the same index.
		int[][] cases = {{0, 1}, {1, 0}, {2, 0}, {3, 0}, {3, 1}, {4, 0}, {4, 1}};
		int[][] standards = {Config.StandardLevel_1, Config.StandardLevel_2, Config.StandardLevel_3_m,
				Config.StandardLevel_4_m, Config.StandardLevel_4_f, Config.StandardLevel_5_m, Config.StandardLevel_5_f};
		for (int i = 0; i < cases.length; i++) {
			NutritionFillInformationPage form = Robolectric.buildActivity(NutritionFillInformationPage.class).setup().get();
			((Spinner) form.findViewById(R.id.sp_nutrition_fillinformation_age)).setSelection(cases[i][0]);
			((Spinner) form.findViewById(R.id.sp_nutrition_fillinformation_sex)).setSelection(cases[i][1]);
			idle(100);
			form.findViewById(R.id.btn_nutrition_fillinformation_ok).performClick();
			int[] standard = standards[i];
			// The form copies the chosen standard, in order, into Config.standardList.
			assertEquals(Arrays.asList(standard[0], standard[1], standard[2], standard[3]), Config.standardList);
			assertEquals(100, standard[0] + standard[1] + standard[2] + standard[3]);
		}
	}

	@Test
	public void theEvaluationFollowsHowCloseThePlateIs() {
		// Against the even standard these three plates must earn levels 1, 2 and 3; {5, 4, 2, 1}
		// means five fruits, four grains, two vegetables and one protein.
		int[][] plates = {{5, 4, 2, 1}, {3, 2, 1, 1}, {2, 1, 1, 0}};
		int[] levels = {R.string.tv_creatplate_result_level_1, R.string.tv_creatplate_result_level_2,
				R.string.tv_creatplate_result_level_3};
		for (int i = 0; i < plates.length; i++) {
			CreatPlate plate = newPlate();
			fill(plate, plates[i]);
			CreatPlateResult result = submit(plate);
			// The expected text is built from the same string resources, with three spaces between
			// label and level.
			assertEquals(result.getString(R.string.tv_creatplate_result_evaluate) + "   "
					+ result.getString(levels[i]), text(result, R.id.tv_creatplate_result_evaluate));
		}
	}

	@Test
	public void aFoodDraggedOffThePlateIsRemovedAndAnEmptyPlateIsRefused() {
		CreatPlate plate = newPlate();
		fill(plate, 1);
		ViewGroup main = (ViewGroup) plate.findViewById(R.id.bg_creatplate);
		// The food just dropped is the background's last child and lies at 350, 138, the drop
		// point 400, 172 less the half size 50, 34.
		View onPlate = main.getChildAt(main.getChildCount() - 1);
		// A drag that ends at 420, 180 keeps the food on the plate as the last child.
		drag(onPlate, 350, 138, 420, 180);
		assertEquals(onPlate, main.getChildAt(main.getChildCount() - 1));
		// a tap after a food was dragged off the plate leaves it where it is
		MyView food = (MyView) plate.findViewById(11);
		// Food 11 is the second fruit, and it is dragged away to 400, 420.
		drag(food, (int) food.getX_2(), (int) food.getY_2(), 400, 420);
		// After the drag the food's corner is 370, 146, that is 420 - 50 and 180 - 34.
		touch(onPlate, MotionEvent.ACTION_DOWN, 420, 180, 370, 146);
		touch(onPlate, MotionEvent.ACTION_UP, 420, 180, 370, 146);
		assertTrue(main.indexOfChild(onPlate) >= 0);
		// A drag to 400, 420 takes the only plated food off the background, so the plate is empty.
		drag(onPlate, 370, 146, 400, 420);
		assertEquals(-1, main.indexOfChild(onPlate));

		// An empty plate makes submit show the no-food toast and start nothing.
		plate.findViewById(R.id.btn_creatplate_submit).performClick();
		assertEquals(plate.getString(R.string.tv_display_no_food), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(plate).getNextStartedActivity());

		plate.findViewById(R.id.btn_creatplate_back).performClick();
		assertEquals(CreatPlateDispalyPage.class.getName(),
				shadowOf(plate).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nutritionHomeOpensTheDisplayPageThePlateGameAndHome() throws Exception {
		// Each button is clicked on a fresh nutrition home, which must finish and start the listed
		// screen; the plate game's intent is kept for the clock check.
		int[] buttons = {R.id.iv_nutrition_creat_plate, R.id.iv_nutrition_plate_game, R.id.btn_nutrition_back};
		Class<?>[] screens = {CreatPlateDispalyPage.class, SelectPlate.class, HomeActivity.class};
		// The static flag is set to a known value before the screens are built.
		Config.CanStartGame2 = false;
		Intent plateGame = null;
		for (int i = 0; i < buttons.length; i++) {
			NutritionHome nutrition = Robolectric.buildActivity(NutritionHome.class).setup().get();
			nutrition.findViewById(buttons[i]).performClick();
			idle(1000);
			Intent next = shadowOf(nutrition).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(nutrition.isFinishing());
			if (screens[i] == SelectPlate.class) {
				plateGame = next;
			}
		}

		// the plate game's clock runs
		ActivityController<SelectPlate> game = Robolectric.buildActivity(SelectPlate.class, plateGame).setup();
		// count is private, so it is read by reflection; after 200 ms of real sleep the game's
		// timer must have raised it above 0.
		Field clock = SelectPlate.class.getDeclaredField("count");
		clock.setAccessible(true);
		Thread.sleep(200);
		assertTrue(clock.getInt(game.get()) > 0);
		// Pausing stops the game's clock so it does not run on after the test.
		game.pause();
	}
}
