/*
 * Confirm handler for the date picker: it reads the month, day and year wheels, returns them to
 * the caller as one "date" string, and closes the picker.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class DateConfirmListener implements View.OnClickListener{

    final DatehaveActivity activity;

    DateConfirmListener(DatehaveActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        String month = activity.month[activity.monthWheel.getCurrentItem()];
        Intent intent = new Intent();
        // The string is the month label, a space, the day, a comma, then the year. The day wheel
        // is zero-based, so day item 4 becomes 5. The year wheel counts from 1900, so year item
        // 100 becomes 2000.
        intent.putExtra("date",
                (new StringBuilder(String.valueOf(month))).append(" ").append((activity.day.getCurrentItem() + 1))
                .append(",").append(activity.year.getCurrentItem()+1900).toString());
        // Result code 41 with the "date" extra is set before finish, so the caller receives it in
        // its activity result.
        activity.setResult(41, intent);
        activity.finish();
        activity.vibrateFeedback();
        System.out.println("------------------->"+activity.year.getCurrentItem());
    }

}
