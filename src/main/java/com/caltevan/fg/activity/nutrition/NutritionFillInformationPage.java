/*
 * Collects the user's age group and sex through spinners and turns them into four standard values,
 * copied from fixed Config arrays into Config.standardList. setupData fills the spinner lists that
 * setupView then wraps in adapters, so that order is required. Spinner listeners keep
 * resultAgeLevel and resultSex current. Both the OK button and the back key compute the list
 * before closing, and back also finishes the plate screens held in the static fields when they are
 * set.
 */
package com.caltevan.fg.activity.nutrition;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltevan.fg.R;
import com.caltevan.fg.activity.BaseActivity;
import com.caltevan.fg.activity.nutrition.creatplate.CreatPlateDispalyPage;
import com.caltevan.fg.activity.nutrition.selectplate.SelectPlate;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class NutritionFillInformationPage extends BaseActivity{

	//data sources of the spinners
	private List<String> spinner1List = new ArrayList<String>(); 
	/**
	 * Options for the sex and weight spinners, filled once in getSpinnerListSource; spinner
	 * positions index straight into these lists.
	 */
	private List<String> spinner2List = new ArrayList<String>();
	private List<String> spinner3List = new ArrayList<String>();

	private ArrayAdapter<String> arrayAdapter1;
	private ArrayAdapter<String> arrayAdapter2;
	private ArrayAdapter<String> arrayAdapter3;
	
	private Spinner sp_age,sp_sex,sp_weight;
	
	private TextView tv_age,tv_sex,tv_weight;
	
	private Button btn_ok;
	
	/**
	 * Plate screens that the back key finishes along with this one; either may be null and is then
	 * skipped.
	 */
	public static CreatPlateDispalyPage creatPlateDisplayPage;
	public static SelectPlate selectPlate;
	
	/**
	 * Index of the chosen age row, from 0 for "2 ~ 3" to 4 for "19 +"; with this default and
	 * "male", closing without a choice uses the youngest group's table.
	 */
	private int resultAgeLevel = 0; //0--4
	private String resultSex = "male";
	
	private static final int startAge = 2;  //The starting age of an entry
	private static final int endAge = 100;   //The largest age of an entry
	
	private static final String sex_1 = "male";
	private static final String sex_2 = "female";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.nutrition_fill_information);
		
		btn_ok.setOnClickListener(btnOnClickListener);
		
	}
	
	View.OnClickListener btnOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.btn_nutrition_fillinformation_ok:
					
					getStandardPercentage();
					
					// The list is computed before finish(), so Config.standardList already holds
					// the new values once this screen closes.
					Config.showTheSelectPage = false;
					finish();
					
					break;
			
			}
		}
		
	};
	
	@Override
	protected void setupData() {
		super.setupData();
		
		getSpinnerListSource();
	
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		tv_age = (TextView)findViewById(R.id.tv_nutrition_fillinformation_age);
		tv_sex = (TextView)findViewById(R.id.tv_nutrition_fillinformation_sex);
		tv_weight = (TextView)findViewById(R.id.tv_nutrition_fillinformation_weight);
		
		tv_age.setTypeface(Config.fontFace);
		tv_sex.setTypeface(Config.fontFace);
		tv_weight.setTypeface(Config.fontFace);
	
		tv_age.setTextSize(20);
		tv_sex.setTextSize(20);
		tv_weight.setTextSize(20);
		
		tv_age.setTextColor(getResources().getColor(R.color.color_green));
		tv_sex.setTextColor(getResources().getColor(R.color.color_green));
		tv_weight.setTextColor(getResources().getColor(R.color.color_green));
		
		tv_age.setText(getResources().getString(R.string.tv_nutrition_age));
		tv_sex.setText(getResources().getString(R.string.tv_nutrition_sex));
		tv_weight.setText(getResources().getString(R.string.tv_nutrition_weight));
		
		sp_age = (Spinner)findViewById(R.id.sp_nutrition_fillinformation_age);
		sp_sex = (Spinner)findViewById(R.id.sp_nutrition_fillinformation_sex);
		sp_weight = (Spinner)findViewById(R.id.sp_nutrition_fillinformation_weight);

		// Each spinner uses the exspinner layout for its closed view and the platform dropdown
		// item for its open list.
		arrayAdapter1 = new ArrayAdapter<String>(context,R.layout.exspinner,spinner1List);

		arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_age.setAdapter(arrayAdapter1);
		
		arrayAdapter2 = new ArrayAdapter<String>(context,R.layout.exspinner,spinner2List);

		arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_sex.setAdapter(arrayAdapter2);
		
		arrayAdapter3 = new ArrayAdapter<String>(context,R.layout.exspinner,spinner3List);

		arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_weight.setAdapter(arrayAdapter3);
		
		
		sp_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position becomes the age level directly, so the order of the age list must
				// match the branches in getStandardPercentage.
				resultAgeLevel = position;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});

		sp_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the option text itself, which getStandardPercentage compares with sex_1.
				resultSex = spinner2List.get(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		btn_ok = (Button)findViewById(R.id.btn_nutrition_fillinformation_ok);
		
	}
	
	private void getSpinnerListSource(){

		// Five age groups at positions 0 to 4; changing their count or order changes which
		// standard table each position selects.
		spinner1List.add("2 ~ 3");  //age
		spinner1List.add("4 ~ 8");
		spinner1List.add("9 ~ 13");
		spinner1List.add("14 ~ 18");
		spinner1List.add("19 +");
		
		spinner2List.add("male");     //sex
		spinner2List.add("female");
	
		spinner3List.add("50 ~ 100 lbs");	//weight 
		spinner3List.add("100 ~ 150 lbs");
		spinner3List.add("150 ~ 200 lbs");
		spinner3List.add("200 + lbs");
		
	}
	
	
	/**
	 * Picks one Config table and copies its first four entries into a fresh list. Levels 0 and 1
	 * use one table for both sexes, while levels 2 to 4 choose a male or a female table. For
	 * example, "14 ~ 18" is position 3, so a female user gets StandardLevel_4_f[0..3].
	 */
	private void getStandardPercentage(){
		
		List<Integer> tempList = new ArrayList<Integer>();
		
		if(resultAgeLevel == 0){
			
			tempList.add(Config.StandardLevel_1[0]);
			tempList.add(Config.StandardLevel_1[1]);
			tempList.add(Config.StandardLevel_1[2]);
			tempList.add(Config.StandardLevel_1[3]);
			
		}else if(resultAgeLevel == 1){
			
			tempList.add(Config.StandardLevel_2[0]);
			tempList.add(Config.StandardLevel_2[1]);
			tempList.add(Config.StandardLevel_2[2]);
			tempList.add(Config.StandardLevel_2[3]);
			
		}else if(resultAgeLevel == 2){
			
			// Any value other than "male" takes the female table.
			if(resultSex.equals(sex_1)){
				
				tempList.add(Config.StandardLevel_3_m[0]);
				tempList.add(Config.StandardLevel_3_m[1]);
				tempList.add(Config.StandardLevel_3_m[2]);
				tempList.add(Config.StandardLevel_3_m[3]);
				
			}else{
				
				tempList.add(Config.StandardLevel_3_f[0]);
				tempList.add(Config.StandardLevel_3_f[1]);
				tempList.add(Config.StandardLevel_3_f[2]);
				tempList.add(Config.StandardLevel_3_f[3]);
				
			}
			
		}else if(resultAgeLevel == 3){
			
			if(resultSex.equals(sex_1)){
				
				tempList.add(Config.StandardLevel_4_m[0]);
				tempList.add(Config.StandardLevel_4_m[1]);
				tempList.add(Config.StandardLevel_4_m[2]);
				tempList.add(Config.StandardLevel_4_m[3]);
				
			}else{
				
				tempList.add(Config.StandardLevel_4_f[0]);
				tempList.add(Config.StandardLevel_4_f[1]);
				tempList.add(Config.StandardLevel_4_f[2]);
				tempList.add(Config.StandardLevel_4_f[3]);
				
			}
			
		}else{
			
			// Reached for level 4 and for any value not matched above.
			if(resultSex.equals(sex_1)){
				
				tempList.add(Config.StandardLevel_5_m[0]);
				tempList.add(Config.StandardLevel_5_m[1]);
				tempList.add(Config.StandardLevel_5_m[2]);
				tempList.add(Config.StandardLevel_5_m[3]);
				
			}else{
			
				tempList.add(Config.StandardLevel_5_f[0]);
				tempList.add(Config.StandardLevel_5_f[1]);
				tempList.add(Config.StandardLevel_5_f[2]);
				tempList.add(Config.StandardLevel_5_f[3]);
					
			}
			
		}
		
		// Assigns a new list instead of editing the old one, so code still holding the previous
		// list keeps the earlier values.
		Config.standardList = tempList;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same as OK and also finishes both plate screens when set, so the user
		// leaves them too.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			
			getStandardPercentage();
			
			finish();
			
			Config.showTheSelectPage = false;
			
			if(creatPlateDisplayPage != null)
				creatPlateDisplayPage.finish();
			if(selectPlate != null)
				selectPlate.finish();
			
		}
		
		// Returns false for every key, so the event is not reported as consumed.
		return false;
	}
	
}
