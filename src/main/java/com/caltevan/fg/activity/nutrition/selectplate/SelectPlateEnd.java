/*
 * Shows the end-of-round screen for the plate game. It reads the round's score and best score from
 * the launching intent, displays both, and picks a background from the shared Config.gameResult2.
 * When the result is 1 or 3 and the score beats the best, it also starts the Video screen. Its
 * buttons lead home, to a replay, or to score saving. Leaving clears the shared
 * Config.CanStartGame2 flag and finishes both this screen and the statically held SelectPlate
 * screen, so neither stays on the back stack.
 */
package com.caltevan.fg.activity.nutrition.selectplate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.HomeActivity;
import com.caltevan.fg.activity.SaveScoreView;
import com.caltevan.fg.activity.Video;
import com.caltevan.fg.utils.Config;

public class SelectPlateEnd extends BaseActivity {
    private RelativeLayout rl_bg;
    private Button btn_replay, btn_mian, btn_saveScore;
    private TextView tv_yourScore, tv_bestScore;
    private int gameScore, gameBestScore;

    /**
     * Static handle on the game screen this one follows, so leaving can close it too; the home
     * button and back key skip it when it is null.
     */
    public static SelectPlate selectPlate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(R.layout.select_plate_end);
        Config.isClickOkBtn = false;
        // The buttons are only assigned in setupView, so these listener calls rely on init having
        // run it first.
        btn_mian.setOnClickListener(btOnclockListener);
        btn_replay.setOnClickListener(btOnclockListener);
        btn_saveScore.setOnClickListener(btOnclockListener);

        // The comparison is strict: a score of 12 against a best of 10 starts the video, while 10
        // against 10 does not, even though the best-score line then shows 10.
        if ((Config.gameResult2 == 1 || Config.gameResult2 == 3)&&gameScore>gameBestScore) {
            Config.videoBgFlag = false;
            Config.videoFlag = true;
            Intent intent = new Intent(this, Video.class);
            startActivity(intent);

        }
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Requires the launching intent to carry extras; a missing key reads as 0.
        gameScore = getIntent().getExtras().getInt("gameScore");
        gameBestScore = getIntent().getExtras().getInt("gameBestScore");
    }

    @Override
    protected void setupView() {
        super.setupView();

        btn_mian = (Button) findViewById(R.id.btn_select_plate_end_mian);
        btn_replay = (Button) findViewById(R.id.btn_select_plate_end_replay);
        btn_saveScore = (Button) findViewById(R.id.btn_select_plate_save_score);
        rl_bg = (RelativeLayout) findViewById(R.id.bg_gameend);
        tv_yourScore = (TextView) findViewById(R.id.tv_selectplate_end_score);
        tv_bestScore = (TextView) findViewById(R.id.tv_selectplate_end_bestscore);

        tv_yourScore.setTypeface(Config.fontFace);
        tv_bestScore.setTypeface(Config.fontFace);

        tv_yourScore.setTextSize(16);
        tv_bestScore.setTextSize(16);

        tv_yourScore.setTextColor(getResources().getColor(R.color.color_green));
        tv_bestScore.setTextColor(getResources().getColor(R.color.color_green));

        tv_yourScore.setText(getResources().getString(R.string.tv_game_end_score) + "   " + gameScore);
        // Displays the larger of the two values, so a new record shows at once: a score of 12 with
        // a stored best of 10 shows 12 as the best.
        if (gameScore >= gameBestScore) {
            tv_bestScore.setText(getResources().getString(R.string.tv_game_end_bestscore) + "   " + gameScore);
        } else {
            tv_bestScore.setText(getResources().getString(R.string.tv_game_end_bestscore) + "   " + gameBestScore);
        }

        getMessage();

    }


    /**
     * Results 1 and 2 share one background and 3 uses another; any other value leaves the layout's
     * own background in place.
     */
    private void getMessage() {
        switch (Config.gameResult2) {
            case 1:
               rl_bg.setBackgroundResource(R.drawable.bg_selectplate_end2);
                break;
            case 2:
                rl_bg.setBackgroundResource(R.drawable.bg_selectplate_end2);
                break;
            case 3:

                rl_bg.setBackgroundResource(R.drawable.bg_selectplate_end);
                break;
        }
    }

    View.OnClickListener btOnclockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_select_plate_end_mian:
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                    // Cleared before leaving so the game is no longer marked as startable;
                    // SelectPlateHelp sets it back to true when the game is started again.
                    Config.CanStartGame2 = false;
                    finish();
                    if (selectPlate != null) {
                        selectPlate.finish();
                    }
                    break;
                case R.id.btn_select_plate_end_replay:
                    Intent intent2 = new Intent(context, SelectPlate.class);
                    startActivity(intent2);
                    finish();
                    selectPlate.finish();
                    break;
                case R.id.btn_select_plate_save_score:
                    // Sets the shared save-score mode to 2 before launching; the score travels as
                    // an extra, and this screen stays open underneath.
                    Config.flagForSaveScore = 2;
                    Intent intent3 = new Intent(context, SaveScoreView.class);
                    intent3.putExtra("gameScore", gameScore);
                    startActivity(intent3);
                    break;

            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        // On releases before Ice Cream Sandwich, the window type is changed before the base class
        // attaches the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first press, not to auto-repeats while the key is
        // held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back returns to the home screen and closes the game
            Intent intent = new Intent(context, HomeActivity.class);
            startActivity(intent);
            Config.CanStartGame2 = false;
            finish();
            if (selectPlate != null) {
                selectPlate.finish();
            }
        }
        // Returning false leaves the event unconsumed, so default back handling also runs.
        return false;
    }


}
