package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

import com.welvanex.inkcase.sport.storage.PreferenceStore;

class StartClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves weight and wheel diameter as typed and hides both inputs from then on. A selectedSportType
     * of -1 means no spinner pick, so the first cursor row's sport_type is used; the cursor needs
     * at least one row. The sport_type value, not a spinner index, is passed as type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startBtn:
                if (activity.weightEditText.getText() != null) {
                    PreferenceStore.getInstance(activity).putString("weight", activity.weightEditText.getText().toString());
                }
                if (activity.wheelEditText.getText() != null) {
                    PreferenceStore.getInstance(activity).putString("wheel_diameter", activity.wheelEditText.getText().toString());
                }
                PreferenceStore.getInstance(activity).putBoolean("hide_weight_edittext", true);
                PreferenceStore.getInstance(activity).putBoolean("hide_wheel_diameter_edittext", true);

                if (activity.selectedSportType == -1) {
                    activity.cursor.moveToPosition(0);
                    activity.selectedSportType = activity.cursor.getInt(activity.cursor.getColumnIndex("sport_type"));
                }

                Intent i = new Intent(activity, SportActivity.class);
                i.putExtra("type", activity.selectedSportType);
                activity.startActivity(i);

                break;
            default:
                break;
        }
    }
}
