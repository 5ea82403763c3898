/*
 * Updates the host's time, calories and distance views from the "time" and "count" extras of a
 * broadcast. A missing extra reads as 0.
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SportDataReceiver extends BroadcastReceiver {
    final FragmentTabHost host;

    SportDataReceiver(FragmentTabHost tabHost) {
        super();
        host = tabHost;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int time = intent.getIntExtra("time", 0);
        int count = intent.getIntExtra("count", 0);

        host.timeView.setText(host.formatDuration(time));

        host.caloriesView.setText("" + host.decimalFormat.format((double) count * 0.011842092487373737D));
        // Distance is count times 20 divided by 100, so 0.2 per count: 150 gives 30.0, shown
        // without decimalFormat.
        host.distanceView.setText("" + (double) count * 20D / 100D);
    }
}
