/*
 * Compares the player's shares from Config.resultList with fixed reference shares, drawn as two
 * pie charts side by side. Both are also shown as percentage labels next to Config.standardList.
 * The gap between the two sets is turned into one of four rating strings. setupData must run
 * before setupView and before the chart code in onCreate, because it fills the lists they read.
 * calculateResult turns the two lists into a score, and getResultLevel maps that score onto
 * resultLevelDistence. Both buttons and the back key start another activity and finish this one.
 */
package com.caltevan.fg.activity.nutrition.creatplate;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.controller.SectorChartView;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class CreatPlateResult extends BaseActivity {
	
	private RelativeLayout rl_main;
	private TextView tv_evaluate;
	private Button btn_main,btn_replay;
	private TextView tv_standard_1,tv_standard_2,tv_standard_3,tv_standard_4;
	private TextView tv_your_1,tv_your_2,tv_your_3,tv_your_4;
	
	/**
	 * Coordinates for the left and right charts, filled once in setupData; only their horizontal
	 * values differ.
	 */
	private List<Integer> position1 = new ArrayList<Integer>();
	private List<Integer> position2 = new ArrayList<Integer>();
	private List<Integer> colorList = new ArrayList<Integer>();
	/**
	 * Left chart values come from resultList, with entries 2 and 3 swapped to match the colours;
	 * the right chart uses fixed reference values.
	 */
	private List<Float> percentage1 = new ArrayList<Float>();
	private List<Float> percentage2 = new ArrayList<Float>();
	private float startAngle;
	
	/**
	 * Display density; it scales only the gap marginDistence, while the other layout constants are
	 * raw pixels.
	 */
	private float marginDistenceScale = 1.0f;
	private String resultLevel = "";
	/**
	 * These hold the same list objects as Config, not copies, and each needs at least four entries
	 * or get throws IndexOutOfBoundsException.
	 */
	private List<Integer> resultList = new ArrayList<Integer>();
	private List<Integer> standardList = new ArrayList<Integer>();
	// 外圆宽度
	private static final int borderWidth = 40;
	private static final int marginDistence = 10;
	// 整个饼图宽度和高度
	private static final int PlateWidthOrHeight = 262;
	// 控件的边距
	private static final int bottomHeight = 84;
	// 评价标准
	private static final int[] resultLevelDistence = {10, 20, 40};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.creatplate_result);
		
		// Both charts share colorList and startAngle, and their lists must already be filled by
		// setupData.
		SectorChartView sectorChartView1 = new SectorChartView(this);
		sectorChartView1.updateParam(position1, colorList, percentage1, startAngle);
		sectorChartView1.invalidate();
		rl_main.addView(sectorChartView1);
		
		SectorChartView sectorChartView2 = new SectorChartView(this);
		sectorChartView2.updateParam(position2, colorList, percentage2, startAngle);
		sectorChartView2.invalidate();
		rl_main.addView(sectorChartView2);
		
		getResultLevel(calculateResult(percentage1, percentage2));
		
		// Label text, three spaces, then the rating string.
		tv_evaluate.setText(getResources().getString(R.string.tv_creatplate_result_evaluate) 
				+ "   " + resultLevel);
		
		btn_main.setOnClickListener(btnOnClickListener);
		btn_replay.setOnClickListener(btnOnClickListener);
	}

	/**
	 * 得到评估等级
	 */
	private void getResultLevel(float calculateResult) {
		
		System.out.println("calculateResult = " + calculateResult);
		// Bounds are inclusive at the top: 10 gives level 1, 10.5 gives level 2 and 40 gives level
		// 3. A NaN score fails every comparison and reaches the final else.
		if(calculateResult <= resultLevelDistence[0]){
			resultLevel = getResources().getString(R.string.tv_creatplate_result_level_1);
		} else if(calculateResult > resultLevelDistence[0] && calculateResult <= resultLevelDistence[1]){
			resultLevel = getResources().getString(R.string.tv_creatplate_result_level_2);
		} else if(calculateResult > resultLevelDistence[1] && calculateResult <= resultLevelDistence[2]){
			resultLevel = getResources().getString(R.string.tv_creatplate_result_level_3);
		} else {
			resultLevel = getResources().getString(R.string.tv_creatplate_result_level_4);
		}
	}

	/**
	 * 计算结果
	 */
	private float calculateResult(List<Float> p1, List<Float> p2) {
		
		// Each list is normalised to percentages of its own total, so raw counts and percentages
		// compare on one scale; for non-negative values the score runs from 0 for identical shares
		// up to 200.
		float s1 = 0, s2 = 0;
		float result = 0;
		
		for(int i = 0 ; i < p1.size() ; i++){
			s1 += p1.get(i);
		}
		
		for(int i = 0 ; i < p2.size() ; i++){
			s2 += p2.get(i);
		}
		
		for(int i = 0 ; i < p1.size() ; i++){
			// For example, resultList [10, 10, 10, 10] gives 25 per slice against 42, 31, 8, 19,
			// so the score is 17 + 6 + 17 + 6 = 46 and rates level 4. A zero total makes the
			// shares NaN, and p2 needs at least as many entries as p1.
			result += Math.abs((p1.get(i) / s1 * 100) - (p2.get(i) / s2 * 100));
		}
		
		return result;
	}

	@Override
	protected void setupData() {
		super.setupData();
		
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		marginDistenceScale = dm.density; 
		
		resultList = Config.resultList;
		standardList = Config.standardList;
		
		// 设置饼图位置
		position1.add((int) (Config.SCREEN_WIDTH / 2 - PlateWidthOrHeight - marginDistenceScale * marginDistence + borderWidth));
		// Vertically both charts span 182 pixels and end bottomHeight + borderWidth = 124 above
		// the bottom.
		position1.add(Config.SCREEN_HEIGHT - PlateWidthOrHeight - bottomHeight + borderWidth);
		position1.add((int) (Config.SCREEN_WIDTH / 2 - marginDistenceScale * marginDistence - borderWidth));
		position1.add(Config.SCREEN_HEIGHT - bottomHeight - borderWidth);
		
		// 设置饼图位置
		position2.add((int) (Config.SCREEN_WIDTH / 2 + marginDistenceScale * marginDistence + borderWidth));
		position2.add(Config.SCREEN_HEIGHT - PlateWidthOrHeight - bottomHeight + borderWidth);
		position2.add((int) (Config.SCREEN_WIDTH / 2 + PlateWidthOrHeight + marginDistenceScale * marginDistence - borderWidth));
		position2.add(Config.SCREEN_HEIGHT - bottomHeight - borderWidth);
		
		// 得到颜色
		colorList.add(getResources().getColor(R.color.color_pink_fruits));
		colorList.add(getResources().getColor(R.color.color_yellow_grains_starch));
		colorList.add(getResources().getColor(R.color.color_purple_protein));
		colorList.add(getResources().getColor(R.color.color_green_vegetables));
		
		// 设置百分比
		percentage1.add(Float.valueOf(resultList.get(0)));
		percentage1.add(Float.valueOf(resultList.get(1)));
		// 为了匹配颜色问题
		percentage1.add(Float.valueOf(resultList.get(3)));
		percentage1.add(Float.valueOf(resultList.get(2)));
		
		// 设置百分比
		percentage2.add(Float.valueOf(42));
		percentage2.add(Float.valueOf(31));
		// 为了匹配颜色问题
		percentage2.add(Float.valueOf(8));
		percentage2.add(Float.valueOf(19));
		
		startAngle = -90f;
	}
	
	@Override
	protected void setupView() {
		super.setupView();

		rl_main = (RelativeLayout) findViewById(R.id.bg_creatplate_result);
		tv_evaluate = (TextView) findViewById(R.id.tv_creatplate_result_evaluate);
		btn_main = (Button) findViewById(R.id.btn_creatplate_result_main);
		btn_replay = (Button) findViewById(R.id.btn_creatplate_result_replay);
		
		// 设置字体样式
		tv_evaluate.setTypeface(Config.fontFace);
		// The single-argument setTextSize takes scaled pixels (sp).
		tv_evaluate.setTextSize(16);
		tv_evaluate.setTextColor(getResources().getColor(R.color.color_green));
		
		tv_your_1 = (TextView) findViewById(R.id.tv_display_percentage1_2);
		tv_your_2 = (TextView) findViewById(R.id.tv_display_percentage2_2);
		tv_your_3 = (TextView) findViewById(R.id.tv_display_percentage3_2);
		tv_your_4 = (TextView) findViewById(R.id.tv_display_percentage4_2);
		
		tv_standard_1 = (TextView) findViewById(R.id.tv_display_percentage1);
		tv_standard_2 = (TextView) findViewById(R.id.tv_display_percentage2);
		tv_standard_3 = (TextView) findViewById(R.id.tv_display_percentage3);
		tv_standard_4 = (TextView) findViewById(R.id.tv_display_percentage4);
		
		// These read standardList and resultList, so setupData must already have assigned them.
		showStandardPercentage();
		calculatePercentage();
	}
	
	private void showStandardPercentage() {
		
		tv_standard_1.setText(String.valueOf(standardList.get(0)) + "%");
		tv_standard_2.setText(String.valueOf(standardList.get(1)) + "%");
		tv_standard_3.setText(String.valueOf(standardList.get(2)) + "%");
		tv_standard_4.setText(String.valueOf(standardList.get(3)) + "%");
	}

	/**
	 * 计算饼图的百分比
	 */
	private void calculatePercentage() {
		
		float sum = 0;
		List<Integer> tempList = new ArrayList<Integer>();
		
		for (int i = 0; i < resultList.size(); i++) {
			sum += resultList.get(i);
		}
		
		for (int i = 0; i < resultList.size(); i++) {
			// Shares follow resultList's stored order, not the chart's swapped order. The cast
			// truncates, so [3, 3, 3, 0] shows 33, 33, 33, 0, and a zero total gives NaN, which
			// the cast turns into 0.
			tempList.add((int)(resultList.get(i) / sum * 100));
		}
		
		tv_your_1.setText(String.valueOf(tempList.get(0)) + "%");
		tv_your_2.setText(String.valueOf(tempList.get(1)) + "%");
		tv_your_3.setText(String.valueOf(tempList.get(2)) + "%");
		tv_your_4.setText(String.valueOf(tempList.get(3)) + "%");
	}
			
	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_creatplate_result_replay:
				Intent intent = new Intent(context, CreatPlateDispalyPage.class);
				startActivity(intent);
				//把他给finish掉了，就算回退也无法回退到上一页面
				finish();
				
				break;
			case R.id.btn_creatplate_result_main:
				Intent intent1 = new Intent(context, HomeActivity.class);
				startActivity(intent1);
				//把他给finish掉了，就算回退也无法回退到上一页面
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 监听回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
			 // Back leads to HomeActivity rather than the previous page, and only the first press
			 // is handled, not auto-repeats.
			 Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);
				finish();
	        }
		return false;
		
	}
}
