/*
 * Shows and edits the user profile kept in the private "userinfo" SharedPreferences: birthday,
 * weight, height and gender. On first run onCreate writes default values and sets a "count" flag
 * to "1". It then loads the stored values into text views and styles the male and female labels by
 * gender. Picker results update those text views through onTabActivityResult. onDestroy writes the
 * text views and the gender field back, so the visible text is what gets saved. Back switches the
 * host tab to 0 instead of finishing.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.inkcase.sport.listener.ActivityResultListener;

public class SettingActivity extends Activity implements ActivityResultListener{

	TextView maleText, femaleText, birthdayText, weightText, heightText; 
	LinearLayout  birthdayLayout,weightLayout, aboutUsLayout, heightLayout, transmissionLayout;
	String birthMonth = "September", birthYear = "1990", birthDay = "12", birthdayValue = "", heightValue = "", weightValue = "";
	/**
	 * Gender 0 is styled as male and 1 as female. Any other value leaves both labels with their
	 * layout styling.
	 */
	int gender = 0;
	/**
	 * Result codes 41, 43 and 42, as the pickers send them, carry the date, weight and height
	 * strings. Any other code is ignored.
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {	    
	    if(resultCode == 41) {
	    	String returnedData = data.getExtras().getString("date");
	    	birthdayText.setText(returnedData);
	    } else if(resultCode == 43) {
	    	String returnedData = data.getExtras().getString("weight");
	    	weightText.setText(returnedData);
	    } else if(resultCode == 42) {
	    	String returnedData = data.getExtras().getString("height");
	    	heightText.setText(returnedData);
	    }
	}
    /**
     * Only delegates to the superclass. Results from the pickers arrive through onTabActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		SharedPreferences preference = getSharedPreferences("userinfo",
		MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();// 獲取編輯器

		// The key is absent on the first run, so count is "" and the defaults below are written.
		// After that it is "1", and the stored values are kept.
		String count = preference.getString("count", "");

		if (!count.equals("1")) {

			editor.putString("count", "1");
			editor.putString("birthday", "May 15,1990");
			editor.putString("weight", "60.0lb");
			editor.putString("height", "1.65m");
			// commit() writes synchronously, so the reads below already see the seeded defaults.
			editor.commit();

		}
		heightValue = preference.getString("height", "");
	    birthdayValue = preference.getString("birthday", "");
	    weightValue = preference.getString("weight", "");
	    gender = preference.getInt("gender", 0);
	    System.out.println(heightValue+weightValue+birthdayValue+"------------------------------!");
		heightText = (TextView)findViewById(R.id.textheight);
		heightText.setText(heightValue);
		birthdayText = (TextView)findViewById(R.id.textview_date);
		weightText = (TextView)findViewById(R.id.textview_weight);
		birthdayText.setText(birthdayValue);
		weightText.setText(weightValue);

		maleText = (TextView) findViewById(R.id.textview_male);
		maleText.setOnClickListener(new SettingGenderZeroClickListener(this));
		femaleText = (TextView) findViewById(R.id.textview_female);
		femaleText.setOnClickListener(new SettingGenderOneClickListener(this));
		// The selected label gets the black border with white text and the other gets the white
		// border with black text.
		if(gender == 0) {
			maleText.setBackgroundResource(R.drawable.text_view_border_black);
			maleText.setTextColor(getResources().getColor(R.color.wirte));
				femaleText.setBackgroundResource(R.drawable.text_view_border_wirte);
				femaleText.setTextColor(getResources().getColor(R.color.black));
			} else if (gender == 1) {
				maleText.setBackgroundResource(R.drawable.text_view_border_wirte);
				maleText.setTextColor(getResources().getColor(R.color.black));
					femaleText.setBackgroundResource(R.drawable.text_view_border_black);
					femaleText.setTextColor(getResources().getColor(R.color.wirte));
				} 
			
		
			
		
		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout);
		birthdayLayout.setOnClickListener(new SettingDateClickListener(this));
		weightLayout = (LinearLayout) findViewById(R.id.weightlayout);
		weightLayout.setOnClickListener(new WeightClickListener(this));
		heightLayout = (LinearLayout) findViewById(R.id.heightlayout);
		heightLayout.setOnClickListener(new HeightClickListener(this));
		aboutUsLayout = (LinearLayout) findViewById(R.id.aboutus_layout);
		aboutUsLayout.setOnClickListener(new AboutClickListener(this));
		transmissionLayout = (LinearLayout) findViewById(R.id.transmission_layout);
		transmissionLayout.setOnClickListener(new UnsupportedSettingListener(this));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences preference = getSharedPreferences("userinfo",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();// 獲取編輯器
		// The values are read back from the text views, not from the fields loaded in onCreate.
		// This way, picker results shown through onTabActivityResult are the ones saved.
		editor.putString("birthday", birthdayText.getText().toString());
		editor.putString("weight", weightText.getText().toString());
		editor.putString("height", heightText.getText().toString());
		editor.putInt("gender", gender);
		editor.commit();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Switches the static host tab to the first tab instead of closing. Returning false for
		// every key leaves all events unconsumed.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			Main_TabhostActivity.tabHost.setCurrentTab(0);
		return false;
	}
}
