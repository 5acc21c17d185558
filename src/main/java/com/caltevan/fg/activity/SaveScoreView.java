/*
 * Score screen. It shows the score passed in the gameScore extra, a name field, and the top five
 * saved records of one kind, chosen by Config.flagForSaveScore (1 for ShotResult, 2 for
 * PlateResult). setupData reads the score and loads the records before setupView binds and fills
 * the views. The OK button saves the name and score once and then becomes a close button; that
 * state lives in the static Config.isClickOkBtn, which setupView also reads to pick the buttons on
 * open.
 */
package com.caltevan.fg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caltevan.fg.R;
import com.caltevan.fg.model.PlateResult;
import com.caltevan.fg.model.ShotResult;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class SaveScoreView extends BaseActivity {

	private TextView tv_line1_1, tv_line1_2, tv_line2_2; // line1
	private EditText tv_line2_1; // line2
	private Button btn_cancle, btn_ok;
	private TextView tv_line4, // line4
			tv_line5_1, tv_line5_2, tv_line5_3, // line5
			tv_line6_1, tv_line6_2, tv_line6_3, // line6
			tv_line7_1, tv_line7_2, tv_line7_3, // line7
			tv_line8_1, tv_line8_2, tv_line8_3, // line8
			tv_line9_1, tv_line9_2, tv_line9_3;// line9
	private int gameScore;
	/**
	 * Both lists start empty, and getScoreData leaves them so when the flag is neither 1 nor 2;
	 * setData then shows nothing.
	 */
	private List<ShotResult> list1 = new ArrayList<ShotResult>();
	private List<PlateResult> list2 = new ArrayList<PlateResult>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.save_score);
		btn_cancle.setOnClickListener(btOnclockListener);
		btn_ok.setOnClickListener(btOnclockListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (getIntent().getExtras() != null) {
			// getInt returns 0 when the key is absent, and with no extras gameScore keeps its
			// default 0, so in both cases the screen shows 0.
			gameScore = getIntent().getExtras().getInt("gameScore");
		}

		getScoreData();
	}

	private void getScoreData() {
		// Only the list for the current flag is reloaded; the other keeps its earlier contents.
		if (Config.flagForSaveScore == 1) {
			// all records, highest score first
			list1 = (List<ShotResult>) (new ShotResult(this))
					.getAll("score desc ");
			System.out.println(list1.size());
		} else if (Config.flagForSaveScore == 2) {
			list2 = (List<PlateResult>) (new PlateResult(this))
					.getAll("score desc ");
		}
	}

	@Override
	protected void setupView() {
		super.setupView();

		tv_line1_1 = (TextView) findViewById(R.id.tv_line1_1);
		tv_line1_2 = (TextView) findViewById(R.id.tv_line1_2);

		tv_line2_1 = (EditText) findViewById(R.id.et_line2_1);
		tv_line2_2 = (TextView) findViewById(R.id.tv_line2_2);

		btn_cancle = (Button) findViewById(R.id.btn_savescore_cancle);
		btn_ok = (Button) findViewById(R.id.btn_savescore_ok);

		tv_line4 = (TextView) findViewById(R.id.tv_line4);

		tv_line5_1 = (TextView) findViewById(R.id.tv_line5_1);
		tv_line5_2 = (TextView) findViewById(R.id.tv_line5_2);
		tv_line5_3 = (TextView) findViewById(R.id.tv_line5_3);
		tv_line6_1 = (TextView) findViewById(R.id.tv_line6_1);
		tv_line6_2 = (TextView) findViewById(R.id.tv_line6_2);
		tv_line6_3 = (TextView) findViewById(R.id.tv_line6_3);

		tv_line7_1 = (TextView) findViewById(R.id.tv_line7_1);
		tv_line7_2 = (TextView) findViewById(R.id.tv_line7_2);
		tv_line7_3 = (TextView) findViewById(R.id.tv_line7_3);

		tv_line8_1 = (TextView) findViewById(R.id.tv_line8_1);
		tv_line8_2 = (TextView) findViewById(R.id.tv_line8_2);
		tv_line8_3 = (TextView) findViewById(R.id.tv_line8_3);

		tv_line9_1 = (TextView) findViewById(R.id.tv_line9_1);
		tv_line9_2 = (TextView) findViewById(R.id.tv_line9_2);
		tv_line9_3 = (TextView) findViewById(R.id.tv_line9_3);

		// Only the label column and headings get the shared font, size and colour; the name and
		// score cells keep the layout's styling.
		setTextType(tv_line1_1);
		setTextType(tv_line1_2);
		setTextType(tv_line2_2);
		setTextType(tv_line4);

		setTextType(tv_line5_1);

		setTextType(tv_line6_1);

		setTextType(tv_line7_1);

		setTextType(tv_line8_1);

		setTextType(tv_line9_1);

		tv_line1_1.setText(getString(R.string.tv_save_score_line1_1));
		tv_line1_2.setText(getString(R.string.tv_save_score_line1_2));
		// gameScore is already set here because setupData ran inside super.onCreate, before init
		// called setupView.
		tv_line2_2.setText(gameScore + "");

		tv_line4.setText(getString(R.string.tv_save_score_line4));

		tv_line5_1.setText(getString(R.string.tv_save_score_line5_1));
		tv_line6_1.setText(getString(R.string.tv_save_score_line6_1));
		tv_line7_1.setText(getString(R.string.tv_save_score_line7_1));
		tv_line8_1.setText(getString(R.string.tv_save_score_line8_1));
		tv_line9_1.setText(getString(R.string.tv_save_score_line9_1));

		// Config.isClickOkBtn is shared static state, so a screen opened while it is still true
		// starts with the close button and no cancel button.
		if (!Config.isClickOkBtn) {
			btn_ok.setBackgroundResource(R.drawable.btn_savescore_ok);
			btn_cancle.setVisibility(View.VISIBLE);
		} else {
			btn_ok.setBackgroundResource(R.drawable.btn_selectplate_pause_resume);
			btn_cancle.setVisibility(View.GONE);
		}

		setData();

	}

	private void setData() {
		if (Config.flagForSaveScore == 1) {
			if (list1.size() != 0) {
				if (list1.size() > 0) {
					tv_line5_2.setText(list1.get(0).getName() + "");
					tv_line5_3.setText(list1.get(0).getScore() + "");
				}
				if (list1.size() > 1) {
					tv_line6_2.setText(list1.get(1).getName() + "");
					tv_line6_3.setText(list1.get(1).getScore() + "");
				}
				if (list1.size() > 2) {
					tv_line7_2.setText(list1.get(2).getName() + "");
					tv_line7_3.setText(list1.get(2).getScore() + "");
				}
				if (list1.size() > 3) {
					tv_line8_2.setText(list1.get(3).getName() + "");
					tv_line8_3.setText(list1.get(3).getScore() + "");
				}
				if (list1.size() > 4) {
					tv_line9_2.setText(list1.get(4).getName() + "");
					tv_line9_3.setText(list1.get(4).getScore() + "");
				}
			}
		} else if (Config.flagForSaveScore == 2) {
			if (list2.size() != 0) {
				if (list2.size() > 0) {

					tv_line5_2.setText(list2.get(0).getName() + "");
					tv_line5_3.setText(list2.get(0).getScore() + "");
				}
				if (list2.size() > 1) {

					tv_line6_2.setText(list2.get(1).getName() + "");
					tv_line6_3.setText(list2.get(1).getScore() + "");
				}
				if (list2.size() > 2) {
					tv_line7_2.setText(list2.get(2).getName() + "");
					tv_line7_3.setText(list2.get(2).getScore() + "");
				}
				if (list2.size() > 3) {
					tv_line8_2.setText(list2.get(3).getName() + "");
					tv_line8_3.setText(list2.get(3).getScore() + "");
				}
				if (list2.size() > 4) {
					tv_line9_2.setText(list2.get(4).getName() + "");
					tv_line9_3.setText(list2.get(4).getScore() + "");
				}
			}
		}
	}

	private void setTextType(TextView tv) {
		tv.setTypeface(Config.fontFace); // setting font type
		// The size is in scaled pixels, the unit TextView uses by default.
		tv.setTextSize(16);
		tv.setTextColor(getResources().getColor(R.color.color_green));
	}

	View.OnClickListener btOnclockListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_savescore_cancle:
				// cancle
				finish();
				break;
			case R.id.btn_savescore_ok:
				// save score
				if (!Config.isClickOkBtn) {
					// A name made only of spaces passes the length test but fails the trim test,
					// so it is rejected with the toast below.
					if (tv_line2_1.getText().length() > 0
							&& !tv_line2_1.getText().toString().trim()
									.equals("")) {
						// names are cut to at most 10 characters
						String name = tv_line2_1.getText().toString().trim();
						// For example, ABCDEFGHIJKL becomes ABCDEFGHIJ; trimming happens first, so
						// leading spaces do not count toward the ten.
						name = name.substring(0, Math.min(10, name.length()));

						if (Config.flagForSaveScore == 1) {

							ShotResult sr = new ShotResult(SaveScoreView.this);
							sr.setName(name);
							sr.setScore(gameScore);
							sr.save();

						} else if (Config.flagForSaveScore == 2) {
							PlateResult sr = new PlateResult(SaveScoreView.this);
							sr.setName(name);
							sr.setScore(gameScore);
							sr.save();
						}
						// Marking the save done turns this button into a close button for the rest
						// of this screen, and for any later screen while the flag stays true.
						Config.isClickOkBtn = true;
						btn_ok.setBackgroundResource(R.drawable.btn_selectplate_pause_resume);
						btn_cancle.setVisibility(View.GONE);
					} else {
						Toast.makeText(context, "check your name! ", Toast.LENGTH_SHORT).show();
					}

					// The table is reloaded whether or not a record was saved, so a new record
					// appears at once if it ranks in the top five.
					getScoreData();
					setData();
				} else {
					// Once the score is saved, OK only closes the screen.
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without saving, even after the cancel button has been hidden.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

}
