package com.caltevan.fg.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.caltevan.fg.model.MyPoint;
import com.caltevan.fg.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * the app's shared state and its fixed tables
 */
public class Config {

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static String SYSTEM_LANGUAGE;
	public static Typeface fontFace;

	// whether the football game / the plate game may run
	public static boolean CanStartGame = false;
	public static boolean CanStartGame2 = false;

	// the football game's help picture is shown once
	public static boolean HOME_SHOW_HELP = false;
	public static String isShowHelp = "1";

	// sound switched off in the football game / the plate game
	public static boolean closeSound = false;
	public static boolean closeSound2 = false;

	// how a game ended: 1 new best score, 2 time up, 3 lives gone
	public static int gameResult;
	public static int gameResult2;

	// junk foods kicked into the goal
	public static List<Drawable> bedfoodList = new ArrayList<Drawable>();

	// save score: 1 football game, 2 plate game
	public static boolean isClickOkBtn = false;
	public static int flagForSaveScore = 1;

	public static boolean videoFlag = false;
	public static boolean videoBgFlag = false;

	// recommended shares of fruits, grains, vegetables and protein; empty until the nutrition form is filled
	public static List<Integer> standardList = new ArrayList<Integer>();
	public static List<Integer> resultList = new ArrayList<Integer>();
	public static boolean showTheSelectPage = false;

	// shares in whole percent (fruits, grains, vegetables, protein) from the USDA MyPlate daily amounts
	public static final int[] StandardLevel_1 = {14, 43, 14, 29};		// 2 ~ 3, 1000 kcal
	public static final int[] StandardLevel_2 = {13, 42, 12, 33};		// 4 ~ 8, 1400 kcal
	public static final int[] StandardLevel_3_m = {10, 40, 17, 33};	// 9 ~ 13, 1800 kcal
	public static final int[] StandardLevel_3_f = {11, 37, 15, 37};	// 9 ~ 13, 1600 kcal
	public static final int[] StandardLevel_4_m = {11, 44, 15, 30};	// 14 ~ 18, 2800 kcal
	public static final int[] StandardLevel_4_f = {13, 37, 16, 34};	// 14 ~ 18, 2000 kcal
	public static final int[] StandardLevel_5_m = {10, 41, 16, 33};	// 19 +, 2400 kcal
	public static final int[] StandardLevel_5_f = {11, 39, 17, 33};	// 19 +, 2200 kcal

	// offsets of a 120 x 82 food inside a 370 x 387 plate
	public static final MyPoint[] pointList = {
		new MyPoint(0, 15), new MyPoint(125, 15), new MyPoint(250, 15),
		new MyPoint(0, 85), new MyPoint(125, 85), new MyPoint(250, 85),
		new MyPoint(0, 155), new MyPoint(125, 155), new MyPoint(250, 155),
		new MyPoint(0, 225), new MyPoint(125, 225), new MyPoint(250, 225),
		new MyPoint(62, 295), new MyPoint(187, 295)};
	// one food of 160 x 109 in the middle of the plate
	public static final MyPoint centerPonit = new MyPoint(105, 139);
	// two foods on the left plate and on the right plate
	public static final MyPoint[] centerPonit1 = {new MyPoint(40, 100), new MyPoint(210, 205)};
	public static final MyPoint[] centerPonit2 = {new MyPoint(210, 100), new MyPoint(40, 205)};

	// calendar: "year&month&day&weekday" of the tapped day, month 0-11 and weekday 0-6
	public static String calenderSelectDate = "";
	public static Schedule selectSchedul;
	public static Schedule selectSchedul1;

	// the season: a match (opponent, time, address) may carry an event (title, two address lines, time)
	public static final Schedule[] scheduleList = {
		new Schedule(2027, 2, 6, "Riverside Rovers", "3:00 PM", "Caltevan Park", "", "", "", ""),
		new Schedule(2027, 2, 13, "Harbor City FC", "7:30 PM", "Harbor Stadium", "", "", "", ""),
		new Schedule(2027, 2, 20, "", "", "", "Kids Healthy Food Day", "Caltevan Park", "Gate B", "11:00 AM"),
		new Schedule(2027, 2, 27, "Northfield United", "3:00 PM", "Caltevan Park", "Meet the Players", "Fan Zone", "", "1:00 PM"),
		new Schedule(2027, 3, 3, "Lakeside Athletic", "7:00 PM", "Lakeside Ground", "", "", "", ""),
		new Schedule(2027, 3, 10, "", "", "", "Youth Football Clinic", "Training Centre", "12 Pitch Road", "10:00 AM"),
		new Schedule(2027, 3, 17, "Valley Wanderers", "3:00 PM", "Caltevan Park", "", "", "", ""),
		new Schedule(2027, 4, 1, "Eastport City", "5:00 PM", "Eastport Arena", "", "", "", "")};
}
