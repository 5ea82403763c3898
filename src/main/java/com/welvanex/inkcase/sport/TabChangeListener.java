/*
 * Sets the window title for the tab now shown, read from the static tabHost rather than the tag
 * argument. For tabs 1 to 3 it also writes memorytrue = 1 into the Sportinfo preferences with a
 * blocking commit. Tab 0 only changes the title, and any other index changes nothing.
 */
package com.welvanex.inkcase.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final Main_TabhostActivity activity;

    TabChangeListener(Main_TabhostActivity main_TabhostActivity) {
        super();
        activity = main_TabhostActivity;
    }

    @Override
    public void onTabChanged(String strActivityName) {
        SharedPreferences sp=activity.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed=sp.edit();
        switch (Main_TabhostActivity.tabHost.getCurrentTab()) {
		case 0:
			activity.setTitle("InkCase Sports");
			break;
		case 1:
			activity.setTitle("Workout");
			ed.putInt("memorytrue",1);
			ed.commit();
			break;
		case 2:
			activity.setTitle("History");
			ed.putInt("memorytrue",1);
			ed.commit();
			break;
		case 3:
			activity.setTitle("Settings");
			ed.putInt("memorytrue",1);
			ed.commit();
			break;
        }
    }
}
