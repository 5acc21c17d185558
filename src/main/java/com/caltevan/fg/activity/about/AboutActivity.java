/*
 * Shows an about screen with two tabs, two buttons that open fixed web addresses in an outside
 * viewer, and a back control that returns to HomeActivity. setupView looks up the views. onCreate
 * then attaches one shared click listener that dispatches on the view id. tab1_choose records
 * which tab is shown, so the listener swaps backgrounds only when the tab really changes.
 */
package com.caltevan.fg.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;

public class AboutActivity extends BaseActivity{
	private ImageView btn_back;
	private Button btn_f;
	private ImageView btn_link;
	private Button btn_t;

	private ImageView img_about;

	private Button img_about_tab1;
	private Button img_about_tab2;

	/**
	 * Starts true, so the first tap on tab 1 changes nothing and the first tap on tab 2 swaps the
	 * backgrounds and image.
	 */
	private boolean tab1_choose = true;

	private LinearLayout layout1;
	private LinearLayout layout2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.about);
		
		// These calls need the fields that setupView fills, so they must come after init.
		btn_back.setOnClickListener(btOnclockListener);		
		btn_t.setOnClickListener(btOnclockListener);
		btn_f.setOnClickListener(btOnclockListener);
				
		img_about_tab1.setOnClickListener(btOnclockListener);
		img_about_tab2.setOnClickListener(btOnclockListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		btn_back = (ImageView) findViewById(R.id.btn_foodlist_next);
		btn_f = (Button) findViewById(R.id.about_us_f);
		btn_t = (Button) findViewById(R.id.about_us_t);
		img_about = (ImageView) findViewById(R.id.about_us_img);
		img_about_tab1 = (Button) findViewById(R.id.about_us_btn1);
		img_about_tab2 = (Button) findViewById(R.id.about_us_btn2);
		
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		
	}

	View.OnClickListener btOnclockListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.about_us_btn1:
				// Guarded so a repeated tap on the active tab redoes no work; coming from tab 2, a
				// tap here restores the b1_1 and b2_2 backgrounds and the first detail image, then
				// flips the flag back.
				if (!tab1_choose) {
					layout1.setBackgroundResource(R.drawable.b1_1);
					layout2.setBackgroundResource(R.drawable.b2_2);
					img_about.setBackgroundResource(R.drawable.about_indepen_details);
					tab1_choose =true;
				}
				
				
				break;
			case R.id.about_us_btn2:
				
				if (tab1_choose) {
					layout1.setBackgroundResource(R.drawable.b1_2);
					layout2.setBackgroundResource(R.drawable.b2_1);
					img_about.setBackgroundResource(R.drawable.about_home_team_details);
					tab1_choose =false;
				}
				
				
				break;

			case R.id.about_us_f:
				// A VIEW intent carrying only a URL lets the system pick any installed app that
				// handles web links.
				Intent intent_f = new Intent();
				intent_f.setAction("android.intent.action.VIEW");
				Uri content_url_f = Uri.parse("https://www.facebook.com/sampleteam");
				intent_f.setData(content_url_f);
				startActivity(intent_f);
				break;
			case R.id.about_us_t:
				Intent intent_t = new Intent();
				intent_t.setAction("android.intent.action.VIEW");
				Uri content_url_t = Uri.parse("https://twitter.com/sampleteam");
				intent_t.setData(content_url_t);
				startActivity(intent_t);
				break;
			// Starts HomeActivity and finishes this screen, so pressing back from home does not
			// return here.
			case R.id.btn_foodlist_next:
				Intent intent = new Intent(context,HomeActivity.class);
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
		// Only the first event of a held back key acts, since repeats have a nonzero repeat count;
		// any other key just returns false.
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
