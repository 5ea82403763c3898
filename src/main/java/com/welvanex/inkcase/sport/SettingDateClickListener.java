/*
 * Opens DatehaveActivity to edit the birthday, passing the label's current text as "olddate". It
 * is started through the parent activity with request code 1, so the parent receives the result.
 */
package com.welvanex.inkcase.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class SettingDateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi") 
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DatehaveActivity.class);
		intent.putExtra("olddate", activity.birthdayText.getText());
		activity.getParent().startActivityForResult(intent, 1);
    }
}
