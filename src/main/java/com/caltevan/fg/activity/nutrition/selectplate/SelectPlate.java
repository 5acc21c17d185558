/*
 * Runs a timed plate-choosing game: two plates of food images appear side by side, and the player
 * taps the one judged better. A right pick gains 100 points and a wrong one costs one of three
 * lives. A java.util.Timer ticks every 20 ms on its own thread, raising count, deriving gameLevel
 * from timeList and ending the game at 3000 ticks; handler and levelUpHandler carry clock and
 * level-up updates to the UI thread. Each answer calls perparePlate, which builds point, type and
 * image lists for the current level, sets leftPlateIsBetter and hands the lists to
 * setTheFoodOnImgae to draw. startGame toggles the timer, so onResume starts it and onPause stops
 * it, while isPushPause decides whether a pause opens the pause screen and GameCanEnd lets the end
 * screen open only once.
 */
package com.caltevan.fg.activity.nutrition.selectplate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.controller.MediaPlayerContrller;
import com.caltevan.fg.model.MyPoint;
import com.caltevan.fg.model.MyView;
import com.caltevan.fg.utils.Config;
import com.caltevan.fg.utils.MyPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectPlate extends BaseActivity {

	private RelativeLayout rl_backgroud;
	private ImageView plate_left,plate_right,iv_result,iv_addtime,iv_logo;
	private RelativeLayout btn_pause,btn_sound;
	private TextView tv_time,tv_score,tv_bestscore,tv_life;
	private ImageView iv_life1,iv_life2,iv_life3;
	private RelativeLayout.LayoutParams layoutParams;
	private MyView itemView;
	/**
	 * True while a timer is scheduled; startGame reads it to decide whether to cancel the timer or
	 * create one.
	 */
	private boolean gameRunFlag = false;
	/**
	 * Cleared the first time the end screen is opened, so the time-out path, which runs again on
	 * each later tick, and the no-lives path launch it at most once between them.
	 */
	private boolean GameCanEnd = true;
	/**
	 * When true, the next onPause opens the pause screen. The pause button, back key and both end
	 * paths set it false first, so their own activity launch does not add a second pause screen;
	 * onPause sets it back to true.
	 */
	private boolean isPushPause = true;
	private boolean leftPlateIsBetter = true;   //true when the left plate is the better one
	
	private Timer timer; 
	private TimerTask task;
	
	/**
	 * Timer ticks since start, each nominally 20 ms; it is raised on the timer thread and lowered
	 * by the time bonus on the UI thread.
	 */
	private int count = 0;
	private String gameTime = "00:00";
	private int gameScore = 0;
	private int gameBestScore = 0;
	/**
	 * Index 0 to 5 into itemList, set by getGameLevel from count and read by perparePlate and
	 * setTheFoodOnImgae.
	 */
	private int gameLevel = 0;
	/**
	 * Lives left, 0 to 3; updateLifeView ends the game when it reaches 0.
	 */
	private int gameLife = 3;
	/**
	 * Top-left screen origins of the two plates, set by initPosition; point offsets are added to
	 * them when placing food.
	 */
	private int leftPointX,leftPointY,rightPointX,rightPointY;
	
	/**
	 * getPointList removes maxItem minus the item count from the candidate slots.
	 */
	private static final int maxItem=14;
	/**
	 * Offsets from the screen centre and bottom that place the plates; see initPosition.
	 */
	private static final int PlateWidthOrHeight=370;
	private static final int PlateWidthOrHeight2=387;
	/**
	 * Food view size in pixels for levels 1 and above.
	 */
	private static final int imageWidth=120;
	private static final int imageHeight=82;
	/**
	 * Larger size used when a plate holds a single item at level 0.
	 */
	private static final int imageWidthForLevel1=160;
	private static final int imageHeightForLevel1=109;
	/**
	 * Timer period in milliseconds, so 50 ticks make one second of the on-screen clock.
	 */
	private static final int timerDistance=20;
	private static final String stringSpace = "   ";
	private MediaPlayerContrller mMediaPlayerContrller;
	
	/**
	 * Tick counts at which levels 1 to 5 begin and the game ends; at 20 ms per tick these are 10
	 * s, 25 s, 45 s, 50 s, 55 s and 60 s.
	 */
	private static final int[] timeList = {500,1250,2250,2500,2750,3000};
	/**
	 * Items per plate for each level. Levels 0 and 1 use their own one- and two-item builders, so
	 * only entries 2 to 5 (4, 9, 11, 14) are read.
	 */
	private static final int[] itemList = {1,2,4,9,11,14};

	/**
	 * Every food view added to rl_backgroud, so setTheFoodOnImgae can remove the views of the
	 * previous round.
	 */
	private List<MyView> myViewList = new ArrayList<MyView>();
	/**
	 * Candidate slots from which plates at level 2 and up draw their item positions.
	 */
	private List<MyPoint> allPointList = new ArrayList<MyPoint>();
	private List<MyPoint> leftPointList = new ArrayList<MyPoint>();
	private List<MyPoint> rightPointList = new ArrayList<MyPoint>();
	/**
	 * Category of each item on a plate for levels 2 and up: 1 to 4 map to imageList1 to imageList4
	 * and to the order of standardList.
	 */
	private List<Integer> leftTypeList = new ArrayList<Integer>();
	private List<Integer> rightTypeList = new ArrayList<Integer>();
	/**
	 * Drawable ids for each plate, index-aligned with that plate's point list.
	 */
	private List<Integer> leftImageList = new ArrayList<Integer>();
	private List<Integer> rightImageList = new ArrayList<Integer>();
	/**
	 * Only the proportions matter, since calculateResult turns these counts into percentages.
	 */
	private List<Integer> standardList = new ArrayList<Integer>();   //standard numner of four kinds of food
	
	private List<Integer> imageList1 = new ArrayList<Integer>();   //Fruits
	private List<Integer> imageList2 = new ArrayList<Integer>();   //Grains
	private List<Integer> imageList3 = new ArrayList<Integer>();   //vegetables
	private List<Integer> imageList4 = new ArrayList<Integer>();   //Protein
	/**
	 * Used only to fill the worse plate at levels 0 and 1; levels 2 and up draw from the four
	 * healthy lists alone.
	 */
	private List<Integer> imageList5 = new ArrayList<Integer>();   //Junkfood
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.init(R.layout.select_plate);
        
		mMediaPlayerContrller =  new MediaPlayerContrller(context);
		// Points, pictures and positions must be ready before perparePlate, which reads
		// allPointList, the image lists and the plate origins and adds views to rl_backgroud.
		initPoint();
		initPic();
		initPosition();
		System.out.println("gamelevel = "+gameLevel);
		perparePlate();
	}

	private void initPosition() {
		// The left plate ends at the screen centre and the right one starts there; a 1280x800
		// screen gives left (270, 413) and right (640, 413).
		leftPointX = Config.SCREEN_WIDTH/2 - PlateWidthOrHeight;
		leftPointY = Config.SCREEN_HEIGHT - PlateWidthOrHeight2;
		rightPointX = Config.SCREEN_WIDTH/2;
		rightPointY = Config.SCREEN_HEIGHT - PlateWidthOrHeight2;
	}
	

	private void initPoint() {
		// Copies the points into a list so getPointList can copy it and remove entries from the
		// copy.
		for(int i=0;i<Config.pointList.length;i++){
			allPointList.add(Config.pointList[i]);
		}
	}
	
	/**
	 * Fills the five category lists with drawable ids; type numbers 1 to 4 map to imageList1 to
	 * imageList4.
	 */
	private void initPic() {
		imageList1.add(R.drawable.icon_fruits_1_apple);
		imageList1.add(R.drawable.icon_fruits_2_banana);
		imageList1.add(R.drawable.icon_fruits_3_pear);
		imageList1.add(R.drawable.icon_fruits_4_orange);
		imageList1.add(R.drawable.icon_fruits_5_grape);
		imageList1.add(R.drawable.icon_fruits_6_pineapple);
		imageList1.add(R.drawable.icon_fruits_7_strawberry);
		imageList1.add(R.drawable.icon_fruits_8_peach);
		imageList1.add(R.drawable.icon_fruits_9_plum);
		imageList1.add(R.drawable.icon_fruits_10_apricot);
		
		imageList3.add(R.drawable.icon_vegetables_1_tomato);
		imageList3.add(R.drawable.icon_vegetables_2_potato);
		imageList3.add(R.drawable.icon_vegetables_3_cucumber);
		imageList3.add(R.drawable.icon_vegetables_4_mushroom);
		imageList3.add(R.drawable.icon_vegetables_5_broccoli);
		imageList3.add(R.drawable.icon_vegetables_6_corn);
		imageList3.add(R.drawable.icon_vegetables_7_corrot);
		imageList3.add(R.drawable.icon_vegetables_8_pepper);
		imageList3.add(R.drawable.icon_vegetables_9_celery);
		imageList3.add(R.drawable.icon_vegetables_10_lettuce);
		
		imageList2.add(R.drawable.icon_grains_1_oatmeal);
		imageList2.add(R.drawable.icon_grains_2_rice);
		imageList2.add(R.drawable.icon_grains_3_bread);
		imageList2.add(R.drawable.icon_grains_6_crackers);
		
		imageList4.add(R.drawable.icon_protein_1_beef);
		imageList4.add(R.drawable.icon_protein_2_ham);
		imageList4.add(R.drawable.icon_protein_3_pork);
		imageList4.add(R.drawable.icon_protein_4_chicken);
		imageList4.add(R.drawable.icon_protein_5_turkey);
		imageList4.add(R.drawable.icon_protein_6_eggs);
		imageList4.add(R.drawable.icon_protein_7_nuts);
		imageList4.add(R.drawable.icon_protein_8_salmon);
		imageList4.add(R.drawable.icon_protein_9_tuna);
		imageList4.add(R.drawable.icon_protein_10_sharimp);
		
		imageList5.add(R.drawable.icon_junkfood_1_pizza);
		imageList5.add(R.drawable.icon_junkfood_2_hamburger);
		imageList5.add(R.drawable.icon_junkfood_3_lollipop);
		imageList5.add(R.drawable.icon_junkfood_4_friedchicken);
		imageList5.add(R.drawable.icon_junkfood_5_cake);
		imageList5.add(R.drawable.icon_junkfood_6_tvdinner);
		imageList5.add(R.drawable.icon_junkfood_7_potatochips);
		imageList5.add(R.drawable.icon_junkfood_8_cookie);
		imageList5.add(R.drawable.icon_junkfood_9_donut);
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		// Parses the stored best score for this game; Integer.parseInt throws
		// NumberFormatException if the stored text is not an integer.
		gameBestScore = Integer.parseInt(MyPreference.getInstance(context).getBestScore2());
		
		// Uses the Config list object itself when it has entries, so later changes to it are seen
		// here; otherwise the four categories get equal targets of 25.
		if(Config.standardList.size()!=0){
			standardList = Config.standardList;
		}else {
			standardList.add(25);
			standardList.add(25);
			standardList.add(25);
			standardList.add(25);
		}
	}
	
    @Override
	protected void setupView() {
		super.setupView();
		rl_backgroud = (RelativeLayout) findViewById(R.id.rl_game_background);
		plate_left = (ImageView) findViewById(R.id.iv_selectplate_plate_left);
		plate_right = (ImageView) findViewById(R.id.iv_selectplate_plate_right);
		iv_result = (ImageView) findViewById(R.id.iv_selectplate_result);
		iv_addtime = (ImageView) findViewById(R.id.iv_selectplate_addtime);
		iv_logo = (ImageView) findViewById(R.id.iv_game_logo);
		btn_pause = (RelativeLayout) findViewById(R.id.btn_game_top2);
		btn_sound = (RelativeLayout) findViewById(R.id.btn_game_top3);
		
		// The button image follows the saved sound state: _1 when sound is on and _2 when muted,
		// matching closeOrOpenMusic.
		if(!Config.closeSound2){
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_1);
		}else{
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_2);
		}
		plate_left.setOnClickListener(btnOnClickListener);
		plate_right.setOnClickListener(btnOnClickListener);
		btn_pause.setOnClickListener(btnOnClickListener);
		btn_sound.setOnClickListener(btnOnClickListener);
		
		tv_time = (TextView) findViewById(R.id.tv_game_time);
		tv_score = (TextView) findViewById(R.id.tv_game_score);
		tv_bestscore = (TextView) findViewById(R.id.tv_game_bestscore);
		tv_life = (TextView) findViewById(R.id.tv_game_life);
		iv_life1 = (ImageView) findViewById(R.id.iv_game_life1);
		iv_life2 = (ImageView) findViewById(R.id.iv_game_life2);
		iv_life3 = (ImageView) findViewById(R.id.iv_game_life3);
		
		tv_time.setTypeface(Config.fontFace);
		tv_score.setTypeface(Config.fontFace);
		tv_bestscore.setTypeface(Config.fontFace);
		tv_life.setTypeface(Config.fontFace);
		tv_time.setText(getString(R.string.tv_game_time)+stringSpace+gameTime);
		tv_score.setText(getString(R.string.tv_game_score)+stringSpace+gameScore);
		tv_bestscore.setText(getString(R.string.tv_game_bestscore)+stringSpace+gameBestScore);
		tv_life.setText(getString(R.string.tv_game_life));
		tv_time.setTextColor(getResources().getColor(R.color.color_green));
		tv_score.setTextColor(getResources().getColor(R.color.color_green));
		tv_bestscore.setTextColor(getResources().getColor(R.color.color_green));
		tv_life.setTextColor(getResources().getColor(R.color.color_green));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-enables starting, so the onResume that follows a restart starts the timer and music.
		Config.CanStartGame2 = true;

	}
	@Override
	protected void onResume() {
		super.onResume();
		// startGame toggles, so this starts the timer only when it is not already running. Music
		// starts only if starting is allowed, and it is paused at once if the player muted it.
		startGame();
		if(Config.CanStartGame2){
			mMediaPlayerContrller.startBackgroundMusic(R.raw.plategamemusic);
			if(Config.closeSound2){
				mMediaPlayerContrller.pauseBackgroundMusic();
			}
		}
	}

    /**
     * Builds a new round for the current gameLevel: chooses positions, images and
     * leftPlateIsBetter, then redraws. Levels 0 and 1 pick the better side by coin flip and give
     * it only healthy food. Levels 2 and up fill both plates with random healthy categories and
     * let calculatePlate compare them against standardList.
     */
    private void perparePlate(){
    	if(gameLevel==0){  //one item per plate
    		leftPointList = getPointListForLevel1();
    		rightPointList = getPointListForLevel1();
 			// With one healthy item against one junk item, the better side is chosen first and the
 			// images follow.
 			if(Math.random()<0.5){   //left is better
 				leftPlateIsBetter = true;
 				leftImageList = getImageListForLevel1(true);
 				rightImageList = getImageListForLevel1(false);
 			}else{  //right is better
 				leftPlateIsBetter = false;
 				leftImageList = getImageListForLevel1(false);
 				rightImageList = getImageListForLevel1(true);
 			}
 		} else if(gameLevel==1){  //have 2 items
 			// Two fixed slots per plate, taken from separate position arrays for the left and
 			// right plates.
 			leftPointList = getPointListForLevel2(2,true);
 			rightPointList = getPointListForLevel2(2,false);
 			if(Math.random()<0.5){   //left is better
 				leftPlateIsBetter = true;
 				leftImageList = getImageListForLevel2(2,true);
 				rightImageList = getImageListForLevel2(2,false);
 			}else{  //right is better
 				leftPlateIsBetter = false;
 				leftImageList = getImageListForLevel2(2,false);
 				rightImageList = getImageListForLevel2(2,true);
 			}
 		} else{   //have more than 2 items
 			// Removes maxItem minus n random slots; level 3 with 11 items removes 3.
 			// setTheFoodOnImgae indexes the image list by point index, so this relies on
 			// Config.pointList holding exactly maxItem points.
 			leftPointList = getPointList(maxItem-itemList[gameLevel]);
 			rightPointList = getPointList(maxItem-itemList[gameLevel]);
 			leftTypeList = getTypeList(itemList[gameLevel]);
 			rightTypeList = getTypeList(itemList[gameLevel]);
 			leftImageList = getImageList(itemList[gameLevel],leftTypeList);
 			rightImageList = getImageList(itemList[gameLevel],rightTypeList);
 			// Both plates are random, so the better one is found by scoring them; on a tie the
 			// right plate counts as better.
 			leftPlateIsBetter = calculatePlate(leftTypeList,rightTypeList,standardList);
 		}
		setTheFoodOnImgae();
 	}
 	
 	/**
 	 * Returns a one-item list. With flag true it holds a random image from one of the four healthy
 	 * categories, where a random index 0 to 3 picks the category; otherwise it holds a random junk
 	 * image.
 	 */
 	private List<Integer> getImageListForLevel1(boolean flag) {
 		List<Integer> tempList = new ArrayList<Integer>();
 		if(flag){
 			switch ((int)(Math.random()*4)) {
			case 0:
				tempList.add(imageList1.get((int)(Math.random()*imageList1.size())));
				break;
			case 1:
				tempList.add(imageList2.get((int)(Math.random()*imageList2.size())));
				break;
			case 2:
				tempList.add(imageList3.get((int)(Math.random()*imageList3.size())));
				break;
			case 3:
				tempList.add(imageList4.get((int)(Math.random()*imageList4.size())));
				break;
			default:
				break;
			}
 		}else{
 			tempList.add(imageList5.get((int)(Math.random()*imageList5.size())));
 		}
		return tempList;
	}
 	
 	/**
 	 * Builds number healthy images for the better plate. For the worse plate, half the time every
 	 * item is junk. Otherwise exactly two items are made, one junk and one healthy, with junk
 	 * first or second at even odds, so number only counts in the all-junk branch.
 	 */
 	private List<Integer> getImageListForLevel2(int number, boolean flag){
 		List<Integer> tempList = new ArrayList<Integer>();
 		if(flag){
 			for(int i=0;i<number;i++){
 	 			switch ((int)(Math.random()*4)) {
 				case 0:
 					tempList.add(imageList1.get((int)(Math.random()*imageList1.size())));
 					break;
 				case 1:
 					tempList.add(imageList2.get((int)(Math.random()*imageList2.size())));
 					break;
 				case 2:
 					tempList.add(imageList3.get((int)(Math.random()*imageList3.size())));
 					break;
 				case 3:
 					tempList.add(imageList4.get((int)(Math.random()*imageList4.size())));
 					break;
 				default:
 					break;
 				}
 			}
 		}else{
 			// (int)(Math.random()*2) is 0 or 1, giving an even split here and again below.
 			if((int)(Math.random()*2)==0){   //allIsJunk
 	 			for(int i=0;i<number;i++){
 	 				tempList.add(imageList5.get((int)(Math.random()*imageList5.size())));
 	 			}
 			}else{
 				if((int)(Math.random()*2)==0){  //junkAndFood
 					tempList.add(imageList5.get((int)(Math.random()*imageList5.size())));
 					switch ((int)(Math.random()*4)) {
	 				case 0:
	 					tempList.add(imageList1.get((int)(Math.random()*imageList1.size())));
	 					break;
	 				case 1:
	 					tempList.add(imageList2.get((int)(Math.random()*imageList2.size())));
	 					break;
	 				case 2:
	 					tempList.add(imageList3.get((int)(Math.random()*imageList3.size())));
	 					break;
	 				case 3:
	 					tempList.add(imageList4.get((int)(Math.random()*imageList4.size())));
	 					break;
	 				default:
	 					break;
 					}
 				}else{//foodAndJunk
 					switch ((int)(Math.random()*4)) {
	 				case 0:
	 					tempList.add(imageList1.get((int)(Math.random()*imageList1.size())));
	 					break;
	 				case 1:
	 					tempList.add(imageList2.get((int)(Math.random()*imageList2.size())));
	 					break;
	 				case 2:
	 					tempList.add(imageList3.get((int)(Math.random()*imageList3.size())));
	 					break;
	 				case 3:
	 					tempList.add(imageList4.get((int)(Math.random()*imageList4.size())));
	 					break;
	 				default:
	 					break;
 					}
	 				tempList.add(imageList5.get((int)(Math.random()*imageList5.size())));
 				}
 			}
 		}
 		return tempList;
	}

	/**
	 * The single item sits at the shared plate centre for both sides, since the plate origin
	 * supplies the horizontal shift.
	 */
	private List<MyPoint> getPointListForLevel1() {
 		List<MyPoint> tempList = new ArrayList<MyPoint>();
 		tempList.add(Config.centerPonit);
 		return tempList;
	}
 	/**
 	 * Takes the first number slots of the left or right array; number must not exceed that array's
 	 * length.
 	 */
 	private List<MyPoint> getPointListForLevel2(int number,boolean isleft) {
 		List<MyPoint> tempList = new ArrayList<MyPoint>();
 		for(int i=0;i<number;i++){
 			if(isleft){
 				tempList.add(Config.centerPonit1[i]);
 			}else{
 				tempList.add(Config.centerPonit2[i]);
 			}
 		}
 		return tempList;
	}

    /**
     * Redraws both plates: removes the views in myViewList, then adds one MyView per point with
     * its image, sized by level and placed at plate origin plus point offset.
     */
    private void setTheFoodOnImgae(){
    	if(myViewList.size()!=0){
    		System.out.println("myViewList.size() = "+myViewList.size());
    		for(int i=0;i<myViewList.size();i++){
    			rl_backgroud.removeView(myViewList.get(i));
    		}
    	}
    	
     	// Indexes leftImageList by the point index, so the two lists must be the same length for
     	// each plate.
     	for(int i=0;i<leftPointList.size();i++){
     		itemView = new MyView(context);
    		itemView.setBackgroundResource(leftImageList.get(i));
    		if(gameLevel==0){
    			layoutParams = new RelativeLayout.LayoutParams(imageWidthForLevel1,imageHeightForLevel1);
    		}else{
    			layoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
    		}
    		
    		// With no alignment rules, the left and top margins place the view from the layout's
    		// top-left corner.
    		layoutParams.setMargins(leftPointX+leftPointList.get(i).getPointx(),leftPointY+leftPointList.get(i).getPointy(), 0, 0);
    		rl_backgroud.addView(itemView,layoutParams);
    		// Moves the new view to the top of rl_backgroud's drawing order, so it shows above
    		// children added earlier.
    		rl_backgroud.bringChildToFront(itemView);
    		myViewList.add(itemView);
     	}
     	for(int i=0;i<rightPointList.size();i++){
     		itemView = new MyView(context);
    		itemView.setBackgroundResource(rightImageList.get(i));
    		if(gameLevel==0){
    			layoutParams = new RelativeLayout.LayoutParams(imageWidthForLevel1,imageHeightForLevel1);
    		}else{
    			layoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
    		}
    		
    		layoutParams.setMargins(rightPointX+rightPointList.get(i).getPointx(),rightPointY+rightPointList.get(i).getPointy(), 0, 0);
    		rl_backgroud.addView(itemView,layoutParams);
    		rl_backgroud.bringChildToFront(itemView);
    		myViewList.add(itemView);
     	}
    }

    /**
     * Scores each plate's category counts against standardList, where a lower score means closer
     * proportions; left wins only when its score is strictly lower.
     */
    private boolean calculatePlate(List<Integer> leftList,List<Integer> rightList,List<Integer> standardList){
		boolean tempResult;
		int leftResult = calculateResult(calculateNumber(leftList),standardList);
		int rightResult = calculateResult(calculateNumber(rightList),standardList);
		if(leftResult<rightResult){
			tempResult = true;
		}else {
			tempResult = false;
		}
		return tempResult;
	}
    
    /**
     * Counts items per type into a four-entry list in type order 1 to 4 and ignores any other
     * value; types [1,1,2,3] give [2,1,1,0].
     */
    private List<Integer> calculateNumber(List<Integer> leftList) {
    	List<Integer> tempList = new ArrayList<Integer>();
    	int NumberFor1=0;
    	int NumberFor2=0;
    	int NumberFor3=0;
    	int NumberFor4=0;
    	for(int i=0;i<leftList.size();i++){
    		switch (leftList.get(i)) {
			case 1:
				NumberFor1++;
				break;
			case 2:
				NumberFor2++;
				break;
			case 3:
				NumberFor3++;
				break;
			case 4:
				NumberFor4++;
				break;
			default:
				break;
			}
    	}
    	tempList.add(NumberFor1);
    	tempList.add(NumberFor2);
    	tempList.add(NumberFor3);
    	tempList.add(NumberFor4);
    	return tempList;
	}
    
	/**
	 * Sums the absolute gaps between the two lists' integer percentage shares. With standard
	 * [25,25,25,25], counts [2,1,1,0] give shares 50,25,25,0 and a score of 25+0+0+25 = 50, while
	 * [1,1,1,1] scores 0. Both lists need nonzero totals, and percentage2 needs at least as many
	 * entries as percentage1.
	 */
	private int calculateResult(List<Integer> percentage1,List<Integer> percentage2) {
		int tempSum1 = 0;
		int tempSum2 = 0;
		int tempResult = 0;
		System.out.println("percentage1 = "+percentage1.size()+"    percentage2 ="+percentage2.size());
		for(int i=0;i<percentage1.size();i++){
			tempSum1 = tempSum1+percentage1.get(i);
		}
		for(int i=0;i<percentage2.size();i++){
			tempSum2 = tempSum2+percentage2.get(i);
		}
		for(int i=0;i<percentage1.size();i++){
			// Integer division truncates each share, so 1 of 9 items counts as 11 percent.
			tempResult = tempResult+Math.abs((percentage1.get(i)*100)/tempSum1-(percentage2.get(i)*100)/tempSum2);
		}
		return tempResult;
	}
	
    /**
     * Picks one random image from the matching category for each of the first level entries of
     * typeList; level must not exceed typeList's size.
     */
    private List<Integer> getImageList(int level, List<Integer> typeList) {
    	List<Integer> tempList = new ArrayList<Integer>();
 		for(int i=0;i<level;i++){
 			switch (typeList.get(i)) {
			case 1:
				tempList.add(imageList1.get((int)(Math.random()*imageList1.size())));
				break;
			case 2:
				tempList.add(imageList2.get((int)(Math.random()*imageList2.size())));
				break;
			case 3:
				tempList.add(imageList3.get((int)(Math.random()*imageList3.size())));
				break;
			case 4:
				tempList.add(imageList4.get((int)(Math.random()*imageList4.size())));
				break;
			default:
				break;
			}
 		}
		return tempList;
	}
	
    private List<Integer> getTypeList(int level) {
    	List<Integer> tempList = new ArrayList<Integer>();
    	for(int i=0;i<level;i++){
    		// Math.random()*4+1 lies in [1,5), so the cast yields 1 to 4 with equal chance.
    		tempList.add((int)(Math.random()*4+1));
    	}
		return tempList;
	}
    
	/**
	 * Copies all slots, then removes level of them at random, leaving allPointList intact; the
	 * remaining slots keep their original order.
	 */
	private List<MyPoint> getPointList(int level) {
 		List<MyPoint> tempList = new ArrayList<MyPoint>();
 		for(int i=0;i<allPointList.size();i++){
 			tempList.add(allPointList.get(i));
 		}
 		for(int i=0;i<level;i++){
 			tempList.remove((int)(Math.random()*tempList.size()));
 		}
 		return tempList;
	}

 	@Override
 	protected void onPause() {
 		super.onPause();
 		// This second call to startGame stops the timer that onResume started.
 		startGame();
 		System.out.println("isPushPause = "+isPushPause+"    Config.CanStartGame2 = "+Config.CanStartGame2);
 		// The pause screen gets a reference to this activity through its static field before it is
 		// started.
 		if(isPushPause&&Config.CanStartGame2){
 			SelectPlatePause.selectPlate = this;
			Intent intent = new Intent(context, SelectPlatePause.class);
			startActivity(intent);
		}
 		// Reset so that the next onPause not preceded by one of the false-setting paths shows the
 		// pause screen again.
 		isPushPause = true;
 	}
 	
 	@Override
 	protected void onStop() {
 		super.onStop();
 		// Music is ended on stop; onResume starts the background track again.
 		mMediaPlayerContrller.endBackgroundMusic();

 	}
 	@Override
 	protected void onDestroy() {
 		super.onDestroy();	
 		// The null checks cover an activity destroyed before startGame ever scheduled a timer.
 		if(task!=null){
 			task.cancel();
 		}
 		if(timer!=null){
 			timer.cancel();
 		}
 		System.gc();
 	}
    
    /**
     * Toggles the tick timer when Config.CanStartGame2 allows it: cancels the running timer, or
     * schedules a fresh TimerTask on a new daemon Timer, because a cancelled Timer cannot schedule
     * again.
     */
    private void startGame() {
		if(Config.CanStartGame2){
			if(gameRunFlag){
				task.cancel();
				timer.cancel();
				gameRunFlag = false;
			}else {
				task = new TimerTask() {
					
					@Override
					public void run() {
						// Runs on the Timer's background thread, so UI work goes through handler
						// messages; count keeps its value across pauses, so the game resumes where
						// it stopped.
						count++;
						getGameLevel();
						Message message = new Message();
						handler.sendMessage(message);
					}
				};
				timer = new Timer(true);
				// The first run is immediate, then one run follows every timerDistance ms.
				timer.schedule(task, 0, timerDistance);
				gameRunFlag = true;
			}	
		}
	}

	private Handler handler = new Handler(){
 		public void handleMessage(Message msg) {
 			// count is read when the message is handled, so the clock updates only if that moment
 			// still falls on a whole second. Count 1750 gives 60 - 35 = 25 seconds left, shown as
 			// 00:25.
 			if(count%50==0){
				tv_time.setText(getString(R.string.tv_game_time)+stringSpace+getTimeString(count/50, timeList[timeList.length-1]/50));
 			}
		}
 	};

 	/**
 	 * Maps count onto a level through timeList; the equality checks call levelUp only on the exact
 	 * tick a threshold is reached. Once count reaches 3000, the final branch records the result
 	 * and opens the end screen, and it runs again on each later tick until the timer stops.
 	 */
 	private void getGameLevel() {
		if(count>=0&&count<timeList[0]){
    		gameLevel = 0;
 		}else if (count>=timeList[0]&&count<timeList[1]) {
 			if(count==timeList[0]){
 				levelUp();
 			}
 			gameLevel = 1;
 		}else if (count>=timeList[1]&&count<timeList[2]) {
 			if(count==timeList[1]){
 				levelUp();
 			}
 			gameLevel = 2;
 		}else if (count>=timeList[2]&&count<timeList[3]) {
 			if(count==timeList[2]){
 				levelUp();
 			}
 			gameLevel = 3;
 		}else if (count>=timeList[3]&&count<timeList[4]) {
 			if(count==timeList[3]){
 				levelUp();
 			}
 			gameLevel = 4;
 		}else if(count>=timeList[4]&&count<timeList[5]){
 			if(count==timeList[4]){
 				levelUp();
 			}
 			gameLevel = 5;
 		}else{
 			// Result code 1 marks a new best score, which is saved as text; 3 marks a score of
 			// zero and 2 any other finish.
 			if(gameScore>gameBestScore){
 				Config.gameResult2 = 1;
 				MyPreference.getInstance(context).storeBestScore2(""+gameScore);
 			}else if(gameScore==0){
 				Config.gameResult2 = 3;
 			}else {
 				Config.gameResult2 =2;
 			}
 			// Keeps the onPause caused by the end screen from also opening the pause screen.
 			isPushPause = false;
 			if(GameCanEnd){
 				GameCanEnd = false;
 				SelectPlateEnd.selectPlate = this;
				Intent intent = new Intent(context, SelectPlateEnd.class);	
				intent.putExtra("gameScore", gameScore);
				intent.putExtra("gameBestScore", gameBestScore);
				startActivity(intent);
 			}
 		}
	}

 	/**
 	 * Called from the timer thread; it posts to levelUpHandler, which was created with the
 	 * activity, so the banner is shown on the UI thread.
 	 */
 	private void levelUp() {
 		Message message = new Message();
 		levelUpHandler.sendMessage(message);
 	}
 	
 	private Handler levelUpHandler = new Handler(){

		public void handleMessage(Message msg) {
	 		// Shows the level-up image for one second; iv_logo serves only to post the delayed
	 		// hide.
	 		iv_result.setVisibility(View.VISIBLE);
	 		iv_result.setBackgroundResource(R.drawable.bg_game_levelup);
			iv_logo.postDelayed(new Runnable() {
				public void run() {
	 				iv_result.setVisibility(View.GONE);			
				}
			}, 1000);

		}
 		
 	};

 	/**
 	 * Formats alltime minus count seconds as mm:ss with zero padding, or as 00:00 when negative.
 	 * Count 0 with alltime 60 gives 01:00, and 125 seconds left gives 02:05.
 	 */
 	private String getTimeString(int count,int alltime){
 		String resultString;
 		int tempTime = alltime-count;
 		String minuteString,secondString;
 		int minute,second;
 		if(tempTime<0){
 			resultString = "00:00";
 		}else{
 			minute = tempTime/60;
 			second = tempTime%60;
 			if(minute<10){
 				minuteString = "0"+minute;
 			}else {
 				minuteString = minute+"";
 			}
 			if(second<10){
 				secondString = "0"+second;
 			}else {
 				secondString = second+"";
 			}
 			resultString = minuteString+":"+secondString;
 		}
 		return resultString;
 	}
 	
	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_selectplate_plate_left:
				// A correct pick adds 100 and may award bonuses; a wrong pick costs a life but no
				// points.
				if(leftPlateIsBetter){
					gameScore =gameScore+100;
					tv_score.setText(getString(R.string.tv_game_score)+stringSpace+gameScore);
					iv_result.setVisibility(View.VISIBLE);
					iv_result.setBackgroundResource(R.drawable.bg_selectplate_correct);
					// True when the score is a multiple of 1000. The bonus subtracts 500 ticks, or
					// 10 seconds, from count, which can drop the game back a level so that levelUp
					// fires again later.
					if((gameScore-1000)%1000==0){
		 				iv_addtime.setVisibility(View.VISIBLE);
		 				iv_addtime.setBackgroundResource(R.drawable.bg_addtime);
		 				if(count>=timeList[0]){
		 					count = count-timeList[0];
		 				}else {
		 					count = 0;
						}
					}
					// True at multiples of 600, such as 600 and 1200; it restores one life only
					// when fewer than three remain.
					if((gameScore-600)%600==0&&gameLife<3){
						gameLife++;
						updateLifeView(gameLife);
					}
				}else {
					gameLife--;
					updateLifeView(gameLife);
					iv_result.setVisibility(View.VISIBLE);
					iv_result.setBackgroundResource(R.drawable.bg_selectplate_strike);
	 				mMediaPlayerContrller.startStationMusic2(R.raw.x_second);
				}
				// Hides the result and bonus images after one second.
				iv_logo.postDelayed(new Runnable() {
					public void run() {
		 				iv_result.setVisibility(View.GONE);
		 				iv_addtime.setVisibility(View.GONE);
					}
				}, 1000);
				// At zero lives updateLifeView has already opened the end screen, so no new round
				// is drawn.
				if(gameLife!=0){
					perparePlate();
				}
				break;
			case R.id.iv_selectplate_plate_right:
				// Same scoring as the left plate, with the better-side test reversed.
				if(!leftPlateIsBetter){
					gameScore =gameScore+100;
					tv_score.setText(getString(R.string.tv_game_score)+stringSpace+gameScore);
					iv_result.setVisibility(View.VISIBLE);
					iv_result.setBackgroundResource(R.drawable.bg_selectplate_correct);
					if((gameScore-1000)%1000==0){
						iv_addtime.setVisibility(View.VISIBLE);
		 					iv_addtime.setBackgroundResource(R.drawable.bg_addtime);
						if(count>=timeList[0]){
		 					count = count-timeList[0];
		 				}else {
		 					count = 0;
						}
					}
					if((gameScore-600)%600==0&&gameLife<3){
						gameLife++;
						updateLifeView(gameLife);
					}
				}else {
					gameLife--;
					updateLifeView(gameLife);
					iv_result.setVisibility(View.VISIBLE);
					iv_result.setBackgroundResource(R.drawable.bg_selectplate_strike);
					
	 				mMediaPlayerContrller.startStationMusic2(R.raw.x_second);
				}
				iv_logo.postDelayed(new Runnable() {
					public void run() {
			 			iv_result.setVisibility(View.GONE);
			 			iv_addtime.setVisibility(View.GONE);
					}
				}, 1000);
				if(gameLife!=0){
					perparePlate();
				}
				break;
			case R.id.btn_game_top2:
				// Set before the pause screen starts, so the onPause that follows does not start a
				// second one.
				isPushPause = false;
				SelectPlatePause.selectPlate = SelectPlate.this;
				Intent intent2 = new Intent(context, SelectPlatePause.class);	
				startActivity(intent2);
				break;
			case R.id.btn_game_top3:
				// Passes the current muted flag, which closeOrOpenMusic flips.
				closeOrOpenMusic(Config.closeSound2);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Shows lifecount full hearts (icon_game_heart1), emptying from iv_life1 first, and changes
	 * nothing for other values. At 0 it records result 3, saves a higher score and opens the end
	 * screen once.
	 */
	private void updateLifeView(int lifecount) {
		switch (lifecount) {
		case 0:
			iv_life1.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life2.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life3.setBackgroundResource(R.drawable.icon_game_heart2);
			Config.gameResult2 = 3;
			isPushPause = false;
			if(gameScore>gameBestScore){
 				MyPreference.getInstance(context).storeBestScore2(""+gameScore);
 			}
 			if(GameCanEnd){
 				GameCanEnd = false;
 				SelectPlateEnd.selectPlate = SelectPlate.this;
				Intent intent3 = new Intent(context, SelectPlateEnd.class);	
				intent3.putExtra("gameScore", gameScore);
				intent3.putExtra("gameBestScore", gameBestScore);
				startActivity(intent3);
 			}
			break;
		case 1:
			iv_life1.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life2.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life3.setBackgroundResource(R.drawable.icon_game_heart1);
			break;
		case 2:
			iv_life1.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life2.setBackgroundResource(R.drawable.icon_game_heart1);
			iv_life3.setBackgroundResource(R.drawable.icon_game_heart1);
			break;
		case 3:
			iv_life1.setBackgroundResource(R.drawable.icon_game_heart1);
			iv_life2.setBackgroundResource(R.drawable.icon_game_heart1);
			iv_life3.setBackgroundResource(R.drawable.icon_game_heart1);
			break;
		}
	}
	
	/**
	 * Flips Config.closeSound2: unmuting restarts the background music, while muting pauses it and
	 * ends the effect sound.
	 */
	private void closeOrOpenMusic(boolean closeSound) {
		if (closeSound) {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_1);
			Config.closeSound2 = false;
			mMediaPlayerContrller.restartBackgroundMusic();
		} else {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_2);
			Config.closeSound2 = true;
			mMediaPlayerContrller.pauseBackgroundMusic();
			mMediaPlayerContrller.endStationMusic();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back, not its auto-repeats, opens the pause screen, and only
		// when the game may start; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(Config.CanStartGame2){
				isPushPause = false;
				SelectPlatePause.selectPlate = SelectPlate.this;
				Intent intent2 = new Intent(context, SelectPlatePause.class);
				startActivity(intent2);
			}
		}
		return false;
	}
	
}
