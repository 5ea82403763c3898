/*
 * Click handler that advances the session screen's top figure mode through 1, 2, 3 and back to 1.
 * It copies the matching lower label's current text into timeText and sets the matching icon.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

class SessionModeToggleListener implements View.OnClickListener {
    final SessionActivity activity;

    SessionModeToggleListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Incrementing first means 3 becomes 4 and wraps to 1, and 0 becomes 1. A negative mode
        // increments without changing the display.
        activity.topDisplayMode++;
        if (activity.topDisplayMode >= 4) {
            activity.topDisplayMode = 1;
        }
        // 1 = time, 2 = calories, 3 = distance
        switch (activity.topDisplayMode) {
            case 1:
                // Copying the shown text keeps the top figure identical to its label until the
                // next update rewrites both.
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
