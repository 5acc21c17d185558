/*
 * Shows the plate game's help screen, whose three buttons start the game, open the food standard
 * page, or open the food list. Starting sets the shared Config.CanStartGame2 flag and closes this
 * screen. The other two buttons open their pages on top of it, and the back key returns home.
 */
package com.caltevan.fg.activity.nutrition.selectplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.game.FoodListActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.utils.Config;

public class SelectPlateHelp extends BaseActivity {
	private Button btn_start, btn_standard,btn_foodlist;
    private boolean showFillInformation = false;

	public static SelectPlate selectPlate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.select_plate_help);
		btn_start.setOnClickListener(btOnclockListener);
		btn_standard.setOnClickListener(btOnclockListener);
		btn_foodlist.setOnClickListener(btOnclockListener);
	}

    @Override
    protected void setupData() {
        super.setupData();
        // Extras are optional here; without them the flag keeps its default of false.
        if(getIntent().getExtras() != null) {
            showFillInformation = getIntent().getExtras().getBoolean("showFillInformationPage");
        }
    }

    @Override
	protected void setupView() {
		super.setupView();
		btn_start = (Button) findViewById(R.id.btn_selectplate_help_start);
		btn_standard = (Button) findViewById(R.id.btn_selectplate_help_foodstandard);
		btn_foodlist= (Button) findViewById(R.id.btn_selectplate_help_foodlist);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	View.OnClickListener btOnclockListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_selectplate_help_start:
					// Marks the game as startable before SelectPlate launches; SelectPlateEnd
					// clears the flag again when the player leaves.
					Config.CanStartGame2 = true;
					Intent intent = new Intent(context, SelectPlate.class);

					startActivity(intent);
					// Finishing removes the help screen from the back stack once the game starts.
					finish();
				break;
			case R.id.btn_selectplate_help_foodstandard:
                Intent intent1 = new Intent(context, CreatPlateDispalyPage.class);
               // Passes showFillInformationPage as true to the display page; the help screen stays
               // open beneath it.
               intent1.putExtra("showFillInformationPage",true);
                startActivity(intent1);
				break;
			case R.id.btn_selectplate_help_foodlist:
				Intent intent2 = new Intent(context, FoodListActivity.class);
				startActivity(intent2);
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first press counts; this goes home without touching CanStartGame2, unlike the
		// end screen's back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			 Intent intent = new Intent(context, HomeActivity.class);
			 startActivity(intent);
			     finish();
		}
		return false;
	}
}
