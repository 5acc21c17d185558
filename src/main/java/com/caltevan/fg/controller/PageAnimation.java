/*
 * Builds view animations from four private factories (scale, translate, rotate, alpha) and either
 * returns an AnimationSet for the caller to start or starts it on the given view. The in-game
 * variants that take a MyView call setCanUse(false) before animating. Their end listeners then
 * park the view off-screen with layout, zero its finge times and call setCanUse(true). Each
 * factory stores its result in a static field before returning it, so a field holds only the last
 * animation built, while every call still returns a new object.
 */
package com.caltevan.fg.controller;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.caltevan.fg.model.MyView;

public class PageAnimation {
	/**
	 * Each factory overwrites its field on every call, so these hold only the most recent
	 * animation and are not shared between the sets built here.
	 */
	private static Animation myAnimation_Scale;// 定义 scale动画对象 

	private static Animation myAnimation_Translate;// 定义 Translate动画对象 

	private static Animation myAnimation_Rotate;// 定义 Rotate动画对象 

	private static Animation myAnimation_Alpha;// 定义 Alpha动画对象 

	private static final int ANIMATION_TIME1 = 1000;// 动画时长

	private static final int ANIMATION_TIME2 = 500;// 动画时长

	private static final int ANIMATION_TIME3 = 1000*3;// 动画时长
	
	private static final int ANIMATION_TIME4 = 800;// 动画时长


	//先放大再缩小的动画
	public static void EnlargeAndNarrowAnimation(final View animationView){

		// Grows to 120% about the view's centre over one second, and the end listener then runs
		// the reverse 1.2 to 1 scale, so one pulse takes two seconds. Because the second scale
		// starts at 1.2, the view does not jump between the two halves.
		Animation myAnimation = AnimationScale(1f, 1.2f, 0.5f, ANIMATION_TIME1);
		myAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				Animation myAnimation = AnimationScale(1.2f, 1f, 0.5f, ANIMATION_TIME1);
				animationView.startAnimation(myAnimation);

			}
		});
		animationView.startAnimation(myAnimation);
	}

	//创建足球飞起来吃掉营养
	public static AnimationSet FootballFlyAnimation(float moveX,float moveY){

		// Shrinks to 70% about the centre while moving by (moveX, moveY), both over 500 ms.
		Animation myAnimation1 = AnimationScale(1f, 0.7f, 0.5f, ANIMATION_TIME2);
		Animation myAnimation2 = AnimationTranslate(moveX, moveY, ANIMATION_TIME2);


		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.addAnimation(myAnimation2);
		mAnimationSet.setInterpolator(new LinearInterpolator());
		// Keeps the view drawn at its final size and offset after the set ends, though its real
		// layout position stays where it was.
		mAnimationSet.setFillAfter(true);

		return mAnimationSet;

	}
	
	//慢慢显示的动画
	public static AnimationSet splashAnimation(){

		Animation myAnimation1 = AnimationAlpha(0f,1f,ANIMATION_TIME3);

		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);

		return mAnimationSet;

	}
	
	//Home按钮动画
	public static AnimationSet NutritionHomeAnimation(){

		// The fade ends at 800 ms, before the 150% growth ends at 1000 ms, so the last part of the
		// growth is invisible.
		Animation myAnimation1 = AnimationAlpha(1f,0f,ANIMATION_TIME4);
		Animation myAnimation2 = AnimationScale(1f, 1.5f, 0.5f, ANIMATION_TIME1);
		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.addAnimation(myAnimation2);
		mAnimationSet.setFillAfter(true);

		return mAnimationSet;

	}

	//水果水平移动动画
	public static AnimationSet FruitMoveAnimation(float moveX){

		// Horizontal slide over three seconds with no fill-after, so the view is drawn back at its
		// start once the slide ends.
		Animation myAnimation1 = AnimationTranslate(moveX, 0, ANIMATION_TIME3);


		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);

		return mAnimationSet;

	}


	//游戏中创建足球飞起来吃掉营养
	public static void FootballFlyAnimationInGame(float moveX,float moveY,float time,float scale,final MyView animationView){
		// 设置移动控件是否能更新其自己的布局
		animationView.setCanUse(false);
		// Pivot 0f relative to self is the top-left corner, unlike the centred pivots elsewhere.
		// The float time is cast to whole milliseconds, so 450.9 becomes 450.
		Animation myAnimation1 = AnimationScale(1f, scale, 0f,(int) time);
		Animation myAnimation2 = AnimationTranslate(moveX, moveY,(int) time);
		// The fade starts only after the move, so the set lasts time plus 500 ms: with time 300
		// the view fades from 300 to 800 ms.
		Animation myAnimation3 = AnimationAlpha(1f,0f,ANIMATION_TIME2);
		// 移动结束后才开始淡出
		myAnimation3.setStartOffset((int) time);

		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.addAnimation(myAnimation2);
		mAnimationSet.addAnimation(myAnimation3);
		mAnimationSet.setInterpolator(new LinearInterpolator());
		
		
		// On end, the view is moved off-screen with layout(-100, 0, 0, 0), its finge times are
		// zeroed, and only then is setCanUse(true) called, which undoes the setCanUse(false) from
		// the start.
		mAnimationSet.setAnimationListener( new Animation.AnimationListener() {  public void onAnimationEnd(Animation animation) {    
				// 动画结束时隐藏原来的足球
				animationView.layout(-100, 0, 0, 0);
				animationView.setFingeStartTime(0);
				animationView.setFingeEndTime(0);
				// 设置移动控件能更新自己的布局
				animationView.setCanUse(true);
			} 
			public void onAnimationRepeat(Animation animation) {
				
			}      
			public void onAnimationStart(Animation animation) {   
				
			} }); 
		
		// Started here on the view, so callers get nothing back.
		animationView.startAnimation(mAnimationSet);
		
		
	}


	//足球淡出并移出屏幕
	public static void FootballCencleAnimationInGame(final View animationView){
		// Version for a plain View: it fades over 500 ms, then moves off-screen, and does not
		// touch canUse or the finge times.
		Animation myAnimation1 = AnimationAlpha(1f,0f,ANIMATION_TIME2);
		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.setAnimationListener( new Animation.AnimationListener() {  
			public void onAnimationEnd(Animation animation) {   
				animationView.layout(-100, 0, 0, 0);
			}  
			public void onAnimationRepeat(Animation animation) {


			}       
			public void onAnimationStart(Animation animation) {  
				




			} }); 
		animationView.startAnimation(mAnimationSet);

	}

	
	//关卡控件淡出并移出屏幕
	public static void LevelCencleAnimationInGame(final MyView animationView){
		// Blocks the view's own layout updates until onAnimationEnd turns them back on.
		animationView.setCanUse(false);
		Animation myAnimation1 = AnimationAlpha(1f,0f,ANIMATION_TIME2);
		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.setAnimationListener( new Animation.AnimationListener() {     
			public void onAnimationEnd(Animation animation) {  
				// Parks the view further left (-473) than the football views (-100).
				animationView.layout(-473, 0, 0, 0);
				animationView.setCanUse(true);
				animationView.setFingeStartTime(0);
				animationView.setFingeEndTime(0);
				
			}  
			public void onAnimationRepeat(Animation animation) {


			}       
			public void onAnimationStart(Animation animation) {  
				




			} }); 
		animationView.startAnimation(mAnimationSet);

	}

	
	//创建游戏界面中，选中的创建的水果拖回盘子
	public static AnimationSet creatPlateBackAnimation(int moveX,int moveY){

		// Moves by the integer offsets over 500 ms and holds the end position.
		Animation myAnimation1 = AnimationTranslate(moveX, moveY, ANIMATION_TIME2);

		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.addAnimation(myAnimation1);
		mAnimationSet.setFillAfter(true);

		return mAnimationSet;

	}

	
	//图象缩放动画
	private static Animation AnimationScale(float StartSize,float EndSize,float ScaleCenter,int AnimationTime){
		//x轴初始值fromX;x轴收缩后的值toX ;y轴初始值fromY,y轴收缩后的值toY
		//pivotX:缩放操作的中心位置X的类型。有如下：ABSOLUTE,RELATIVE_TO_SELF(相对自己的宽),RELATIVE_TO_PARENT（相对于父容器的宽） 三种 
		//ScaleCenter：缩放中心点坐标的调用方法，范围在 0.0 到1.0 之间。
		myAnimation_Scale = new ScaleAnimation(StartSize , EndSize,StartSize, EndSize, 
				Animation.RELATIVE_TO_SELF ,ScaleCenter, 
				Animation.RELATIVE_TO_SELF , ScaleCenter);
		// The same start and end size on both axes keeps scaling uniform, and ScaleCenter sets
		// both pivots, so 0.5 is the view's centre.
		myAnimation_Scale.setDuration(AnimationTime);// 动画持续时间
		return myAnimation_Scale;
	} 

	//图象移动动画
	private static Animation AnimationTranslate(float moveX,float moveY,int AnimationTime){
		//x轴开始的位置fromX ;x轴结束的位置toX ；y轴开始的位置fromY ；y轴结束的位置toY 

		myAnimation_Translate= new TranslateAnimation(0, moveX, 
				0,moveY);// 从自己的位置移动 
		// Both deltas start from 0, so moveX and moveY are pixel offsets from where the view is
		// laid out.
		myAnimation_Translate.setDuration(AnimationTime);// 动画持续时间
		return myAnimation_Translate;
	}


	//图象旋转动画
	private static Animation  AnimationRotate (float StartAngle,float EndAngle,float RotateCenter,int AnimationTime){
		//以自身中心旋转，RotateCenter 未使用
		myAnimation_Rotate = new RotateAnimation(StartAngle, EndAngle,Animation.RELATIVE_TO_SELF, 0.5f , 
				Animation.RELATIVE_TO_SELF, 0.5f);// 旋转 
		myAnimation_Rotate.setDuration(AnimationTime);// 动画持续时间
		return myAnimation_Rotate;
	}

	//图片渐变透明度
	private static Animation AnimationAlpha (float StartAlpha,float EndAlpha,int AnimationTime){
		//fromAlpha：开始的透明度；toAlpha：结束的透明度。取值介于0.0-1.0之间：0.0表示完全透明，1.0表示完全不透明。 
		myAnimation_Alpha = new AlphaAnimation(StartAlpha, EndAlpha);
		myAnimation_Alpha.setDuration(AnimationTime);// 动画持续时间
		return myAnimation_Alpha;
	}
}
