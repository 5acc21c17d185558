/*
 * Shows the details of one calendar entry read from shared Config state. Config.selectSchedul
 * supplies the text, and Config.calenderSelectDate supplies an &-separated date string. setupData
 * loads the month and weekday names and splits the date string. setupView then fills up to six
 * text lines, depending on which of the match and title fields are empty. The back button and the
 * back key both just finish the screen.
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

public class showInformation extends BaseActivity {
	private static String calenderSelectDate;
	private TextView tv_line1;
	private TextView tv_line2;
	private TextView tv_line3;
	private TextView tv_line4;
	private TextView tv_line5;
	private TextView tv_line6;
	private Button btn_back;
	
    private String[] monthNames = new String[12];
    private String[] weekNames = new String[7];
    /**
     * Parts of Config.calenderSelectDate: index 1 picks a month name, index 2 is shown as it is,
     * index 3 picks a weekday name.
     */
    private String[] stringList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.init(R.layout.show_information);
		btn_back.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		monthNames = getResources().getStringArray(R.array.month_name);
		weekNames = getResources().getStringArray(R.array.week_name2);
		calenderSelectDate =Config.calenderSelectDate;
		// Example: "a&3&15&2" gives weekNames[2] + " , " + monthNames[3] + " 15". The date lines
		// need at least four parts, with parts 1 and 3 numeric and inside the name arrays' ranges.
		stringList = calenderSelectDate.split("&");
		for (int i = 0; i < stringList.length; i++) {
			System.out.println(stringList[i]);
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		tv_line1 = (TextView) findViewById(R.id.tv_showinformation_line_1);
		tv_line2 = (TextView) findViewById(R.id.tv_showinformation_line_2);
		tv_line3 = (TextView) findViewById(R.id.tv_showinformation_line_3);
		tv_line4 = (TextView) findViewById(R.id.tv_showinformation_line_4);
		tv_line5 = (TextView) findViewById(R.id.tv_showinformation_line_5);
		tv_line6 = (TextView) findViewById(R.id.tv_showinformation_line_6);
		
		btn_back = (Button) findViewById(R.id.btn_showinformation_back);
		// Three cases by which of match and title are empty: title only, match only, or both set;
		// when both are empty no line is set and the layout's own text stays. These branches read
		// stringList and the name arrays, so setupData must have run before this.
		if (Config.selectSchedul.getMatch().equals("")&&!Config.selectSchedul.getTitle().equals("")) {
			// The title-only case fills tv_line2 to tv_line4 and hides the other three, which keep
			// their space since they are INVISIBLE rather than GONE.
			tv_line1.setVisibility(TextView.INVISIBLE);
			tv_line5.setVisibility(TextView.INVISIBLE);
			tv_line6.setVisibility(TextView.INVISIBLE);
			tv_line2.setText(Config.selectSchedul.getTitle());
			tv_line3.setText(Config.selectSchedul.getAddress1());
			tv_line4.setText(Config.selectSchedul.getTime1());	
		} else if(!Config.selectSchedul.getMatch().equals("")&&Config.selectSchedul.getTitle().equals("")){
			tv_line1.setVisibility(TextView.INVISIBLE);
			tv_line5.setVisibility(TextView.INVISIBLE);
			tv_line6.setVisibility(TextView.INVISIBLE);
			// The date reads as weekday, comma, month name and day, taken from the split date
			// string.
			tv_line2.setText( weekNames[Integer.parseInt(stringList[3])]+" , "+monthNames[Integer.parseInt(stringList[1])]+" "+stringList[2]);
			
			tv_line3.setText("vs  "+Config.selectSchedul.getMatch());
			tv_line4.setText(Config.selectSchedul.getTime()+"  at  "+Config.selectSchedul.getAddress());
		}else if(!Config.selectSchedul.getMatch().equals("")&&!Config.selectSchedul.getTitle().equals("")){
			// With both fields set, the match block fills tv_line1 to tv_line3 and the title block
			// fills tv_line4 to tv_line6.
			tv_line1.setText(weekNames[Integer.parseInt(stringList[3])]+" , "+monthNames[Integer.parseInt(stringList[1])]+" "+stringList[2]);
			
			tv_line2.setText("vs  "+Config.selectSchedul.getMatch());
			tv_line3.setText(Config.selectSchedul.getTime()+"  at  "+Config.selectSchedul.getAddress());
			tv_line4.setText(Config.selectSchedul.getTitle());
			tv_line5.setText(Config.selectSchedul.getAddress1());
			tv_line6.setText(Config.selectSchedul.getTime1());
		}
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
	        // Changes the window type only on releases before ICE_CREAM_SANDWICH; on newer
	        // releases the window keeps its normal type.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	        super.onAttachedToWindow();
	    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press without starting another screen, returning to whatever
		// screen started this one.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
				return false;
		}
		return false;
	}

}
