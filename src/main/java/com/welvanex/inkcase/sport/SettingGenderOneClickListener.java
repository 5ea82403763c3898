/*
 * Works directly on SettingActivity's maleText, femaleText and gender fields, so the texts must be
 * set before the first click. It swaps their drawables and colours and changes only the in-memory
 * gender, writing nothing to storage.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

/**
 * Mirror of SettingGenderZeroClickListener: femaleText is highlighted, maleText is reset, and gender
 * becomes 1.
 */
class SettingGenderOneClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingGenderOneClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.maleText.setBackgroundResource(R.drawable.text_view_border_wirte);
    	activity.maleText.setTextColor(activity.getResources().getColor(R.color.black)); 
    	activity.femaleText.setBackgroundResource(R.drawable.text_view_border_black);
    	activity.femaleText.setTextColor(activity.getResources().getColor(R.color.wirte)); 
        activity.gender = 1;
    }
}
