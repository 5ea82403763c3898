/*
 * Applies each broadcast of session figures to SessionActivity by copying time, distance, speed,
 * calories and average speed into its fields. When gpsnum is 1, it shows the figure panels,
 * refreshes every value label and asks the activity to schedule an upload. Otherwise it shows the
 * GPS notice and zeroes the elapsed time. Afterwards, the label for the activity's target type
 * turns orange once that target is reached, and back to black while it is not (except for
 * duration).
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Broadcast receiver for the session's time, distance, speed and calorie updates. */
class SessionDataReceiver extends BroadcastReceiver {
    final SessionActivity activity;

    SessionDataReceiver(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // tip defaults to 3 and is only logged. gpsnum defaults to 0, so a broadcast without it
        // takes the no-fix branch.
        int tip = intent.getIntExtra("tip", 3);
        int gpsNum = intent.getIntExtra("gpsnum", 0);
        activity.elapsedTime = intent.getIntExtra("time", 0);
        System.out.println("times=" + activity.elapsedTime);
        System.out.println("********************");
        // totalDistance is divided by 1000 wherever it is shown or compared, so 2500 is displayed
        // as the formatted value of 2.5.
        activity.totalDistance = intent.getFloatExtra("totalDistance", 0);
        // The "speed" extra is shown in paceValue.
        activity.speed = intent.getFloatExtra("speed", 0);
        activity.totalEnergy = intent.getFloatExtra("totalCalories", 0);
        activity.avgSpeed = intent.getFloatExtra("avg_speed", 0);

        System.out.println("broadcast------------------>time="
                + String.valueOf(activity.timeText));


        System.out.println("tip------------------->tip=" + tip);
        System.out.println("totalDistance------------------->totalDistance="
                + activity.totalDistance);

        // Only the value 1 counts as a fix; any other gpsnum hides the panels.
        if (gpsNum == 1) {
            activity.gpsToastLayout.setVisibility(View.INVISIBLE);
            activity.caloriesDistanceLayout.setVisibility(View.VISIBLE);
            activity.threeLinesLayout.setVisibility(View.VISIBLE);
            // 1 = time, 2 = calories, 3 = distance
            switch (activity.topDisplayMode) {
                case 1:
                    // Modes 2 and 3 format with distanceFormat, the same formatter as the labels
                    // below, so the top text matches the lower label for that figure.
                    activity.timeText.setText(activity.formatElapsed(activity.elapsedTime));
                    break;
                case 2:
                    activity.timeText.setText(activity.distanceFormat.format(activity.totalEnergy));
                    break;
                case 3:
                    activity.timeText.setText(activity.distanceFormat.format(activity.totalDistance / 1000));
                    break;
                default:
                    break;
            }
            activity.distanceValue.setText(activity.distanceFormat.format(activity.totalDistance / 1000));
            activity.paceValue.setText(activity.distanceFormat.format(activity.speed));
            activity.caloriesValue.setText(activity.distanceFormat.format(activity.totalEnergy));
            activity.avgSpeedValue.setText(activity.distanceFormat.format(activity.avgSpeed));
            activity.durationValue.setText(activity.formatElapsed(activity.elapsedTime));
            activity.scheduleUpload();
        } else {
            activity.gpsToastLayout.setVisibility(View.VISIBLE);
            activity.caloriesDistanceLayout.setVisibility(View.INVISIBLE);
            activity.threeLinesLayout.setVisibility(View.INVISIBLE);
            // elapsedTime is zeroed after being read, so the target checks below compare against 0
            // seconds while there is no fix.
            activity.elapsedTime = 0;
        }


        // For types 1 to 3, targetValue must parse as a number or Float.valueOf throws. A distance
        // target of "5" is met at totalDistance 5000. Each broadcast that still meets it
        // overwrites the recorded time and value, so they end up holding the latest broadcast's
        // elapsed time.
        if (activity.targetType == 1) {

            if (Float.valueOf(activity.targetValue) <= (activity.totalDistance / 1000)
					) {
                activity.distanceValue.setTextColor(activity.getResources().getColor(R.color.orange));
                activity.distanceTargetTime = activity.elapsedTime;
                activity.distanceTargetValue = Double.valueOf(activity.targetValue);
            } else {
                activity.distanceValue.setTextColor(activity.getResources().getColor(R.color.black)); 
			}

        }
        if (activity.targetType == 2) {
            // Compares totalEnergy as shown, the same scale as the "Calories" extra built in
            // SessionSaveClickListener.
            if (Float.valueOf(activity.targetValue) <= activity.totalEnergy) {
                 activity.caloriesValue.setTextColor(activity.getResources().getColor(R.color.orange)); 
				activity.caloriesTargetTime = activity.elapsedTime;
                activity.caloriesTargetValue = Double.valueOf(activity.targetValue);
            } else {
            	activity.caloriesValue.setTextColor(activity.getResources().getColor(R.color.black)); 
			}

        }
        // The average-speed target uses the broadcast avg_speed and records no time or value.
        if (activity.targetType == 3) {
            if (Float.valueOf(activity.targetValue) <= activity.avgSpeed) {
                activity.avgSpeedValue.setTextColor(activity.getResources().getColor(R.color.orange));
            } else {
            	activity.avgSpeedValue.setTextColor(activity.getResources().getColor(R.color.black)); 
			}

        }
        // parseDuration turns the text target into a count compared with elapsedTime. This branch
        // only turns the label orange and never sets it back to black.
        if (activity.targetType == 4) {
            if (SessionActivity.parseDuration(activity.targetValue) <= activity.elapsedTime) {
                activity.durationValue.setTextColor(activity.getResources().getColor(R.color.orange)); 
			
            }
        }
    }
}
