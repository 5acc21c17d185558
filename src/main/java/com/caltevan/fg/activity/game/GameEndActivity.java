/*
 * Shows the end-of-game screen. It reads this round's score and the stored best from the launching
 * Intent. By Config.gameResult it picks a message, a background and up to three food images held
 * in shared Config state, then styles and fills the score texts. setupData must run before
 * setupView, because the texts and the best-score comparison read the fields it sets. Replay, main
 * menu and back each close both this screen and the GameActivity in the static gameActivity field;
 * save score opens SaveScoreView on top and leaves this screen open.
 */
package com.caltevan.fg.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.SaveScoreView;
import com.caltevan.fg.activity.Video;
import com.caltevan.fg.utils.Config;

public class GameEndActivity extends BaseActivity {
	
	private TextView tv_yourScore,tv_bestScore,tv_message;
	private RelativeLayout rl_mainbg;
	private String message = "";
	/**
	 * Game screen beneath this one, finished together with this activity by replay, main menu and
	 * back, so it must be set before any of them runs.
	 */
	public static GameActivity gameActivity;
	private int gameScore,gameBestScore;
	
	private Button btn_main,btn_replay,btn_save;
	
	private RelativeLayout rl_bedfood;
	private ImageView bedfood_1,bedfood_2,bedfood_3;
	private TextView tv_bedFood;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.init(R.layout.game_end);
		
		Config.isClickOkBtn = false;
		
		btn_replay.setOnClickListener(btnOnClickListener);
		btn_main.setOnClickListener(btnOnClickListener);
		btn_save.setOnClickListener(btnOnClickListener);
		
		// Only a win (1) or a full black hole (3) can start the video, and only on a strictly
		// higher score: score 120 with best 100 plays it, 100 with 100 does not, and a timeout (2)
		// never does.
		if(Config.gameResult == 1 || Config.gameResult == 3){
			if(gameScore > gameBestScore){ //new best score: play the video
				Config.videoBgFlag = true;
				Config.videoFlag = true;
				Intent videoIntent = new Intent(this,Video.class);
				startActivity(videoIntent);
			}
		}
		
	}

	@Override
	protected void setupData() {
		super.setupData();
		// The launching Intent must carry extras; a missing key reads as 0, so with no stored best
		// any positive score counts as a new record.
		gameScore = getIntent().getExtras().getInt("gameScore");
		gameBestScore = getIntent().getExtras().getInt("gameBestScore");
	}

	private void getMessage(){
		
		// A result outside 1 to 3 leaves message empty, keeps the layout's own background and
		// skips getBadFood, so the food list is not cleared either.
		switch(Config.gameResult){
			case 1: //winner
				message = getString(R.string.tv_game_end_message1);
				rl_mainbg.setBackgroundResource(R.drawable.bg_gameend);
				getBadFood();
				break;
			case 2: //overTime
				message = getString(R.string.tv_game_end_message2);
				rl_mainbg.setBackgroundResource(R.drawable.bg_gameend);
				getBadFood();
				break;
			case 3: //blackholeFull
				message = getString(R.string.tv_game_end_message3);
				rl_mainbg.setBackgroundResource(R.drawable.bg_gameend2);
				getBadFood();
				break;	
		}	
	}
	
	private void getBadFood(){
		
		// Sets one image per list entry for sizes 1 to 3; an empty list, or one longer than three,
		// sets no images and leaves the food panel in its layout state.
		switch(Config.bedfoodList.size()){
			case 1:
				rl_bedfood.setVisibility(View.VISIBLE);
				bedfood_1.setBackgroundDrawable(Config.bedfoodList.get(0));
				break;
			case 2:
				rl_bedfood.setVisibility(View.VISIBLE);
				bedfood_1.setBackgroundDrawable(Config.bedfoodList.get(0));
				bedfood_2.setBackgroundDrawable(Config.bedfoodList.get(1));
				break;
			case 3:
				rl_bedfood.setVisibility(View.VISIBLE);
				bedfood_1.setBackgroundDrawable(Config.bedfoodList.get(0));
				bedfood_2.setBackgroundDrawable(Config.bedfoodList.get(1));
				bedfood_3.setBackgroundDrawable(Config.bedfoodList.get(2));
				break;
		}
		
		// Cleared in every case, including sizes the switch skipped, so these entries are shown at
		// most once.
		Config.bedfoodList.clear();
		
	}
	
	View.OnClickListener btnOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.btn_gameend_replay:
					
					// Starts a new GameActivity first, then finishes the old game screen and this
					// one; CanStartGame goes back to false, the value the help screen's start
					// button turns to true.
					Config.CanStartGame = false;
					Intent startIntent = new Intent(context,GameActivity.class);
					startActivity(startIntent);
					gameActivity.finish();
					finish();
					
					break;
					
				case R.id.btn_gameend_main:
					
					Config.CanStartGame = false;
					Intent mainIntent = new Intent(context,HomeActivity.class);
					startActivity(mainIntent);
					gameActivity.finish();
					finish();
					
					break;
					
				case R.id.btn_saveScore:
					
					// Only the score is passed, with flagForSaveScore set to 1 for SaveScoreView,
					// and this screen stays open underneath.
					Config.flagForSaveScore = 1;
					Intent saveScoreIntent = new Intent(context,SaveScoreView.class);
					saveScoreIntent.putExtra("gameScore", gameScore);
					startActivity(saveScoreIntent);
					
					break;
			}
			
			
		}
		
	};
	
	@Override
	protected void setupView() {
		super.setupView();
		rl_mainbg = (RelativeLayout)findViewById(R.id.bg_gameend);
		rl_bedfood = (RelativeLayout)findViewById(R.id.rl_gameend_bedfood);
		
		tv_yourScore = (TextView)findViewById(R.id.tv_gameend_yourScore);
		tv_bestScore = (TextView)findViewById(R.id.tv_gameend_bestScore);
		tv_bedFood = (TextView)findViewById(R.id.tv_gameend_bedfood);
		tv_message = (TextView)findViewById(R.id.tv_gameend_message);
		
		bedfood_1 = (ImageView)findViewById(R.id.iv_gameend_bedfood_1);
		bedfood_2 = (ImageView)findViewById(R.id.iv_gameend_bedfood_2);
		bedfood_3 = (ImageView)findViewById(R.id.iv_gameend_bedfood_3);
		
		btn_replay = (Button)findViewById(R.id.btn_gameend_replay);
		btn_main = (Button)findViewById(R.id.btn_gameend_main);
		
		btn_save = (Button)findViewById(R.id.btn_saveScore);
		
		getMessage();
		
		tv_yourScore.setTypeface(Config.fontFace);
		tv_bestScore.setTypeface(Config.fontFace);
		tv_message.setTypeface(Config.fontFace);
		tv_bedFood.setTypeface(Config.fontFace);
		
		tv_yourScore.setTextSize(16);
		tv_bestScore.setTextSize(16);
		tv_message.setTextSize(16);
		tv_bedFood.setTextSize(16);
		
		tv_yourScore.setTextColor(getResources().getColor(R.color.color_green));
		tv_bestScore.setTextColor(getResources().getColor(R.color.color_green));
		tv_message.setTextColor(getResources().getColor(R.color.color_green));
		tv_bedFood.setTextColor(getResources().getColor(R.color.color_green));
		
		tv_yourScore.setText(getResources().getString(R.string.tv_game_end_score)+"   "+gameScore);
		
		// Shows the larger of the two, so a tie or a new record shows this round's score: score 80
		// with best 95 shows 95, score 110 with best 95 shows 110.
		if(gameScore >= gameBestScore)
			tv_bestScore.setText(getResources().getString(R.string.tv_game_end_bestscore)+"   "+gameScore);
		else
			tv_bestScore.setText(getResources().getString(R.string.tv_game_end_bestscore)+"   "+gameBestScore);
		
		tv_bedFood.setText(getResources().getString(R.string.tv_game_end_bedfood));
		
		tv_message.setText(message);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back event, not on auto-repeats from holding the key, and leaves
		// for the home screen the same way as the main-menu button.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			
			Config.CanStartGame = false;
			Intent mainIntent = new Intent(context,HomeActivity.class);
			startActivity(mainIntent);
			gameActivity.finish();
			finish();
			
		}
		// Returns false for every key, the handled back press included, so the event is never
		// reported as consumed.
		return false;
	}
	
}
