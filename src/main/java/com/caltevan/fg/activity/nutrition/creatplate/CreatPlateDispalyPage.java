/*
 * Shows four standard shares as a pie chart and as percentage labels. The chart's colour order
 * pairs the third share with the fourth colour and the fourth share with the third. On the first
 * onStart it opens NutritionFillInformationPage and hands that page this activity through a static
 * field. Each onResume rebuilds the slice values, chart coordinates and colours, then adds a new
 * SectorChartView to the plate layout. The start button moves on to CreatPlate; the back button
 * and the back key close the page.
 */
package com.caltevan.fg.activity.nutrition.creatplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.nutrition.NutritionFillInformationPage;
import com.caltevan.fg.controller.SectorChartView;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class CreatPlateDispalyPage extends BaseActivity {

	private RelativeLayout rl_plate;
	private RelativeLayout text;
	private ImageView btn_back;
	private ImageView btn_start;
	private TextView tv_standard_1,tv_standard_2,tv_standard_3,tv_standard_4;
	
	/**
	 * Four pixel coordinates passed to SectorChartView: two horizontal values centred on the
	 * screen and two vertical values measured up from its bottom edge.
	 */
	private List<Integer> position = new ArrayList<Integer>();
	private List<Integer> colorList = new ArrayList<Integer>();
	/**
	 * Slice values in chart order, rebuilt on each resume.
	 */
	private List<Float> percentage = new ArrayList<Float>();
	private float startAngle;
	/**
	 * Either this private list of defaults or the very list object held in Config.standardList,
	 * since assignment does not copy.
	 */
	private List<Integer> standardList = new ArrayList<Integer>();
	
	/**
	 * Cleared after the information page is first launched, so later onStart calls, such as the
	 * one on returning from that page, do not open it again.
	 */
	private boolean showFillInformation = true;
	
	// 外圆宽度
	private static final int borderWidth = 50;
	// 整个饼图宽度和高度
	private static final int PlateWidthOrHeight = 374;
	
	private NutritionFillInformationPage nutritionfillinformationpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.creatplate_display);
		// btn_back and btn_start are assigned in setupView, which must have run before these
		// calls.
		btn_back.setOnClickListener(btnOnClickListener);
		btn_start.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		
		startAngle = -90f;
	}

	@Override
	protected void setupView() {
		super.setupView();

		rl_plate = (RelativeLayout) findViewById(R.id.bg_nutrition_dispaly);
		text = (RelativeLayout) findViewById(R.id.rl_nutrition_display_text);
		btn_back = (ImageView) findViewById(R.id.btn_nutrition_display_back);
		btn_start = (ImageView) findViewById(R.id.btn_nutrition_display_start);
		tv_standard_1 = (TextView) findViewById(R.id.tv_display_percentage1);
		tv_standard_2 = (TextView) findViewById(R.id.tv_display_percentage2);
		tv_standard_3 = (TextView) findViewById(R.id.tv_display_percentage3);
		tv_standard_4 = (TextView) findViewById(R.id.tv_display_percentage4);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// 首次进来弹出提示信息
		if(showFillInformation){
			Intent intent = new Intent(context, NutritionFillInformationPage.class);
			// With SINGLE_TOP, no second copy of the information page is created if one is already
			// at the top of the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Stored in a static field of the information page before that page starts, so it can
			// reach this activity.
			NutritionFillInformationPage.creatPlateDisplayPage = this;
			startActivity(intent);
			showFillInformation = false;
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// With no saved standard, four equal shares of 25 are used; otherwise the page reads
		// Config's own list.
		if(Config.standardList.size() == 0){
			standardList.add(25);
			standardList.add(25);
			standardList.add(25);
			standardList.add(25);
		} else {
			standardList = Config.standardList;
		}
		
		// 设置百分比
		percentage.clear();
		percentage.add(Float.valueOf(standardList.get(0)));
		percentage.add(Float.valueOf(standardList.get(1)));
		// 为了匹配颜色问题
		percentage.add(Float.valueOf(standardList.get(3)));
		// Index 3 is drawn third and index 2 fourth, so each value lines up with its colorList
		// entry; the labels keep the stored order.
		percentage.add(Float.valueOf(standardList.get(2)));
		
		// 设置饼图位置
		position.clear();
		// With SCREEN_WIDTH 720, this gives 360 - 187 + 50 = 223 and the right value gives 360 +
		// 187 - 50 = 497, a span of 274 = 374 - 2 * 50; the vertical pair spans the same 274
		// pixels and ends 50 above the bottom.
		position.add(Config.SCREEN_WIDTH / 2 - PlateWidthOrHeight / 2 +  borderWidth);
		// 准确位置
		position.add(Config.SCREEN_HEIGHT - PlateWidthOrHeight +  borderWidth);
		position.add(Config.SCREEN_WIDTH / 2 + PlateWidthOrHeight / 2 - borderWidth);
		position.add(Config.SCREEN_HEIGHT - borderWidth);
		
		// 饼图扇区颜色
		colorList.clear();
		colorList.add(getResources().getColor(R.color.color_pink_fruits));
		colorList.add(getResources().getColor(R.color.color_yellow_grains_starch));
		colorList.add(getResources().getColor(R.color.color_purple_protein));
		colorList.add(getResources().getColor(R.color.color_green_vegetables));
		
		// 生成饼图
		SectorChartView sectorChartView = new SectorChartView(this);
		// A new chart view is built from the lists just filled and added to rl_plate on every
		// resume.
		sectorChartView.updateParam(position, colorList, percentage, startAngle);
		sectorChartView.invalidate();
		rl_plate.addView(sectorChartView);
		
		showStandardPercentage();
	}
	
	private void showStandardPercentage() {
		
		// Each label shows the stored value followed by a percent sign, without the swap applied
		// to the chart.
		tv_standard_1.setText(String.valueOf(standardList.get(0)) + "%");
		tv_standard_2.setText(String.valueOf(standardList.get(1)) + "%");
		tv_standard_3.setText(String.valueOf(standardList.get(2)) + "%");
		tv_standard_4.setText(String.valueOf(standardList.get(3)) + "%");
		
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_nutrition_display_back:
				finish();
				break;
			case R.id.btn_nutrition_display_start:
				// Finishing after the start means that pressing back in CreatPlate does not return
				// here.
				startActivity(new Intent(context, CreatPlate.class));
				finish();
				break;
			}
		}
	};
	
	/**
	 * 监听回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first press closes the page; auto-repeat events with a nonzero repeat count
		 // are ignored, and false is returned either way.
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
				finish();
	        }
		return false;
		
	}
}
