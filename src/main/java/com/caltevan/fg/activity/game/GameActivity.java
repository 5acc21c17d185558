/*
 * Runs a food-kicking game screen: six item views scroll rightward along one row, and a touched
 * item's image is copied onto one of seven reusable views that follow the finger and are flung
 * toward a goal on an upward swipe. Three 20 ms timers, started and stopped together by startGame,
 * post messages to handlers that move the items, refresh the countdown text and slide the goal,
 * while getGameLevel derives level, speed and game end from the tick count countForTime. A throw's
 * landing point is tested against a fixed goal rectangle shifted by goalViewOffSet, and the item
 * type decides whether the hit scores, costs a life, adds time or restores a life. startGame
 * toggles, so onResume and onPause calls must alternate to keep the timers running only while the
 * screen is shown. The pause, help and end screens are given a static reference back to this
 * activity before they start.
 */
package com.caltevan.fg.activity.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.controller.MediaPlayerContrller;
import com.caltevan.fg.controller.PageAnimation;
import com.caltevan.fg.model.MyView;
import com.caltevan.fg.model.MyViewForGoal;
import com.caltevan.fg.utils.Config;
import com.caltevan.fg.utils.MyPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends BaseActivity{

	/**
	 * Base scale passed to the throw animation for fast throws; slow throws use this plus 0.3, so
	 * 0.5 and 0.8.
	 */
	private static final float scaleSize = 0.5f; // 缩放倍数；

	/**
	 * Duration in ms of a slow throw, and the factor that turns a slow finger speed (px per ms)
	 * into throw distance: 0.05 × 1500 = 75 px.
	 */
	private static final int animationTime = 1500; 	// 动画时间；

	/**
	 * Base speed in the fast-throw time formula distance / (400 + 50 × v) × 1000.
	 */
	private static final int defaultSpeed = 400;		// 默认动画速度；

	/**
	 * Size used for every item and pool view layout; the width also sets startX.
	 */
	private static final int imageWidth = 188; 			// item 宽度；	
	private static final int imageHeight= 128; 			// item 高度;

	/**
	 * Size of the level-up banner; levelUpHandler lays it out from y 80 to 170, matching the 90 px
	 * height.
	 */
	private static final int levelViewWight = 472;		// 关卡view 宽度；
	private static final int levelViewHeight = 90; 		// 关卡view 高度；

	/**
	 * Number of scrolling items; with itemDistance it gives the 1200 px loop an item jumps back by
	 * when it leaves the right edge, and it is the base of the pool views' ids.
	 */
	private static final int itemCount = 6; 			// 物品个数；
	private static final int itemDistance = 200; 		// item 在屏幕上等变距离；
	/**
	 * Period in ms of all three timers, so one tick is 20 ms and 50 ticks make one second.
	 */
	private static final int timerDistance = 20;		// 定时器的时间；
	/**
	 * Level boundaries in ticks of countForTime; each step of 500 ticks is 10 s, and the last
	 * value, 3000 ticks or 60 s, ends the game and is the total the countdown shows.
	 */
	private static final int[] timeList = new int[]{500,1000,		// 游戏的定时列表
		1500,2000,
		2500,3000};

	/**
	 * A touch that has moved less than this many px from where it went down only follows the
	 * finger; 20 px or more starts a throw. Example: dx 12, dy -16 gives exactly 20, which throws.
	 */
	private static final int fingerDistance = 20;  		// 手触动距离
	/**
	 * Maximum ms between touch-down and a move or release for the gesture to count; past it a move
	 * sends the pool view to the corner.
	 */
	private static final int fingerTime = 5000;			// 手触动时间；

	/**
	 * Items start one item width left of the screen (x -188) so they slide in; item i starts a
	 * further i × 200 px to the left.
	 */
	private static final int startX = 0-imageWidth;		// 默认开始位置
	private static final int startY = 352;

	private static final int goalMoveTime = 8;
	private boolean isOnclick;							// 帮助图标是否被单击;

	/**
	 * Size of the pool of views that carry touched items; pool ids are itemCount + i, 6 to 12, so
	 * they never equal an item's id 0 to 5.
	 */
	private static final int seletedItemCount = 7; 		// 动画加载个数

	private MediaPlayerContrller mMediaPlayerContrller; // 音频对象；

	private static final String stringSpace = "   ";

	/**
	 * Goal view width; it is also the negative left margin that parks the goal view off the left
	 * edge until the goal starts moving.
	 */
	private static final int goalViewWight = 454;		// 球门图片的宽度
	private static final int goalWight = 260;			// 球门内网的宽度
	private static final int goalHeight = 140;			// 球门内网的高度
	/**
	 * With goalHeight these shape fast throws: the landing y aims at 178 minus a quarter item
	 * height (32) minus a random spread within ±70, so just above 76 up to 216.
	 */
	private static final int goalCenterHeight = 178; 	// 球门中心高度

	private ImageView img_help; 						// 帮助图片;	
	private Animation alphaAnimation; 					// 图片改变动画

	private RelativeLayout rl_backgroud;
	private RelativeLayout rl_backgroud_1;
	private MyViewForGoal goalview; 					// 球门view对象
	private MyView selectedview; 						// 动画的view 对象，起始时放在屏幕外

	private ImageView iv_goal; 						// 球门LOGO
	private ImageView iv_logo; 						// 球门LOGO
	private ImageView iv_logo2;						// 球门内标识；

	private RelativeLayout btn_pause; 					// 暂停开关	
	private RelativeLayout btn_sound;					// 声音开关

	private TextView tv_time,tv_score,tv_bestscore,tv_life; // 标签文本

	private ImageView iv_life1,iv_life2,iv_life3;		// 生命图标

	/**
	 * True while the timers exist; startGame reads it to decide whether to cancel or create them.
	 */
	private boolean gameRunFlag = false;   				// 判断游戏是否运行标记

	private RelativeLayout.LayoutParams lp; 			// 布局参数

	/**
	 * Cleared by callers that open the pause or end screen themselves, so the next onPause does
	 * not open a second pause screen; onPause sets it back to true.
	 */
	private boolean isPushPause = true; 				// onPause 时是否打开暂停界面
	/**
	 * Goes false once the end screen has been started, so neither time running out nor losing the
	 * last life opens it again; it also blocks life restores after that point.
	 */
	private boolean GameCanEnd = true; 					// 游戏结束界面是否还可以打开
	/**
	 * Set when a bad food lands in the goal; the next item that wraps around becomes a life ball
	 * and clears it, so several hits before one wrap yield one ball.
	 */
	private boolean getFoodballItem = false; 			// 需要产生等生命的球
	/**
	 * Goes false when time runs out or lives reach 0, after which healthy hits no longer add
	 * points.
	 */
	private boolean canChangeScore=true;				// 小熊举着牌子，不让加分
	/**
	 * Pixels each item moves per tick; getGameLevel sets it to level + 2, so 2 at level 0 and 7 at
	 * level 5.
	 */
	private int moveDistance = 4; // 移动的距离
	private int change = 1;

	/**
	 * The six scrolling items the player touches directly.
	 */
	private List<MyView> myViewList = new ArrayList<MyView>(); // 食物体物品列表

	/**
	 * The pool, used round-robin through selectedMyViewId.
	 */
	private List<MyView> selectedviewList = new ArrayList<MyView>(); // 跟随小人移动的view

	/**
	 * Index 0 is the clock, 1 to 34 healthy foods, 35 to 43 junk food; the move handler and
	 * initGameItem rely on this order to set item type and healthy flag.
	 */
	private List<Integer> imageList = new ArrayList<Integer>(); // 产生等图标资源列表

	private List<Integer> imageBallList = new ArrayList<Integer>(); // 生命恢复的球图片列表

	private RelativeLayout.LayoutParams layoutParams; 	// 布局参数

	private Timer timer,timer1,timer2; 		// 定时器：物体移动、计时、球门移动；	

	private TimerTask task,task1,task2; 	// 定时器任务;

	/**
	 * countForTime counts timer1 ticks and drives the countdown and the level; a clock item
	 * subtracts 500 from it, so it can fall behind countforgoal.
	 */
	private int count = 0,countForTime = 0;// 计数器;

	/**
	 * Counts timer2 ticks and is never reduced; it triggers level-up banners and the goal's
	 * movement and sway.
	 */
	private int countforgoal = 0;			// 球门移动的时间；

	private int gameLevel = 0; 				// 当前游戏等级；最高级别为5,

	private String gameTime = "00:00"; 		// 游戏显示时间

	private int gameScore = 0; 				// 游戏得分

	private int gameBestScore = 0; 			// 游戏历史最高分；

	private int gameLife = 3; 				// 游戏生命

	/**
	 * Pool index; the first touch uses index 1 because it is incremented before use.
	 */
	private int selectedMyViewId = 0; 		// 选种的view在列表中等id;

	private MyView levelview;

	private ImageView img_levelup;

	/**
	 * Corners of the scoring rectangle in screen coordinates with the goal centred; computed once
	 * in initGoalView, with goalViewOffSet, rewritten on each tick from level 3, added to the x
	 * bounds at each check.
	 */
	private int goalViewLTPointX ;
	private int goalViewLTPointY ;

	private int goalViewRBPointX ;
	private int goalViewRBPointY ;

	// 球门横向偏移，用于进球判断；
	private int goalViewOffSet = 0;
	private int lastGoalViewOffSet = 0;	

	/**
	 * Raw screen point where the current touch went down; distance and direction checks measure
	 * from it.
	 */
	private int  fingeStartX,fingeStartY;	

	/**
	 * Latest raw screen point of the touch, updated on every event.
	 */
	private int  currentPointX,currentPointY;
	/**
	 * Touch point inside the touched view, kept so the pool view's top-left stays at finger minus
	 * this grip offset while it follows.
	 */
	private int  currentViewX,currentViewY;


	// 按钮点击的事件方法
	View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dispatched by view id, since one listener serves both top buttons.
			switch (v.getId()) {

			// 暂停游戏; 
			case R.id.btn_game_top2:

				// Opening the pause screen here leads to onPause; clearing the flag stops onPause
				// from opening it a second time.
				isPushPause = false; 

				GamePauseActivity.gameActivity = GameActivity.this;
				Intent intent = new Intent(context,
						GamePauseActivity.class);
				startActivity(intent);

				break;
			case R.id.btn_game_top3:

				// Passing the current muted flag makes the call flip it: muted turns sound on,
				// unmuted turns it off.
				closeOrOpenMusic(Config.closeSound);

				break;

			default:
				break;
			}
		}

	};

	// 游戏计时模块
	private Handler timehandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {

			// Posted by task1 once every 50 ticks, i.e. once a second.
			if (countForTime % 10 == 0) {				

				// Shows remaining seconds: elapsed countForTime/50 against 3000/50 = 60. Example:
				// 1250 ticks is 25 s elapsed, so "00:35".
				tv_time.setText(getString(R.string.tv_game_time) + stringSpace + getTimeString(countForTime/50,timeList[timeList.length-1]/50));

			}

		};
	};

	// 球门移动设置程序；	
	private Handler goalhandler = new Handler()
	{
		// Does nothing until countforgoal reaches 1500; from then on each tick lays the goal view
		// over the full screen height, centred horizontally and shifted by goalViewOffSet, and
		// passes it its left x. During ticks 1500 to 1600 it also hides the fixed goal image so
		// only the moving goal shows.
		@Override
		public void handleMessage(Message msg) {				

			// 只有等级在三级或三级以上，球门才开始移动；
			if (countforgoal >= timeList[2]) {

				// 球门开始移动后，隐藏球门标识；
				if (countforgoal >= timeList[2] && countforgoal <= timeList[2] + 100) {
					iv_goal.setVisibility(View.INVISIBLE);
				}
				if (goalview.getLeft() ==-goalViewWight) {
					System.out.println("--------------------454   " + goalview);
				}
				goalview.layout((Config.SCREEN_WIDTH/2 - goalview.getWidth()/2)
						+ goalViewOffSet, 0, Config.SCREEN_WIDTH/2 + goalview.getWidth()/2
						+ goalViewOffSet,Config.SCREEN_HEIGHT);
				goalview.setCurrLeftX((Config.SCREEN_WIDTH/2 - goalview.getWidth()/2)
						+ goalViewOffSet);

			}
		};
	};

	/**
	 * 主要方法实现，产生物体，让物体向右移动
	 */
	@SuppressLint("NewApi")
	private Handler handler = new Handler() {

		// Runs on the main thread once per movement tick and advances all six items by
		// moveDistance.
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {

			int newX = 0; // 临时x值

			for (int i = 0; i < myViewList.size(); i++) {

				// 移出屏幕右侧后，回到左侧并重新加载图片
				if (myViewList.get(i).getX_2() >= Config.SCREEN_WIDTH) {

					// An item whose x has reached the screen width jumps back 1200 px (six items ×
					// 200) after this tick's step, so the spacing between items is kept. Example:
					// width 1280, x 1280, step 4 gives 84.
					newX = (int) (myViewList.get(i).getX_2()  + moveDistance - itemCount * itemDistance);
					myViewList.get(i).layout(newX, (int) myViewList.get(i).getY_2(),
							newX + imageWidth, (int) myViewList.get(i).getY_2() + imageHeight);
					myViewList.get(i).invalidate();
					myViewList.get(i).setX((double) newX);
					myViewList.get(i).setVisibility(View.VISIBLE);

					// 重新加载资源信息
					if (getFoodballItem) {
						// A life ball after a bad hit, otherwise a random food or clock; items
						// hidden by a touch become visible again only here.
						int tempId = getRandomBallPic();
						myViewList.get(i).setBackgroundResource(imageBallList.get(tempId));
						myViewList.get(i).setItemType(3);
						getFoodballItem = false;
					} else {
						int tempId = getRandomPic();
						myViewList.get(i).setBackgroundResource(imageList.get(tempId));
						// Clock images give type 2; foods give type 1, with the healthy flag true
						// for indices 1 to 34.
						if (tempId == 0) {
							myViewList.get(i).setItemType(2);
						}else {
							myViewList.get(i).setItemType(1);
							if (tempId <35 && tempId > 0) {
								myViewList.get(i).setRightFood(true);
							} else {
								myViewList.get(i).setRightFood(false);
							}
						}
					}
				} else {
					// Ordinary step: shift right by moveDistance, keeping the row's y and the
					// fixed item size.
					newX = (int) (myViewList.get(i).getX_2() + moveDistance);

					myViewList.get(i).layout(newX, (int) myViewList.get(i).getY_2(),
							newX + imageWidth, (int) myViewList.get(i).getY_2() + imageHeight);
					myViewList.get(i).invalidate();
					myViewList.get(i).setX((double) newX);
				}		

			}
		}
	};

	/**
	 * 		显示升级提示动画
	 */
	private Handler levelUpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Centres the 472 px banner horizontally, 80 to 170 px from the top, before animating
			// it.
			levelview.layout(Config.SCREEN_WIDTH/2-levelViewWight/2, 80,
					Config.SCREEN_WIDTH/2 + levelViewWight/2, 170);  
			levelview.invalidate();
			PageAnimation.FootballCencleAnimationInGame(levelview);
		};
	};	

	// 通知关闭当前界面；

	public void myMeaasge() {
		// Can be called from any thread; the finish happens on the handler's thread, the main
		// thread, because the handlers are built while the activity is constructed.
		Message msg = new Message();
		animationHandler.sendMessage(msg);
	}

	public Handler animationHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			finish();
		}

	};

	/**
	 * 手指对物品的触摸处理，在手指向上移动的时候，实现投掷动画；
	 * 需要记录开始计数的时间和手指移动的距离，距离小于20 不投掷，
	 * 时间大于5秒，动画失败；
	 */
	@SuppressLint("NewApi")
	private View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {

		// Shared by all six items. Down moves the touched item onto a pool view; move either drags
		// it or, after 20 px upward within 5 s, throws it and scores the landing point; up cancels
		// short or downward gestures.
		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Raw coordinates are screen based, so they stay valid while the pool view, not the
			// touched item, is moving.
			currentPointX = (int) event.getRawX();
			currentPointY = (int) event.getRawY();			

			// Returning true at the end consumes every event, so this view keeps receiving the
			// move and up events.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				// 每次增加一个ID号，记得重置
				selectedMyViewId++;

				// selectViewList的最大索引值
				if (selectedMyViewId >= (seletedItemCount)) {
					// Round-robin over seven pool views: up to seven thrown items can animate
					// before a view is reused.
					selectedMyViewId = 0;
				}

				// 记录手指点击时等X,Y坐标及时间。用于动画的绘制等依据；

				currentViewX = (int) event.getX();
				// getX/getY are relative to the touched item, giving the grip offset.
				currentViewY = (int) event.getY();

				// 记录屏幕起始X,Y坐标；
				fingeStartX = currentPointX;
				fingeStartY = currentPointY;

				// 隐藏被单击的view，直到再次被加载
				v.setVisibility(View.INVISIBLE);

				// 重新加载资源信息
				selectedviewList.get(selectedMyViewId).setBackgroundDrawable(v.getBackground());
				// The pool view takes the item's image, healthy flag and type so the goal check
				// later judges the right item.
				selectedviewList.get(selectedMyViewId).setRightFood(((MyView)v).isRightFood());
				// 重置动画的类型；
				selectedviewList.get(selectedMyViewId).setItemType(((MyView)v).getItemType());

				// 把选中的view 放置到最前面；
				rl_backgroud.bringChildToFront(selectedviewList.get(selectedMyViewId));

				// 重置目标view 位置
				selectedviewList.get(selectedMyViewId).layout((int)((MyView)v).getX_2(), (int)((MyView)v).getY_2(),
						(int)((MyView)v).getX_2() + imageWidth, (int)((MyView)v).getY_2() + imageHeight);
				// Placing the pool view exactly on the item makes the swap invisible to the
				// player.
				selectedviewList.get(selectedMyViewId).setX( ((MyView)v).getX_2() );				
				selectedviewList.get(selectedMyViewId).setY( ((MyView)v).getY_2() );

				//记录每个View 手指的起始坐标点;用于计算方向和投掷事件；；
				selectedviewList.get(selectedMyViewId).setLastx(((MyView)v).getX_2());				
				// lastx/lasty seed the first throw vector.
				selectedviewList.get(selectedMyViewId).setLasty(((MyView)v).getY_2());

				// 记录每个View 的起始计数时间（用于计算时间）；
				selectedviewList.get(selectedMyViewId).setFingeStartTime(System.currentTimeMillis());

				// 重新加载界面信息
				selectedviewList.get(selectedMyViewId).postInvalidate();	


				break;
			// Release never throws; an upward throw has already happened in the move branch. Here
			// taps under 20 px and downward or level gestures within 5 s cancel the pool view's
			// animation; after 5 s nothing happens.
			case MotionEvent.ACTION_UP:

				// 记录手指离开屏幕时候时间；
				selectedviewList.get(selectedMyViewId).setFingeEndTime(System.currentTimeMillis());

				// 如果手指在屏幕上的时间不超过5秒，则有效；
				if (selectedviewList.get(selectedMyViewId).getFingeEndTime() 
						- selectedviewList.get(selectedMyViewId).getFingeStartTime() <= fingerTime) {	


					// 如果起始时候的距离<指定的距离，取消动画；
					if ((int)Math.sqrt((currentPointX-fingeStartX)* (currentPointX-fingeStartX) + 
							(currentPointY-fingeStartY) *(currentPointY-fingeStartY)) < fingerDistance) {						


						// The cancel animation runs only while the pool view reports it can be
						// used.
						if (selectedviewList.get(selectedMyViewId).isCanUse()) {
							PageAnimation.FootballCencleAnimationInGame(selectedviewList.get(selectedMyViewId));
						}
						break;
					}

					// 如果手指终点Y>= 起点Y 。则视为向下拖动，取消动画
					if (currentPointY >= fingeStartY) {
						// Also covers a finger that ends level with its start.
						PageAnimation.FootballCencleAnimationInGame(selectedviewList.get(selectedMyViewId));
					}

				}

				break;

				// 手指移动
			case MotionEvent.ACTION_MOVE:
				// 记录手指当前时间；
				selectedviewList.get(selectedMyViewId).setFingeEndTime(System.currentTimeMillis());
				// 如果手指在屏幕上的时间不超过5秒，则有效，否则取消动画并将目标view 移出屏幕外；
				if (selectedviewList.get(selectedMyViewId).getFingeEndTime() 
						- selectedviewList.get(selectedMyViewId).getFingeStartTime() <= fingerTime) {	

					// Only upward or level moves are handled; a downward move within 5 s does
					// nothing.
					if (currentPointY <= fingeStartY) {


						if (selectedviewList.get(selectedMyViewId).isCanUse()) {

							// The previous position is saved before moving, so last-to-current
							// gives the direction of the latest step.
							selectedviewList.get(selectedMyViewId).setLastx(selectedviewList.get(selectedMyViewId).getX_2());				
							selectedviewList.get(selectedMyViewId).setLasty(selectedviewList.get(selectedMyViewId).getY_2());

							// 更新当前位置，防止方向不对；
							selectedviewList.get(selectedMyViewId).setX((double) (currentPointX - currentViewX));				
							// Top-left follows the finger minus the grip offset.
							selectedviewList.get(selectedMyViewId).setY((double) (currentPointY - currentViewY));

						}

						//  如果手指移动的距离小于20，只跟随手指移动；
						if ((int)Math.sqrt((currentPointX-fingeStartX)* (currentPointX-fingeStartX) + 
								(currentPointY-fingeStartY) *(currentPointY-fingeStartY)) < fingerDistance) {						
							// Under 20 px from the start the view just follows the finger and no
							// throw happens.
							if (selectedviewList.get(selectedMyViewId).isCanUse()) {
								// 更新当前位置，防止方向不对；
								selectedviewList.get(selectedMyViewId).layout(currentPointX - currentViewX, currentPointY  -currentViewY,
										currentPointX - currentViewX + imageWidth, currentPointY - currentViewY + imageHeight);
								selectedviewList.get(selectedMyViewId).postInvalidate();
							}

							break;			
						}		


						// At 20 px or more the throw starts during the move, before release: the
						// view is drawn at its previous point, the fly animation goes from there
						// along the last step, and the landing point is scored at once.
						if (selectedviewList.get(selectedMyViewId).isCanUse()) {
							//更新控件的位置；
							selectedviewList.get(selectedMyViewId).layout((int)selectedviewList.get(selectedMyViewId).getLastx(),
									(int)selectedviewList.get(selectedMyViewId).getLasty(),
									(int)selectedviewList.get(selectedMyViewId).getLastx() + imageWidth, 
									(int)selectedviewList.get(selectedMyViewId).getLasty() + imageHeight);
							// calculateParam uses the last step's vector but the total time since
							// touch-down, so a long hold gives a slow, short throw.
							selectedviewList.get(selectedMyViewId).postInvalidate();

							// ----------------------------判断是否踢进球网----------------------------------------			

							// 计算投掷参数：x 轴位移，y 轴位移，动画时间，缩放倍数；

							double[] param = calculateParam(selectedviewList.get(selectedMyViewId).getLastx(),selectedviewList.get(selectedMyViewId).getLasty(),
									selectedviewList.get(selectedMyViewId).getX_2(),selectedviewList.get(selectedMyViewId).getY_2(),
									selectedviewList.get(selectedMyViewId).getFingeEndTime()-selectedviewList.get(selectedMyViewId).getFingeStartTime());

							// 执行投掷动画；
							PageAnimation.FootballFlyAnimationInGame((float)param[0], (float)param[1],
									(float) param[2], (float)param[3], selectedviewList.get(selectedMyViewId));				


							//------------------ isGoalDistance ---------------------------

							isGoal(selectedviewList.get(selectedMyViewId).getLastx()+param[0],selectedviewList.get(selectedMyViewId).getLasty()+param[1]
									,selectedviewList.get(selectedMyViewId).isRightFood(),goalViewOffSet,
									selectedviewList.get(selectedMyViewId).getBackground(), 
									selectedviewList.get(selectedMyViewId).getItemType());

						}

					}
					// Exits for every gesture still under 5 s; the code after this runs only once
					// the time limit has passed.
					break;
				}

				// Past 5 s the pool view is moved to the top-left corner, half outside the screen,
				// and its animation is cancelled.
				selectedviewList.get(selectedMyViewId).layout(-50, 0, 50, 100);
				if (selectedviewList.get(selectedMyViewId).isCanUse()) {
					PageAnimation.FootballCencleAnimationInGame(selectedviewList.get(selectedMyViewId));	
				}
				break;

			default:
				break;
			}

			return true;
		}
	};

	// 老手教新手帮助界面
	View.OnClickListener helpOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// isOnclick lets the help image be dismissed only once.
			if (!isOnclick) {    
				AnimationSet animationSet = new AnimationSet(true);    
				alphaAnimation = new AlphaAnimation(1, 0);    
				// 1 s fade from opaque to clear.
				alphaAnimation.setDuration(1000);    
				animationSet.addAnimation(alphaAnimation);    
				img_help.startAnimation(animationSet);
				alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// When the fade ends the game really begins: music starts, starting is
						// allowed, and startGame creates the timers.
						img_help.setVisibility(View.GONE);
						mMediaPlayerContrller.startBackgroundMusic(R.raw.soccergamemusic);
						Config.CanStartGame = true;
						startGame();
					}
				});

				isOnclick = true;
			}


		}

	};	


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//	设置屏幕唤醒状态；
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initGoalView, initGameItem and initSelectedViewList add views to rl_backgroud and
		// rl_backgroud_1, which setupView looks up, so those must already be set when they run.
		super.init(R.layout.game);

		mMediaPlayerContrller = new MediaPlayerContrller(context);

		// initPic must run first: initGameItem and initSelectedViewList pick images from
		// imageList, and on an empty list getRandomPic returns 0 and get(0) throws.
		initPic();
		initGoalView();		
		initGameItem();
		initSelectedViewList();

		// 判断帮助文件是否显示
		helpShow();	
	};

	@Override
	protected void setupData() {
		super.setupData();
		// The best score is kept as a string and parsed here; a non-numeric value throws
		// NumberFormatException.
		gameBestScore = Integer.parseInt(MyPreference.getInstance(context).getBestScore()) ;		
	}

	@Override
	protected void setupView() {
		super.setupView();

		rl_backgroud = (RelativeLayout)findViewById(R.id.rl_game_background);
		rl_backgroud_1 = (RelativeLayout)findViewById(R.id.rl_game_background_1);

		iv_goal = (ImageView)findViewById(R.id.iv_game_goal);
		iv_logo = (ImageView)findViewById(R.id.iv_game_logo);
		iv_logo2 = (ImageView)findViewById(R.id.iv_game_logo2);
		img_help = (ImageView)findViewById(R.id.iv_game_help);
		img_levelup = (ImageView)findViewById(R.id.iv_game_levelup);

		btn_pause = (RelativeLayout)findViewById(R.id.btn_game_top2);
		btn_sound = (RelativeLayout)findViewById(R.id.btn_game_top3);

		// Icon _1 marks sound on, _2 sound off, matching closeOrOpenMusic.
		if (!Config.closeSound) {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_1);
		} else {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_2);
		}

		tv_time= (TextView)findViewById(R.id.tv_game_time);
		tv_score = (TextView)findViewById(R.id.tv_game_score);
		tv_bestscore = (TextView)findViewById(R.id.tv_game_bestscore);		
		tv_life = (TextView)findViewById(R.id.tv_game_life);

		iv_life1 = (ImageView)findViewById(R.id.iv_game_life1);
		iv_life2 = (ImageView)findViewById(R.id.iv_game_life2);
		iv_life3 = (ImageView)findViewById(R.id.iv_game_life3);

		btn_pause.setOnClickListener(btnOnClickListener);
		btn_sound.setOnClickListener(btnOnClickListener);

		//文本显示类型
		tv_time.setTypeface(Config.fontFace);
		tv_score.setTypeface(Config.fontFace);
		tv_bestscore.setTypeface(Config.fontFace);
		tv_life.setTypeface(Config.fontFace);

		tv_time.setText(getString(R.string.tv_game_time)
				+ stringSpace
				+ gameTime);

		tv_score.setText(getString(R.string.tv_game_score)
				+ stringSpace
				+ gameScore );

		tv_bestscore.setText(getString(R.string.tv_game_bestscore)
				+ stringSpace
				+ gameBestScore );	

		tv_life.setText(getString(R.string.tv_game_life));
		tv_time.setTextColor(getResources().getColor(R.color.color_green));
		tv_score.setTextColor(getResources().getColor(R.color.color_green));
		tv_bestscore.setTextColor(getResources().getColor(R.color.color_green));
		tv_life.setTextColor(getResources().getColor(R.color.color_green));
	}

	@Override
	protected void onStart() {
		super.onStart();


		// Until starting is allowed, the help activity is shown first; onRestart allows starting
		// once the player comes back.
		if (!Config.CanStartGame) {
			Intent intent = new Intent(context,
					GameHelpActivity.class);
			GameHelpActivity.gameActivity = this;
			startActivity(intent);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// startGame toggles, so this starts the timers that onPause stopped. If starting is not
		// allowed yet nothing happens, and helpOnclick starts them later.
		startGame();

		// Music is started even when muted and then paused at once, so unmuting can restart it.
		if (Config.CanStartGame) {
			mMediaPlayerContrller.startBackgroundMusic(R.raw.soccergamemusic);
			if (Config.closeSound == true) {
				mMediaPlayerContrller.pauseBackgroundMusic();
			}
		}
	}

	// 从其他界面返回之后，允许游戏开始；
	@Override
	protected void onRestart() {
		super.onRestart();
		Config.CanStartGame = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the timers that onResume started, since startGame toggles.
		startGame();

		// Opens the pause screen on any other interruption, unless a button, the back key or the
		// game end already handled it.
		if (isPushPause && Config.CanStartGame) {

			GamePauseActivity.gameActivity = this;
			Intent intent = new Intent(context,
					GamePauseActivity.class);
			startActivity(intent);
		}

		// Reset so the next plain interruption opens the pause screen again.
		isPushPause = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mMediaPlayerContrller.endBackgroundMusic();
	}

	/**
	 * 设置音效是否打开或者暂停； closesound :true 打开；false, 反之；
	 */
	private void closeOrOpenMusic(boolean closesound) {		

		// true means sound is currently off, so this branch turns it on.
		if (closesound) {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_1);
			Config.closeSound = false;
			mMediaPlayerContrller.restartBackgroundMusic();
		} else {
			btn_sound.setBackgroundResource(R.drawable.btn_game_top3_2);
			Config.closeSound = true;
			mMediaPlayerContrller.pauseBackgroundMusic();	
			mMediaPlayerContrller.endStationMusic(); 
		}			
	}


	/**
	 * 对球门进行初始操作，设置大小，位置
	 */
	private void initGoalView() {
		// The goal view is added 454 px left of the edge, off-screen, until goalhandler starts
		// laying it out at tick 1500.
		goalview = new MyViewForGoal(context);
		goalview.setBackgroundResource(R.drawable.bg_game_goal);
		layoutParams = new RelativeLayout.LayoutParams(goalViewWight, Config.SCREEN_HEIGHT);
		layoutParams.setMargins(-goalViewWight,0,0,0);
		rl_backgroud_1.addView(goalview, layoutParams);
		// 把当前的view 位置放到最前面去；
		rl_backgroud_1.bringChildToFront(goalview);

		// The fixed goal image is shown until goalhandler hides it at tick 1500.
		iv_goal.setVisibility(View.VISIBLE);

		// 初始化当前关卡动画；用于显示升级的效果；
		levelview = new MyView(context);
		// The banner also starts off-screen left and is only moved in by levelUpHandler.
		levelview.setBackgroundResource(R.drawable.bg_game_levelup);
		layoutParams = new RelativeLayout.LayoutParams(levelViewWight, levelViewHeight);
		layoutParams.setMargins(-levelViewWight,0,0,0);
		rl_backgroud.addView(levelview, layoutParams);
		rl_backgroud.bringChildToFront(levelview);

		// 设置判定范围，上下偏移坐标范围
		int rang =5;

		// 左上角的X、Y点 , 右下角的X，Y点判断，；
		goalViewLTPointX = Config.SCREEN_WIDTH/2 - goalWight/2 - rang;
		// Scoring rectangle: the 260 px net centred and widened by 5 px on each side, with the
		// right edge pulled in by 94 px, and vertical bounds at 54/240 and 124/240 of the screen
		// height less 32 px. Example: 1280×720 gives x 505 to 681, y 157 to 345.
		goalViewLTPointY = Config.SCREEN_HEIGHT*54/240 - rang;
		goalViewRBPointX = (Config.SCREEN_WIDTH/2 + goalWight/2 - 47 * 2)  + rang;
		goalViewRBPointY = (Config.SCREEN_HEIGHT*124/240 - 16 * 2 ) + rang;
	}	

	// 初始化图片信息
	private void initPic() {

		// 计时的
		imageList.add(R.drawable.icon_clock);

		// 水果 十个 
		imageList.add(R.drawable.icon_fruits_1_apple);
		imageList.add(R.drawable.icon_fruits_2_banana);
		imageList.add(R.drawable.icon_fruits_3_pear);
		imageList.add(R.drawable.icon_fruits_4_orange);
		imageList.add(R.drawable.icon_fruits_5_grape);
		imageList.add(R.drawable.icon_fruits_6_pineapple);
		imageList.add(R.drawable.icon_fruits_7_strawberry);
		imageList.add(R.drawable.icon_fruits_8_peach);
		imageList.add(R.drawable.icon_fruits_9_plum);
		imageList.add(R.drawable.icon_fruits_10_apricot);


		// 蔬菜 十个
		imageList.add(R.drawable.icon_vegetables_1_tomato);
		imageList.add(R.drawable.icon_vegetables_2_potato);
		imageList.add(R.drawable.icon_vegetables_3_cucumber);
		imageList.add(R.drawable.icon_vegetables_4_mushroom);
		imageList.add(R.drawable.icon_vegetables_5_broccoli);
		imageList.add(R.drawable.icon_vegetables_6_corn);
		imageList.add(R.drawable.icon_vegetables_7_corrot);
		imageList.add(R.drawable.icon_vegetables_8_pepper);
		imageList.add(R.drawable.icon_vegetables_9_celery);
		imageList.add(R.drawable.icon_vegetables_10_lettuce);

		// 谷类 四个
		imageList.add(R.drawable.icon_grains_1_oatmeal);
		imageList.add(R.drawable.icon_grains_2_rice);
		imageList.add(R.drawable.icon_grains_3_bread);
		imageList.add(R.drawable.icon_grains_6_crackers);

		// 蛋白质 十个
		imageList.add(R.drawable.icon_protein_1_beef);
		imageList.add(R.drawable.icon_protein_2_ham);
		imageList.add(R.drawable.icon_protein_3_pork);
		imageList.add(R.drawable.icon_protein_4_chicken);
		imageList.add(R.drawable.icon_protein_5_turkey);
		imageList.add(R.drawable.icon_protein_6_eggs);
		imageList.add(R.drawable.icon_protein_7_nuts);
		imageList.add(R.drawable.icon_protein_8_salmon);
		imageList.add(R.drawable.icon_protein_9_tuna);
		imageList.add(R.drawable.icon_protein_10_sharimp);

		// 垃圾食物 九个
		imageList.add(R.drawable.icon_junkfood_1_pizza);
		imageList.add(R.drawable.icon_junkfood_2_hamburger);
		imageList.add(R.drawable.icon_junkfood_3_lollipop);
		imageList.add(R.drawable.icon_junkfood_4_friedchicken);
		imageList.add(R.drawable.icon_junkfood_5_cake);
		imageList.add(R.drawable.icon_junkfood_6_tvdinner);
		imageList.add(R.drawable.icon_junkfood_7_potatochips);
		imageList.add(R.drawable.icon_junkfood_8_cookie);
		imageList.add(R.drawable.icon_junkfood_9_donut);


		//生命恢复的图球;
		imageBallList.add(R.drawable.icon_ball_1);
		imageBallList.add(R.drawable.icon_ball_2);
		imageBallList.add(R.drawable.icon_ball_3);
		imageBallList.add(R.drawable.icon_ball_4);
		imageBallList.add(R.drawable.icon_ball_5);

	}

	// 动画跟随效果数组；
	private void initSelectedViewList() {
		// Seven pool views, first showing images 0 to 3 and placed one item width off the left
		// edge.
		for (int i = 0; i < seletedItemCount; i++) {
			selectedview = new MyView(context);
			// 用于确保点击时的效果
			selectedview.setId(itemCount + i); // 保证和myViewList中的id不同
			// i % 4 cycles the first four images; the touch handler replaces them before use.
			selectedview.setBackgroundResource(imageList.get(i % 4));
			layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			layoutParams.setMargins(startX,0,0,imageHeight);
			rl_backgroud.addView(selectedview, layoutParams);

			// 把当前的view 位置放到最前面去；
			rl_backgroud.bringChildToFront(selectedview);
			selectedviewList.add(selectedview);
		}
	}

	// 初始化列表
	private void initGameItem() {
		for (int i = 0; i < itemCount; i++) {
			MyView myView = new MyView(context);

			myView.setId(i); // 为了便于判断点击了哪个view
			// Item i starts at -188 - 200i, so the six items enter 200 px apart.
			myView.setX((double) (startX - i*itemDistance));
			myView.setY((double) startY);

			int tempId = getRandomPic();

			// 取随机的一个图片加上；
			myView.setBackgroundResource(imageList.get(tempId));

			// 判断该食物是不是健康食物
			if (tempId == 0) {
				// Only the clock sets a type here; healthy indices are 1 to 34.
				myView.setItemType(2);
			} else if (tempId <35  ) {
				myView.setRightFood(true);
			} else {
				myView.setRightFood(false);
			}

			// 设置初始坐标
			layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			layoutParams.setMargins((startX - i*itemDistance),startY,0,0);
			myView.setOnTouchListener(viewOnTouchListener);
			rl_backgroud.addView(myView, layoutParams);	


			myViewList.add(myView);
		}		
	}

	// 随机产生食物等效果
	private int getRandomPic() {
		// Uniform index in [0, size); Math.random stays below 1, so the cast never reaches size.
		return (int) (Math.random()*imageList.size());
	}

	// 随机产生恢复生命的球

	private int getRandomBallPic() {
		// Same for the five ball images.
		return (int) (Math.random()*imageBallList.size());
	}

	// 开始或暂停游戏
	private void startGame() {


		// Does nothing while starting is not allowed, so early lifecycle calls leave gameRunFlag
		// unchanged.
		if (Config.CanStartGame) {

			// Running: cancel all three tasks and timers. A cancelled Timer cannot be scheduled
			// again, so new ones are built on the next start.
			if (gameRunFlag) {
				task.cancel();							
				timer.cancel();

				task1.cancel();
				timer1.cancel();

				task2.cancel();
				timer2.cancel();

				gameRunFlag = false;
			}

			else {
				// Each task runs on its own timer thread; task and task1 only post messages so
				// views change on the main thread through the handlers, while task2 also runs
				// getGameLevel on its timer thread.
				task = new TimerTask() {

					@Override
					public void run() {		

						// 移动物体的定时器；
						count++;
						Message message = new Message();
						handler.sendMessage(message);	

					}
				};

				task1 = new TimerTask() {

					@Override
					public void run() {

						// 计时定时器；
						countForTime++;

						// Posts once per 50 ticks, one second.
						if (countForTime % 50 == 0) {

							Message message = new Message();
							timehandler.sendMessage(message);
						}
					}
				};

				task2 = new TimerTask() {

					@Override
					public void run() {

						// 球门移动定时器；
						countforgoal++;

						// Level, speed, goal offset and game end are computed here on the timer
						// thread, not the main thread.
						getGameLevel();

						Message message = new Message();
						goalhandler.sendMessage(message);
					}
				};

				// true makes them daemon threads.
				timer = new Timer(true);
				timer1 = new Timer(true);
				timer2 = new Timer(true);

				// All three start at once with the same 20 ms period; the counters keep their
				// values, so pausing keeps progress.
				timer.schedule(task, 0, timerDistance);
				timer1.schedule(task1, 0, timerDistance);
				timer2.schedule(task2, 0, timerDistance);

				gameRunFlag = true;
			}

		}
	}	


	/**
	 *         根据游戏运行时间判断当前游戏关卡，以便在显示；
	 *         时间结束时打开游戏结束界面；
	 */
	private void  getGameLevel() {

		// | 10000 | 20000 | 30000 | 40000 | 50000 | 60000
		// 10秒一个等级

		// 各个关卡为 500 个计时单位；
		if (countForTime >= 0 && countForTime < timeList[0]) {

			// 第一关没有球门移动；前进方向的距离是2
			gameLevel = 0;
			// Level 0 runs ticks 0 to 499 with step 2; each later level adds 1 to the step.
			moveDistance = gameLevel + 2;

		} else if (countForTime >= timeList[0] && countForTime < timeList[1]) {

			// 第二关没有球门移动；前进方向的距离是3

			gameLevel = 1;

			// The banner is posted only on the tick where countforgoal equals the level's first
			// tick while countForTime is already within the level.
			if (countforgoal == timeList[0]) {
				levelUp();
			}
			moveDistance = gameLevel + 2;

		} else if (countForTime >= timeList[1] && countForTime < timeList[2]) {

			gameLevel = 2;

			if (countforgoal == timeList[1]) {
				levelUp();
			}
			moveDistance = gameLevel + 2;

		} else if (countForTime >= timeList[2] && countForTime < timeList[3]) {

			// 此时球门开始移动，前进方向距离扩大；
			// 第四关前进方向前进的距离5
			goalViewOffSet = getgoalViewOffSet((countforgoal - timeList[2])%400);

			// From level 3 on the goal sways: the phase is (countforgoal - 1500) % 400, so one
			// back-and-forth takes 400 ticks, 8 s.
			gameLevel = 3;

			if (countforgoal == timeList[2]) {
				levelUp();
			}
			moveDistance = gameLevel + 2;

		} else if (countForTime >= timeList[3] && countForTime < timeList[4]) {

			// 第五关前进方向前进的距离6
			goalViewOffSet = getgoalViewOffSet((countforgoal - timeList[2])%400);

			gameLevel = 4;

			if (countforgoal == timeList[3]) {
				levelUp();
			}						
			moveDistance = gameLevel + 2;

		} else if (countForTime >= timeList[4] && countForTime < timeList[5]) {

			// 第六关前进方向前进的距离7
			goalViewOffSet = getgoalViewOffSet((countforgoal - timeList[2])%400);

			gameLevel = 5;

			if (countforgoal == timeList[4]) {
				levelUp();
			}
			moveDistance = gameLevel + 2;

		} else {          	  

			// 游戏时间结束，不再加分；
			canChangeScore = false;

			// Runs on every tick once 3000 is reached: scoring stops, and the result code is 1 for
			// a new best score, which is saved, or 2 otherwise.
			if (gameScore > gameBestScore) {
				Config.gameResult = 1;
				MyPreference.getInstance(context).storeBestScore( ""+gameScore);
			} else {
				Config.gameResult = 2;
			}

			// Launching the end screen must not also open the pause screen in onPause.
			isPushPause = false;

			// 只打开一次结束界面
			if (GameCanEnd) {

				// Cleared before starting so later ticks skip this block.
				GameCanEnd = false;

				GameEndActivity.gameActivity = this;
				Intent intent = new Intent(context,
						GameEndActivity.class);
				// The score and the best score loaded at setup go to the end screen.
				intent.putExtra("gameScore", gameScore);
				intent.putExtra("gameBestScore", gameBestScore);
				startActivity(intent);
			}

		}		
	}

	// 进行等级和上移动画处理
	private void levelUp() {

		// Posting hands the banner work to the main thread, since this is called from the timer
		// thread.
		Message message = new Message();
		levelUpHandler.sendMessage(message);
	}

	// 获得球门横向移动的距离；
	private int getgoalViewOffSet(int time) {

		// Triangle wave over 400 ticks: 0 to 99 rises from 0 to 99, 100 to 199 falls from 100 to
		// 1, 200 to 299 falls from 0 to -99, 300 to 399 rises from -100 to -1. Example: 250 gives
		// -50. Inputs outside 0..399 return 0.
		int tempDistence = 0;

		if (time >= 0 && time < 100) {
			change = 1;
			tempDistence = time;
		} else if (time >= 100 && time < 200) {
			change = -1;
			tempDistence = 200 - time;
		} else if (time >= 200 && time < 300) {
			change = -1;
			tempDistence = -time + 200;
		} else if (time >= 300 && time < 400) {
			change = 1;
			tempDistence = time - 400;
		}		

		return tempDistence;		
	}

	// 根据已用时间获得剩余时间文本显示；

	private String getTimeString(int count,int alltime) {

		// count and alltime are in seconds here.
		String resultString = "";

		// alltime 最大的时间；
		// count 目前已经用的时间；

		// 剩余时间；
		int tempTime = alltime - count;

		// A used time past the total shows 00:00.
		if (tempTime < 0) {
			resultString = "00:00";
		} else {
			// 转换显示时间；
			int minute = tempTime/60;
			// Each part is padded to two digits. Example: 75 s left gives 01:15.
			int second = tempTime%60; 

			String minuteString = "" ;
			String secondString = "" ;

			if (minute < 10) {
				minuteString = "0" + minute;

			} else {
				minuteString = "" + minute;
			}
			
			if (second < 10) {
				secondString = "0" + second;

			} else {
				secondString = "" + second;
			}

			resultString = minuteString + ":" + secondString;
		}
		
		return resultString;
	}

	/**
	 * 判定是否入球；
	 * 分别对已经入球的所有东西进行判定；
	 * @param X 落点X
	 * @param Y 落点Y
	 * @return 是否入球
	 */

	private boolean isGoal(double X,double Y,boolean israightfood,
			int offset,Drawable drawable, int itemtype){

		// Called when the throw starts, with the computed landing point, not when the animation
		// ends; bounds are strict, so a point on an edge misses.
		boolean temp = false;		

		// The x bounds follow the goal's current sway through the field goalViewOffSet read at
		// call time.
		if (X > (goalViewLTPointX + goalViewOffSet)   && X < (goalViewRBPointX + goalViewOffSet)
				&& Y > goalViewLTPointY && Y < goalViewRBPointY) {
				temp = true;
				switch (itemtype) {

				// Healthy food scores and bad food costs a life, each after a 1 s delay posted on
				// the logo view, so it runs on the main thread.
				case 1:
					if (israightfood) {				

						iv_logo.postDelayed(new Runnable() {							
							@Override
							public void run() {
								if (canChangeScore) {
									gameScore += 100;
								}
								// Cheers at each multiple of 500: 400 plus 100 gives 500, and (500
								// - 500) % 500 is 0.
								if ((gameScore -500) % 500 == 0) {

									mMediaPlayerContrller.startStationMusic(R.raw.cheering3);                    								
								}
										
								tv_score.setText(getString(R.string.tv_game_score)
										+ stringSpace
										+ gameScore );
							}
						}, 1000);
					} else {
						// 记录该坏食物，并扣除生命；
						Config.bedfoodList.add(drawable);
						// The image is added to Config.bedfoodList, and a type-3 ball that
						// restores a life removes its last entry; this flag makes the next wrapped
						// item such a ball.
						getFoodballItem = true;

						iv_logo.postDelayed(new Runnable() {							
							@Override
							public void run() {
								// The life drops after the delay; reaching 0 in updateLifeView
								// ends the game.
								gameLife = gameLife - 1;
								mMediaPlayerContrller.startStationMusic(R.raw.whistle);
								updateLifeView(gameLife);
							}
						}, 1000);						
					}
					break;
				// A clock hit gives back 500 ticks, 10 s, floored at 0, and can drop the level and
				// speed. Example: 2300 becomes 1800, level 4 to 3 and step 6 to 5.
				case 2: 
					if (countForTime >=500) {
						countForTime -= 500;
					} else {
						countForTime = 0;
					}
					break;

				case 3:
					// A ball restores a life only below 3 lives and before the end screen; each
					// restore removes the most recent bad food image.
					if (gameLife <3 && GameCanEnd) {
						Config.bedfoodList.remove(Config.bedfoodList.size() -1);
						gameLife++;	
					}

					updateLifeView(gameLife);
					break;

				default:
					break;
				}
		}

		// The result is printed; the touch handler does not use the return value.
		System.out.println("isGoal = " + temp);

		return temp;

	}

	// 根据生命数，刷新生命显示界面

	private void updateLifeView(int lifecount) {

		// Hearts empty from the first icon: two lives leave iv_life1 empty, one life leaves only
		// iv_life3 full. Other counts leave the icons unchanged.
		switch (lifecount) {
		case 0:
			iv_life1.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life2.setBackgroundResource(R.drawable.icon_game_heart2);
			iv_life3.setBackgroundResource(R.drawable.icon_game_heart2);

			// Result code 3 marks a game lost by lives, against 1 and 2 set by getGameLevel when
			// time runs out.
			Config.gameResult = 3;
			//生命为0，停止播放加分声音； 播放gameover 声音；
			mMediaPlayerContrller.endStationMusic();
			mMediaPlayerContrller.startStationMusic(R.raw.gameover);
			isPushPause = false;
			canChangeScore = false;

			if (gameScore > gameBestScore) {
				MyPreference.getInstance(context).storeBestScore( ""+gameScore);
			}

			// Same once-only guard as the time-out path.
			if (GameCanEnd) {
				GameEndActivity.gameActivity = this;
				Intent intent = new Intent(context,
						GameEndActivity.class);
				intent.putExtra("gameScore", gameScore);
				intent.putExtra("gameBestScore", gameBestScore);
				startActivity(intent);

				GameCanEnd = false;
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

		default:
			break;
		}


	}


	// 计算动画的参数信息
	private double[] calculateParam(double LX,double LY,double CX,double CY,long time) {

		// 直接计算出移动距离；勾股定理；两点之间距离；
		double distance = Math.sqrt((CX-LX)*(CX-LX) + (CY - LY)*(CY - LY));

		// 手指移动速度；
		double v = distance/time; 

		// distance is the length of the last step from (LX, LY) to (CX, CY), and v divides it by
		// time in ms, giving px per ms. The angle is the step's direction with screen y flipped,
		// so an upward step has a positive rise.
		double angle = 0.0;

		// A vertical step uses 0.001 as divisor, giving an angle near ±90 degrees instead of
		// dividing by zero.
		if (CX -LX != 0) {
			angle = Math.atan((LY - CY)/(CX - LX));
		} else {

			angle = Math.atan( (LY - CY) /0.001);
		}

		// atan returns -90 to 90 degrees; adding 180 to negatives maps up-left steps to 90 to 180,
		// so an upward step ends in 0 to 180 with a positive sine.
		if (angle < 0) { //保证角度是正的；
			angle += Math.PI;
		}		

		double animationDistance = 0.0;
		double EndX = 0.0;
		double EndY = 0.0;
		double EndTime = 8.0;

		double ScaleSize = scaleSize;

		// 球速较快，飞向球门高度；
		if (v > 0.100) {
			
			// v above 0.1 px per ms, 100 px per second, counts as a kick; a random spread within
			// ±70 varies the height reached in the goal.
			double radom = Math.random()*goalHeight - goalHeight/2;

			// sin is 0 only for a step straight right; 0.001 replaces it, giving a very long
			// distance.
			if (Math.sin(angle) == 0) {
				animationDistance = (LY - goalCenterHeight + imageHeight/4 +  radom) / 0.001;
			} else {
				animationDistance = (LY - goalCenterHeight + imageHeight/4 + radom) / Math.sin(angle);
			}
			// The distance is chosen so the vertical rise is LY - 146 + radom and the landing y is
			// 146 - radom. Example: LY 352, straight up, radom 0: rise 206, landing y 146.
			EndY = Math.sin(angle) * animationDistance;
			EndX = Math.cos(angle) * animationDistance;

			// Faster swipes land sooner. Example: distance 206 at v 0.5 gives 206 / 425 × 1000 ≈
			// 485 ms.
			EndTime = animationDistance / (defaultSpeed + 50 * v)*1000;

			// 设置LOGOView 的缩放倍数
			ScaleSize = scaleSize;

		} else {

			// 球速过慢；移动距离近；时间固定

			animationDistance = v*animationTime;

			// Slow: the distance scales with speed over a fixed 1500 ms, and the larger scale 0.8
			// is used.
			EndY = Math.sin(angle) * animationDistance;
			EndX = Math.cos(angle) * animationDistance;

			EndTime = animationTime;

			// 设置LOGOView 的缩放倍数
			ScaleSize = scaleSize + 0.3;
		}

		// y is negated because screen y grows downward; the caller adds [0] and [1] to the start
		// point to get the landing point.
		return new double[] {EndX, -EndY, EndTime, ScaleSize};
	}	

	// 帮助使用图标；
	private void helpShow() {

		// Shows the help when it has not been shown yet and the stored setting equals "1";
		// HOME_SHOW_HELP is set at once so later creations skip it.
		if (!Config.HOME_SHOW_HELP && Config.isShowHelp.equals("1")) {

			img_help.setVisibility(View.INVISIBLE);
			Config.HOME_SHOW_HELP = true;

			alphaAnimation  = AnimationUtils.loadAnimation(context,R.anim.help_show); 
			img_help.setAnimation(alphaAnimation); 

			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The image becomes clickable only after its intro animation ends.
					img_help.setOnClickListener(helpOnclick);	
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first Back press opens the pause screen; held repeats are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && Config.CanStartGame) {

			isPushPause = false;

			GamePauseActivity.gameActivity = this;
			Intent intent = new Intent(context,
					GamePauseActivity.class);
			startActivity(intent);
		}

		// false is returned for every key.
		return false;
	}

	/**
	 * 销毁时取消移动物体的定时器
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Null checks cover a destroy before the game ever started; only the movement task and
		// timer are cancelled here.
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		
		// Requests a garbage collection, which the VM may ignore.
		System.gc();
	}

}
