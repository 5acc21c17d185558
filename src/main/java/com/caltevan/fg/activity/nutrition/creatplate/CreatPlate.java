/*
 * An Android screen where the user builds a plate by dragging food icons from a row along the
 * bottom of the screen onto a circular plate area. Category buttons reload that row with one
 * category's icons and leave only that category's plate items visible. Touching a row icon borrows
 * one of six pooled drag views, which follows the finger; on release a new plate item is created
 * if the icon's center lands within the plate radius and no plate item has the same id. Plate
 * items can be dragged again, and releasing one outside the radius removes it. Submit counts plate
 * items per category into Config.resultList before opening the result screen.
 */
package com.caltevan.fg.activity.nutrition.creatplate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.model.MyView;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class CreatPlate extends BaseActivity{

	private Button btn_category1, btn_category2, btn_category3, btn_category4;
	private ImageView btn_submit, btn_back, iv_logo;
	private RelativeLayout rl_main;
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Drawable ids for the category currently shown in the bottom row, rebuilt by initPic.
	 */
	private List<Integer> imageList = new ArrayList<Integer>();
	private List<Integer> resultList = new ArrayList<Integer>();
	/**
	 * Row icons currently added to rl_main, kept so initGameItem can remove them on a category
	 * switch.
	 */
	private List<MyView> myViewList = new ArrayList<MyView>();
	/**
	 * Pool of six drag views that stand in for the icon under the finger, parked just off the left
	 * edge when idle.
	 */
	private List<MyView> selectedviewList = new ArrayList<MyView>();
	/**
	 * Every item placed on the plate, across all categories; hidden items of other categories stay
	 * here and still count on submit.
	 */
	private List<MyView> viewOnPlateList = new ArrayList<MyView>();

	private MyView selectedview;

	private static final int imageWidth = 100;
	private static final int imageHeight = 68;

	private static final int PlateWidthOrHeight = 344;
	private static final int seletedItemCount = 6;

	/**
	 * Largest distance in pixels from the plate center to an item's center for a drop to be
	 * accepted.
	 */
	private static final int positionDistence = 110;

	private int categoryKey = 1;

	/**
	 * Raw finger position and the finger's offset inside the touched view, shared by both touch
	 * listeners.
	 */
	private int currentPointX, currentPointY, currentViewX, currentViewY;

	/**
	 * Index into selectedviewList, advanced on every touch-down on a row icon and wrapping at six.
	 */
	private int selectedMyViewId = 0;
	private int fingeStartX, fingeStartY;
	/**
	 * Horizontal slot width per row icon, set by initPic.
	 */
	private int itemDistance;
	/**
	 * Plate center used by checkPosition; x follows screen width while y is fixed at 172.
	 */
	private int centerX, centerY;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.creatplate);

		centerX = Config.SCREEN_WIDTH / 2;
		centerY = 172;

		// initPic must run first, because initGameItem reads itemDistance and imageList and
		// initSelectedViewList reads imageList at indexes 0 to 3.
		initPic(categoryKey);
		initGameItem();
		initSelectedViewList();

		btn_category1.setOnClickListener(btnOnClickListener);
		btn_category2.setOnClickListener(btnOnClickListener);
		btn_category3.setOnClickListener(btnOnClickListener);
		btn_category4.setOnClickListener(btnOnClickListener);
		btn_submit.setOnClickListener(btnOnClickListener);
		btn_back.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		btn_category1 = (Button) findViewById(R.id.btn_creatplate_1);
		btn_category2 = (Button) findViewById(R.id.btn_creatplate_2);
		btn_category3 = (Button) findViewById(R.id.btn_creatplate_3);
		btn_category4 = (Button) findViewById(R.id.btn_creatplate_4);

		btn_submit = (ImageView) findViewById(R.id.btn_creatplate_submit);
		btn_back = (ImageView) findViewById(R.id.btn_creatplate_back);

		rl_main = (RelativeLayout) findViewById(R.id.bg_creatplate);

		iv_logo = (ImageView) findViewById(R.id.iv_creatplate_logo);
	}

	/**
	 * Fills imageList for categories 1 to 4 and splits the screen width evenly among the icons;
	 * for example, a width of 800 gives 80 per slot for ten fruits and 133 for six grains.
	 */
	private void initPic(int categroy) {

		imageList.clear();
		switch (categroy) {
			case 1:
				// fruits
				imageList.add(R.drawable.icon_fruits_1_apple);
				imageList.add(R.drawable.icon_fruits_2_banana);
				imageList.add(R.drawable.icon_fruits_3_pear);
				imageList.add(R.drawable.icon_fruits_4_orange);
				imageList.add(R.drawable.icon_fruits_5_grape);
				imageList.add(R.drawable.icon_fruits_6_pineapple);
				imageList.add(R.drawable.icon_fruits_7_strawberry);
				imageList.add(R.drawable.icon_fruits_8_peach);
				imageList.add(R.drawable.icon_fruits_9_plum);
				imageList.add(R.drawable.icon_fruits_10_apricot);
				break;

			case 2:
				// grains
				imageList.add(R.drawable.icon_grains_1_oatmeal);
				imageList.add(R.drawable.icon_grains_2_rice);
				imageList.add(R.drawable.icon_grains_3_bread);
				imageList.add(R.drawable.icon_grains_4_popcorn);
				imageList.add(R.drawable.icon_grains_6_crackers);
				imageList.add(R.drawable.icon_grains_7_pancakes);
				break;

			case 3:
				// vegetables
				imageList.add(R.drawable.icon_vegetables_1_tomato);
				imageList.add(R.drawable.icon_vegetables_2_potato);
				imageList.add(R.drawable.icon_vegetables_3_cucumber);
				imageList.add(R.drawable.icon_vegetables_4_mushroom);
				imageList.add(R.drawable.icon_vegetables_5_broccoli);
				imageList.add(R.drawable.icon_vegetables_6_corn);
				imageList.add(R.drawable.icon_vegetables_7_corrot);
				imageList.add(R.drawable.icon_vegetables_8_pepper);
				imageList.add(R.drawable.icon_vegetables_9_celery);
				imageList.add(R.drawable.icon_vegetables_10_lettuce);
				break;

			case 4:
				// protein
				imageList.add(R.drawable.icon_protein_1_beef);
				imageList.add(R.drawable.icon_protein_2_ham);
				imageList.add(R.drawable.icon_protein_3_pork);
				imageList.add(R.drawable.icon_protein_4_chicken);
				imageList.add(R.drawable.icon_protein_5_turkey);
				imageList.add(R.drawable.icon_protein_6_eggs);
				imageList.add(R.drawable.icon_protein_7_nuts);
				imageList.add(R.drawable.icon_protein_8_salmon);
				imageList.add(R.drawable.icon_protein_9_tuna);
				imageList.add(R.drawable.icon_protein_10_sharimp);
				break;

			default:
				break;
		}
		itemDistance = Config.SCREEN_WIDTH / imageList.size();
	}

	/**
	 * Rebuilds the bottom row for categoryKey; old icons are removed from the layout before the
	 * list is cleared, or they would stay on screen.
	 */
	private void initGameItem() {

		for (int i = 0; i < myViewList.size(); i++) {
			rl_main.removeView(myViewList.get(i));
		}

		myViewList.clear();

		for (int i = 0; i < imageList.size(); i++) {
			MyView myView = new MyView(context);
			// Ids combine category and index, so vegetable index 2 gets 32; isFoodExit compares
			// these ids to keep one copy of each food on the plate.
			myView.setId(10 * categoryKey + i);
			myView.setFoodType(categoryKey);

			// Centers the 100 px icon in its slot: with itemDistance 80 and i = 2, x = 160 + (80 -
			// 100) / 2 = 150, so icons may overlap when slots are narrower than the image.
			myView.setX((double) (itemDistance * i + (itemDistance - imageWidth) / 2));
			// Bottom row sits 5 px above the screen bottom.
			myView.setY((double) (Config.SCREEN_HEIGHT - imageHeight - 5));
			myView.setBackgroundResource(imageList.get(i));

			layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			if (itemDistance < imageWidth) {
				layoutParams.setMargins(itemDistance * i + (itemDistance -  imageWidth) / 2, Config.SCREEN_HEIGHT - imageHeight - 5, 0, 0);
			} else {
				layoutParams.setMargins(itemDistance * i + (itemDistance -  imageWidth) / 2, Config.SCREEN_HEIGHT - imageHeight - 5, 0, 0);
			}
			myView.setOnTouchListener(viewOnTouchListener);
			
			rl_main.addView(myView, layoutParams);

			myViewList.add(myView);
		}
	}

	/**
	 * Creates the six drag views with a left margin of minus imageWidth so they start hidden
	 * off-screen; their background and id are replaced on each touch-down.
	 */
	private void initSelectedViewList() {

		for (int i = 0; i < seletedItemCount; i++) {
			selectedview = new MyView(context);
			selectedview.setId(i);
			selectedview.setBackgroundResource(imageList.get(i % 4));

			layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			layoutParams.setMargins(0 - imageWidth, 0, 0, imageHeight);
			rl_main.addView(selectedview, layoutParams);
			rl_main.bringChildToFront(selectedview);
			selectedviewList.add(selectedview);
		}
	}

	/**
	 * Tallies plate items by food type in the order fruits, grains, vegetables, protein; two
	 * apples and one beef give [2, 0, 0, 1]. The counts are appended to resultList and published
	 * through Config for the result screen.
	 */
	private void getResultList() {

		int categoryFruitsCount = 0;
		int categoryGrainsStarchCount = 0;
		int categoryVegatablelcount = 0;
		int categoryProteinCount = 0;

		for (int i = 0; i < viewOnPlateList.size(); i++) {
			switch (viewOnPlateList.get(i).getFoodType()) {
				case 1:
					categoryFruitsCount ++;
					break;
				case 2:
					categoryGrainsStarchCount ++;
					break;
				case 3:
					categoryVegatablelcount ++;
					break;
				case 4:
					categoryProteinCount ++;
					break;
				default:
					break;
			}
		}
		resultList.add(categoryFruitsCount);
		resultList.add(categoryGrainsStarchCount);
		resultList.add(categoryVegatablelcount);
		resultList.add(categoryProteinCount);
		Config.resultList = resultList;
	}

	/**
	 * True if any plate item shares the id of the drag view now in use, which ACTION_DOWN copied
	 * from the touched icon.
	 */
	private boolean isFoodExit() {
		boolean isExit = false;
		for (int i = 0; i < viewOnPlateList.size(); i++) {
			if (viewOnPlateList.get(i).getId() == selectedviewList.get(selectedMyViewId).getId()) {
				isExit = true;
			}
		}
		return isExit;
	}

	/**
	 * Accepts a point whose distance from the plate center, truncated to an int, is at most 110;
	 * for center (400, 172) and point (466, 260), dx 66 and dy 88 give exactly 110, so it passes.
	 */
	private boolean checkPosition(double x, double y) {
		boolean tempresult = false;

		int distance = (int) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
		if (distance <= positionDistence) {
			tempresult = true;
		} else {
			tempresult = false;
		}

		return tempresult;
	}
	/**
	 * Shows the pressed drawable on the chosen category button and the normal drawable on the
	 * other three.
	 */
	private void upDateBtn(int key) {
		switch (key) {
			case 1:
				btn_category1.setBackgroundResource(R.drawable.btn_creatplate_fruits_click);
				btn_category2.setBackgroundResource(R.drawable.btn_creatplate_grains_starch);
				btn_category3.setBackgroundResource(R.drawable.btn_creatplate_vegetables);
				btn_category4.setBackgroundResource(R.drawable.btn_creatplate_protein);
				break;

			case 2:
				btn_category1.setBackgroundResource(R.drawable.btn_creatplate_fruits);
				btn_category2.setBackgroundResource(R.drawable.btn_creatplate_grains_starch_click);
				btn_category3.setBackgroundResource(R.drawable.btn_creatplate_vegetables);
				btn_category4.setBackgroundResource(R.drawable.btn_creatplate_protein);
				break;

			case 3:
				btn_category1.setBackgroundResource(R.drawable.btn_creatplate_fruits);
				btn_category2.setBackgroundResource(R.drawable.btn_creatplate_grains_starch);
				btn_category3.setBackgroundResource(R.drawable.btn_creatplate_vegetables_click);
				btn_category4.setBackgroundResource(R.drawable.btn_creatplate_protein);
				break;

			case 4:
				btn_category1.setBackgroundResource(R.drawable.btn_creatplate_fruits);
				btn_category2.setBackgroundResource(R.drawable.btn_creatplate_grains_starch);
				btn_category3.setBackgroundResource(R.drawable.btn_creatplate_vegetables);
				btn_category4.setBackgroundResource(R.drawable.btn_creatplate_protein_click);
				break;

			default:
				break;
		}
	}

	/**
	 * Hides rather than removes plate items of other categories, so they reappear when their
	 * category is chosen again.
	 */
	private void upDatePlate(int key) {
		for (int i = 0; i < viewOnPlateList.size(); i ++) {
			if (viewOnPlateList.get(i).getFoodType() == key) {
				viewOnPlateList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewOnPlateList.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

				case R.id.btn_creatplate_1:
					// Each category case runs the same sequence: reload images, highlight the
					// button, rebuild the row, then filter the plate.
					categoryKey = 1;
					initPic(categoryKey);
					upDateBtn(categoryKey);
					initGameItem();
					upDatePlate(categoryKey);
					break;

				case R.id.btn_creatplate_2:
					categoryKey = 2;
					initPic(categoryKey);
					upDateBtn(categoryKey);
					initGameItem();
					upDatePlate(categoryKey);
					break;

				case R.id.btn_creatplate_3:
					categoryKey = 3;
					initPic(categoryKey);
					upDateBtn(categoryKey);
					initGameItem();
					upDatePlate(categoryKey);
					break;

				case R.id.btn_creatplate_4:
					categoryKey = 4;
					initPic(categoryKey);
					upDateBtn(categoryKey);
					initGameItem();
					upDatePlate(categoryKey);
					break;

				case R.id.btn_creatplate_submit:
					// Submitting an empty plate only shows a toast and stays on this screen.
					if (viewOnPlateList.size() > 0) {
						getResultList();
						Intent it = new Intent(context, CreatPlateResult.class);
						startActivity(it);
						finish();
					} else {
						Toast.makeText(context, getString(R.string.tv_display_no_food), Toast.LENGTH_SHORT).show();
					}
					break;

				case R.id.btn_creatplate_back:
					Intent intent = new Intent(context, CreatPlateDispalyPage.class);
					startActivity(intent);
					finish();
					break;
			}
		}
	};

	View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {

		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {

			// Raw coordinates are screen-based, so they stay valid while the dragged copy moves
			// away from the touched view.
			currentPointX = (int) event.getRawX();
			currentPointY = (int) event.getRawY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Each new touch takes the next pool slot, wrapping from 5 back to 0.
					selectedMyViewId ++;
					if (selectedMyViewId >= seletedItemCount) {
						selectedMyViewId = 0;
					}

					// Offset of the finger inside the icon, subtracted during moves so the copy
					// keeps the same grab point.
					currentViewX = (int) event.getX();
					currentViewY = (int) event.getY();

					fingeStartX = currentPointX;
					fingeStartY = currentPointY;

					selectedviewList.get(selectedMyViewId).setBackgroundDrawable(v.getBackground());
					rl_main.bringChildToFront(selectedviewList.get(selectedMyViewId));

					// The drag view takes the touched icon's id so isFoodExit can detect a
					// duplicate on release.
					selectedviewList.get(selectedMyViewId).setId(((MyView) v).getId());
					// Places the drag view exactly over the touched icon before the finger moves.
					selectedviewList.get(selectedMyViewId).layout((int) ((MyView) v).getX_2(), (int) ((MyView) v).getY_2(), (int) ((MyView) v).getX_2() + imageWidth, (int) ((MyView) v).getY_2() + imageHeight);
					selectedviewList.get(selectedMyViewId).setX(((MyView) v).getX_2());
					selectedviewList.get(selectedMyViewId).setY(((MyView) v).getY_2());
					selectedviewList.get(selectedMyViewId).postInvalidate();
					break;

				case MotionEvent.ACTION_MOVE:
					// The on-screen position changes only when isCanUse() is true, but the
					// recorded x and y below update either way and are what ACTION_UP checks.
					if (selectedviewList.get(selectedMyViewId).isCanUse()) {

						selectedviewList.get(selectedMyViewId).layout(currentPointX - currentViewX, currentPointY - currentViewY, currentPointX - currentViewX + imageWidth, currentPointY - currentViewY + imageHeight);
						selectedviewList.get(selectedMyViewId).postInvalidate();
					}

					selectedviewList.get(selectedMyViewId).setX((double) (currentPointX - currentViewX));
					selectedviewList.get(selectedMyViewId).setY((double) (currentPointY - currentViewY));
					break;

				case MotionEvent.ACTION_UP:

					// The drop test uses the center of the drag view, its recorded top-left plus
					// half the image size.
					boolean passCheck = checkPosition(selectedviewList.get(selectedMyViewId).getX_2() + imageWidth / 2, selectedviewList.get(selectedMyViewId).getY_2() + imageHeight / 2);

					if (passCheck) {
						if (!isFoodExit()) {

							// On an accepted drop the drag view is parked off-screen and a new,
							// separate view is created in its place.
							selectedviewList.get(selectedMyViewId).layout(0 - imageWidth, 0, 0, imageHeight);
							selectedviewList.get(selectedMyViewId).postInvalidate();

							MyView myView = new MyView(context);
							myView.setBackgroundDrawable(selectedviewList.get(selectedMyViewId).getBackground());
							myView.setId(((MyView) v).getId());
							myView.setFoodType(((MyView) v).getFoodType());

							layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
							// The new item's position is set through margins, so the layout keeps
							// it where it was dropped.
							layoutParams.setMargins((int) selectedviewList.get(selectedMyViewId).getX_2(), (int)selectedviewList.get(selectedMyViewId).getY_2(), 0, 0);
							rl_main.addView(myView, layoutParams);
							rl_main.bringChildToFront(myView);
							// Plate items use the second listener, which allows repositioning or
							// removal.
							myView.setOnTouchListener(viewOnTouchForDeleteListener);
							viewOnPlateList.add(myView);
						} else {
							// A duplicate food is not added; the drag view is simply parked
							// off-screen again.
							selectedviewList.get(selectedMyViewId).layout(0 - imageWidth, 0, 0, imageHeight);
						}

					} else {
						selectedviewList.get(selectedMyViewId).layout(0 - imageWidth, 0, 0, imageHeight);
					}

					break;
				default:
					break;
			}
			// Returning true consumes the touch-down, so the move and up events of the same
			// gesture also reach this listener.
			return true;
		}
	};

	/**
	 * Moves a plate item directly, without a drag view; releasing it outside the plate radius
	 * removes it from both the layout and viewOnPlateList, so submit no longer counts it.
	 */
	View.OnTouchListener viewOnTouchForDeleteListener = new View.OnTouchListener() {

		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {

			currentPointX = (int) event.getRawX();
			currentPointY = (int) event.getRawY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					currentViewX = (int) event.getX();
					currentViewY = (int) event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					v.layout(currentPointX - currentViewX, currentPointY - currentViewY, currentPointX - currentViewX + imageWidth, currentPointY - currentViewY + imageHeight);
					selectedviewList.get(selectedMyViewId).setX((double) (currentPointX - currentViewX));
					selectedviewList.get(selectedMyViewId).setY((double) (currentPointY - currentViewY));
					break;

				case MotionEvent.ACTION_UP:
					// The center is computed from the finger position minus the grab offset, since
					// this view itself was moved.
					boolean passCheck = checkPosition(currentPointX - currentViewX + imageWidth / 2, currentPointY - currentViewY + imageHeight / 2);

					if (passCheck) {
						System.out.println("move true");
						v.layout(currentPointX - currentViewX, currentPointY - currentViewY, currentPointX - currentViewX + imageWidth, currentPointY - currentViewY + imageHeight);
						layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
						// Updating the margins keeps the new position after the next layout pass,
						// which a layout() call alone would not.
						layoutParams.setMargins(currentPointX - currentViewX, currentPointY - currentViewY, 0, 0);
						v.setLayoutParams(layoutParams);
					} else {
						System.out.println("move false");
						viewOnPlateList.remove(v);
						rl_main.removeView(v);
					}

					break;
			}
			return true;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press, not auto-repeats, returns to the display page and closes
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(context, CreatPlateDispalyPage.class);
			startActivity(intent);
			finish();
		}
		return false;
	}

}
