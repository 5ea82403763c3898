/*
 * Restyles SettingActivity's two gender texts and sets its gender field to 0, undoing what
 * SettingGenderOneClickListener sets. Both listeners reach the activity's fields directly, so the
 * texts must exist before a click, and neither writes to storage.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

// Selects the first gender option
class SettingGenderZeroClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingGenderZeroClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// Highlights maleText with the black border and "wirte" text, and resets femaleText.
    	// Gender 0 pairs with maleText.
    	activity.maleText.setBackgroundResource(R.drawable.text_view_border_black);
    	activity.maleText.setTextColor(activity.getResources().getColor(R.color.wirte)); 
        activity.femaleText.setBackgroundResource(R.drawable.text_view_border_wirte);
        activity.femaleText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.gender = 0;
    }
}
