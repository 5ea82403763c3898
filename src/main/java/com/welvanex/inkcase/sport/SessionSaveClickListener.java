/*
 * Save button handler in the session dialog. It stamps the stop time, builds a readable date label
 * and a timestamp string, and packs the session's figures, target records and label texts into an
 * intent for Session_summary_activity. That activity is started for result through the parent
 * activity with request code 1, after which the dialog is cancelled.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

import com.welvanex.inkcase.sport.widget.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SessionSaveClickListener implements View.OnClickListener {
    final SessionActivity activity;
    private final MyDialog dialog;

    SessionSaveClickListener(SessionActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String[] monthNames = new String[]{
                "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it indexes monthNames directly: month index 2 gives
        // "Mar".
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // stopTimeString is stored on the activity before the label is built. With day 7 the label
        // reads "Mar 7." then the year, a space, and the start and stop texts joined by a hyphen.
        activity.stopTimeString = activity.timeFormat.format(new Date());
        String dateString = new StringBuilder(String.valueOf(monthNames[month]))
                .append(" ").append(day).append(".").append(year)
                .append(" ").append(activity.startTimeString).append("-").append(activity.stopTimeString).toString();
        // sqlDate comes from a fresh Date in the fixed pattern yyyy-MM-dd HH:mm:ss, separate from
        // the readable label.
        String sqlDate = sDateFormat.format(new java.util.Date());

        Intent intent = new Intent(activity, Session_summary_activity.class);
        // SessionDataReceiver fills the calorie target fields when the calorie target is met, and
        // the distance target fields when the distance target is met.
        intent.putExtra("calories_targettime", activity.caloriesTargetTime);
        intent.putExtra("calories_targetvalues", activity.caloriesTargetValue);
        intent.putExtra("distance_targettime", activity.distanceTargetTime);
        intent.putExtra("distance_targetvalues", activity.distanceTargetValue);
        activity.lastTick = activity.elapsedTime;

        intent.putExtra("stoptime", activity.elapsedTime);

        intent.putExtra("sporttype", activity.sportType);

        intent.putExtra("savedate", dateString);
        intent.putExtra("savesqldate", sqlDate);

        // Calories go as shown; distance is divided by 1000 before formatting: 2500 becomes 2.5.
        intent.putExtra("Calories", activity.distanceFormat.format(activity.totalEnergy));
        intent.putExtra("Distance", activity.distanceFormat.format(activity.totalDistance / 1000.0));
        // Durationstr is the duration label's text as displayed, while Duration is the raw elapsed
        // count as a string. Avg and Speed are likewise copied from their labels rather than
        // recomputed.
        intent.putExtra("Durationstr", activity.durationValue.getText());
        intent.putExtra("Duration", String.valueOf(activity.elapsedTime));
        intent.putExtra("Avg", activity.avgSpeedValue.getText().toString());
        intent.putExtra("Speed", activity.paceValue.getText().toString());

        // Starting through getParent requires this activity to be hosted in a parent such as a tab
        // host. The result for request code 1 then goes to the parent, and a standalone activity
        // would have a null parent.
        activity.getParent().startActivityForResult(intent, 1);

        dialog.cancel();
    }
}
