/*
 * Shows a second kind of calendar entry from Config.selectSchedul1 in four text lines: title,
 * first address, optional second address and time. setupView fills the lines as soon as the views
 * are found. The back button and the back key only finish the screen.
 */
package com.caltevan.fg.activity.calender;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.utils.Config;

public class showInformation1 extends BaseActivity {

	private TextView tv_line1;
	private TextView tv_line2;
	private TextView tv_line3;
	private TextView tv_line4;
	private Button btn_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.init(R.layout.show_information1);
		btn_back.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		
	}

	@Override
	protected void setupView() {
		super.setupView();
		tv_line1 = (TextView) findViewById(R.id.tv_showinformation_line_1);
		tv_line2 = (TextView) findViewById(R.id.tv_showinformation_line_2);
		tv_line3 = (TextView) findViewById(R.id.tv_showinformation_line_3);
		tv_line4 = (TextView) findViewById(R.id.tv_showinformation_line_4);
		btn_back = (Button) findViewById(R.id.btn_showinformation_back);
		// Reads Config.selectSchedul1 directly, so it must be set before this screen starts.
		tv_line1.setText(Config.selectSchedul1.getTitle());
		tv_line2.setText(Config.selectSchedul1.getAddress1());
		// An empty second address hides tv_line3 with GONE, so it takes no space in the layout
		// instead of leaving a blank row.
		if (Config.selectSchedul1.getAddress2().length()<=0) {
			tv_line3.setVisibility(View.GONE);
		}else {
			tv_line3.setText(Config.selectSchedul1.getAddress2());
		}
		
		tv_line4.setText(Config.selectSchedul1.getTime());
	}
     
	View.OnClickListener btnOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
           switch (v.getId()) {
		    case R.id.btn_showinformation_back:
			finish();
			break;
           }
		}
	};
	 @Override
	    public void onAttachedToWindow() {
	        // Changes the window type only before ICE_CREAM_SANDWICH, matching showInformation.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	        super.onAttachedToWindow();
	    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes this screen; repeats and other keys only return false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
				return false;
		}
		return false;
	}

}
