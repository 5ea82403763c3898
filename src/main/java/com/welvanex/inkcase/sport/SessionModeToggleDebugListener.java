/*
 * Click handler that cycles the session screen's top figure through modes 1, 2, 3 and back to 1.
 * For each mode it copies the current text of the matching lower label and swaps the icon. It
 * behaves the same as SessionModeToggleListener apart from one console print.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

class SessionModeToggleDebugListener implements View.OnClickListener {
    final SessionActivity activity;

    SessionModeToggleDebugListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.topDisplayMode++;
        System.out.println("---------------------------------!!!!!");
        // The mode is incremented before the check, so 3 becomes 4 and wraps to 1, and 0 becomes
        // 1. A negative mode only increments and leaves the display unchanged.
        if (activity.topDisplayMode >= 4) {
            activity.topDisplayMode = 1;
        }
        // 1 = time, 2 = calories, 3 = distance
        switch (activity.topDisplayMode) {
            case 1:
                // Text is copied from the labels rather than recomputed, so the top shows whatever
                // the last tick or broadcast wrote there.
                activity.timeText.setText(activity.durationValue.getText());
                activity.topImage.setImageResource(R.drawable.ic_sport_clock);
                break;
            case 2:
                activity.timeText.setText(activity.caloriesValue.getText());
                activity.topImage.setImageResource(R.drawable.ic_calories);
                break;
            case 3:
                activity.timeText.setText(activity.distanceValue.getText());
                activity.topImage.setImageResource(R.drawable.ic_distance);
                break;
            default:
                break;
        }
    }
}
