/*
 * Hosts a month calendar drawn by CalendarView inside rl_calender_body_3, with buttons that step
 * the shown month back or forward and a back control to HomeActivity. onCreate stores this
 * instance in static fields. The two static handlers use that stored context to start the detail
 * screens showInformation or showInformation1 whenever they receive a message. Month stepping
 * writes straight into the calendar's grid fields, redraws, and copies the grid's date text into
 * tv_date.
 */
package com.caltevan.fg.activity.calender;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.calendar.CalendarView;
import com.caltevan.fg.model.Remind;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class CalenderActivity extends BaseActivity {

	/**
	 * Set only by the first instance created; later instances leave it pointing at that first one.
	 */
	public static Activity activity;

	public RelativeLayout rl_top;
	public TextView tv_date;
	public ImageView iv_home_away;
	private Button btn_body_left;
	private Button btn_body_right;
	private Button btn_back;
	/**
	 * Static so the static handlers can reach it; every onCreate reassigns it, so it holds the
	 * most recent instance.
	 */
	private static Context context;
	
	public static MediaPlayer mediaPlayer;
	public static Vibrator vibrator;

	public AlarmManager am;
	public static Remind remindQueue;
	
	public  List<Remind> remindList = new ArrayList<Remind>();
	/**
	 * Starts showInformation on any message, ignoring its contents; onCreate must have set context
	 * before a message arrives.
	 */
	public static Handler showDataInfomationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("showDataInfomationHandler");
			Intent intent = new Intent(context, showInformation.class);
			context.startActivity(intent);
		}
	};
	
	public static Handler showDataInfomationHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("showDataInfomationHandler1");
			Intent intent = new Intent(context, showInformation1.class);
			context.startActivity(intent);
		}
	};
		
	
	private CalendarView calendarView;
	private RelativeLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.init(R.layout.calender);
		
		CalenderActivity.context= CalenderActivity.this;
		if (CalenderActivity.activity == null) {
			CalenderActivity.activity = CalenderActivity.this;
		}
		
		// Created once, then shared by every later instance through the static field.
		if (CalenderActivity.remindQueue == null) {
			CalenderActivity.remindQueue = new Remind();
		}
		if (am==null) {
			am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		}
		mainLayout = (RelativeLayout) findViewById(R.id.rl_calender_body_3);
		calendarView = new CalendarView(this);
		// Sized from the screen minus fixed margins: on an 800 by 480 screen the calendar gets 640
		// by 360.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Config.SCREEN_WIDTH - 160, Config.SCREEN_HEIGHT - 120);
		calendarView.setLayoutParams(params);

		mainLayout.addView(calendarView);
		// Made visible here, after the calendar is added, having been hidden in setupView.
		iv_home_away.setVisibility(View.VISIBLE);
		calendarView.invalidate();
		btn_body_left.setOnClickListener(btOnclockListener);
		btn_body_right.setOnClickListener(btOnclockListener);
		btn_back.setOnClickListener(btOnclockListener);
	}

	@Override
	protected void setupData() {
		super.setupData();

		
		
	}

	@Override
	protected void setupView() {
		super.setupView();

		btn_body_left = (Button) findViewById(R.id.btn_calender_body_left);
		btn_body_right = (Button) findViewById(R.id.btn_calender_body_right);
		btn_back = (Button) findViewById(R.id.btn_calender_back);
		tv_date = (TextView) findViewById(R.id.tv_calender_top);
		iv_home_away = (ImageView) findViewById(R.id.bg_home_away);
		iv_home_away.setVisibility(View.INVISIBLE);
		rl_top = (RelativeLayout) findViewById(R.id.rl_calender_bodytop);
	}

	View.OnClickListener btOnclockListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_calender_body_left:

				// currentMonth runs from 0 to 11; stepping back from 0 gives -1, which wraps to 11
				// and lowers the year by one, so the month before the first month of year Y is the
				// last month of Y-1.
				calendarView.ce.grid.currentMonth--;
				if (calendarView.ce.grid.currentMonth == -1) {
					calendarView.ce.grid.currentMonth = 11;
					calendarView.ce.grid.currentYear--;
				}
				calendarView.invalidate();
				tv_date.setText(calendarView.ce.grid.getSelectedDate());
				break;
			case R.id.btn_calender_body_right:
				// Mirror of the left button: stepping forward from 11 gives 12, which wraps to 0
				// and raises the year by one.
				calendarView.ce.grid.currentMonth++;
				if (calendarView.ce.grid.currentMonth == 12) {
					calendarView.ce.grid.currentMonth = 0;
					calendarView.ce.grid.currentYear++;
				}
				calendarView.invalidate();
				tv_date.setText(calendarView.ce.grid.getSelectedDate());
				break;

			// Returns home and finishes this screen, the same as the back key below.
			case R.id.btn_calender_back:
				Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);
				finish();
				break;


			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back event, not on auto-repeats; every path returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			    Intent intent = new Intent(context,HomeActivity.class);
				startActivity(intent);
				finish();
			
			return false;
		}
		return false;
	}
}
