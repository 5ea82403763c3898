/*
 * Handler that updates the session screen for each message with what 1; other codes are ignored.
 * While sessionActive is set, it shows the figure panels and works out elapsed seconds from
 * resumeTime and elapsedSeconds. It then writes the time, average speed and pace labels, marks met
 * duration and speed targets orange and asks the activity to schedule an upload. Without
 * sessionActive, the GPS notice is shown instead. In both cases it registers for location updates
 * again at the end.
 */
package com.welvanex.inkcase.sport;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Timer tick handler for updating the UI display
 */
class SessionTickHandler extends Handler {
    final SessionActivity activity;

    SessionTickHandler(SessionActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor") 
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:


                activity.currentTime = System.currentTimeMillis();
                if (activity.sessionActive) {
                    activity.gpsToastLayout.setVisibility(View.INVISIBLE);
                    activity.caloriesDistanceLayout.setVisibility(View.VISIBLE);
                    activity.threeLinesLayout.setVisibility(View.VISIBLE);
                    activity.lastUpdateTime = activity.currentTime;
                    // startTime counts seconds since resumeTime plus one. When resumeTime is 0,
                    // startTime keeps its earlier value.
                    if (0 != activity.resumeTime) {
                        activity.startTime = (activity.currentTime - activity.resumeTime) / 1000 + 1;
                    }
                    // elapsedSeconds is added on top: startTime 30 and elapsedSeconds 120 give
                    // savedTime 150, which formatElapsed turns into the shown text.
                    activity.savedTime = activity.startTime + activity.elapsedSeconds;
                    activity.sessionTime = activity.formatElapsed(activity.savedTime);

                    // 1 = time, 2 = calories, 3 = distance
                    switch (activity.topDisplayMode) {
                        case 1:
                            activity.timeText.setText(activity.sessionTime);
                            break;
                        case 2:
                            activity.timeText.setText(activity.caloriesValue.getText());
                            break;
                        case 3:
                            activity.timeText.setText(activity.distanceValue.getText());
                            break;
                        default:
                            break;
                    }

                    activity.durationValue.setText(activity.sessionTime);

                    // The duration target matches only when the formatted text equals targetValue
                    // exactly, so targetValue must use formatElapsed's format. The match holds for
                    // a single tick, and nothing here resets the colour.
                    if (4 == activity.targetType && activity.sessionTime.equals(activity.targetValue)) {
                        activity.durationValue.setTextColor(activity.getResources().getColor(R.color.orange)); 
					
                    }
                    // Distance is divided by total seconds and multiplied by 3.6, which gives km/h
                    // when distanceTotal is in metres. For example, 500 over 100 seconds gives
                    // 18.0.
                    activity.averageSpeed = (float) activity.distanceTotal / ((float) activity.startTime + activity.elapsedSeconds) * 3.6f;
                    // sessionSpeed is 1000 / (60 × sessionDistance), so 5 gives 3.33. When
                    // sessionDistance is 0, the previous sessionSpeed is kept.
                    if (0 != activity.sessionDistance) {
                        activity.sessionSpeed = 1000 / (60 * (float) activity.sessionDistance);
                    }
                    // bestPace keeps the smallest sessionSpeed seen. paceReset makes the next
                    // value the new baseline and is cleared at once.
                    if ((activity.sessionSpeed < activity.bestPace) || activity.paceReset) {
                        activity.paceReset = false;
                        activity.bestPace = activity.sessionSpeed;
                    }
                    // The pattern #0.00 always shows two decimals and at least one integer digit,
                    // so 18 becomes "18.00" and 0.5 becomes "0.50".
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    System.out.println("mAverageSpeed------------>" + activity.averageSpeed);
                    // targetValue must parse as a number when the target type is 3. The label only
                    // turns orange here and is not set back.
                    if ((3 == activity.targetType) && (Float.valueOf(activity.targetValue) <= activity.averageSpeed)
							) {
                        activity.avgSpeedValue.setTextColor(activity.getResources().getColor(R.color.orange));
                    }
                    activity.avgSpeedValue.setText(String.valueOf(decimalFormat.format(activity.averageSpeed)));
                    activity.paceValue.setText(String.valueOf(decimalFormat.format(activity.sessionSpeed)));

                    activity.scheduleUpload();
                } else {
                    activity.gpsToastLayout.setVisibility(View.VISIBLE);
                    activity.caloriesDistanceLayout.setVisibility(View.INVISIBLE);
                    activity.threeLinesLayout.setVisibility(View.INVISIBLE);
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&\u6ca1\u951f\u65a4\u62f7\u951f\u811a\u53f7\uff4f\u62f7\u951f\u65a4\u62f7\u6bdb\u951f\u65a4\u62f7~\u951f\u65a4\u62f7");
                }
                // Requested again on every tick, with zero minimum time and distance, using the
                // activity's provider and listener fields.
                activity.locationManager.requestLocationUpdates(
                        activity.locationProvider, 0L, 0.0f, activity.locationListener);
                break;
            default:
                break;
        }
    }
}
