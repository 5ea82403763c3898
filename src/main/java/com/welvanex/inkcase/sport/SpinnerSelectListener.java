package com.welvanex.inkcase.sport;

import android.view.View;
import android.widget.AdapterView;

import com.welvanex.inkcase.sport.storage.PreferenceStore;
import com.welvanex.inkcase.sport.util.LogUtil;

class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    SpinnerSelectListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * selectedSportType holds the sport_type column of the picked row, not the spinner position. For
     * the interval spinner, position indexes send_interval_value, so that array must have an entry
     * for every spinner item.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (parent.getId() == R.id.sportTypeSpinner) {
            activity.cursor.moveToPosition(position);
            activity.selectedSportType = activity.cursor.getInt(activity.cursor.getColumnIndex("sport_type"));
            LogUtil.logDebug(MainActivity.TAG, "selectType:" + activity.selectedSportType);
            PreferenceStore.getInstance(activity).putInt("sport_type", activity.selectedSportType);
            PreferenceStore.getInstance(activity).getBoolean("hide_wheel_diameter_edittext", false);
        } else if (parent.getId() == R.id.sendIntervalSpinner) {
            String[] sendIntervalValues = activity.getResources().getStringArray(R.array.send_interval_value);
            PreferenceStore.getInstance(activity).putString("send_interval", sendIntervalValues[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
