/*
 * Advances a sport session by one step for each message with what 1. Each step adds the distance
 * since the previous GPS point, then derives average speed, peak value and calories, refreshes the
 * on-screen figures, and colours each figure against the goal saved for the current sport. It ends
 * by asking the host to save a sample. All session state lives in fields of the tab host, so each
 * step reads the previous step's point and totals and writes new ones back. elapsedSeconds counts
 * messages, so the speeds are per second only when messages arrive one second apart.
 */
package com.welvanex.inkcase.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.welvanex.inkcase.sport.util.CyclingCalorieUtil;

class SportStatsHandler extends Handler{

    /**
     * Tab host whose fields hold the running totals, the last and previous coordinates, and the
     * views this handler updates.
     */
    final FragmentTabHost host;
    SportStatsHandler(FragmentTabHost host){
        this.host = host;
    }

    public void handleMessage(Message msg) {
        // Only what 1 is handled. Messages with any other code fall through without changes.
        switch (msg.what) {
            case 1: //速率刷新以及
                SharedPreferences.Editor userEditor = host.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();

                // The count goes up before the average is computed, so the first step divides by 1
                // rather than zero.
                host.elapsedSeconds += 1;
                // The result is the gap in metres between the newest fix and the previous step's
                // point. Over a one-second step this equals metres per second.
                host.currentSpeed = host.distanceBetween(host.lastLatitude, host.lastLongitude,
                        host.startLatitude, host.startLongitude);
                if (host.currentSpeed < 200f) {//距离连续两个点之间如果大于200m，视为gps错误
                    host.distanceMeters = host.distanceMeters + host.currentSpeed;
                } else {
                    // A jump of 200 m or more is left out of the total and zeroed here. As a
                    // result it also adds no calories and cannot raise the peak value.
                    host.currentSpeed = 0f;
                }
                // For example, 1200 m after 600 steps gives 2 m/s, which shows as 7.2 km/h.
                host.averageSpeed = host.distanceMeters / host.elapsedSeconds * 3.6f;//求出m/s 乘以3.6 转换成km/h
                // maxDisplayValue only ever rises here, keeping the largest currentSpeed / 5
                // seen. For example, 10 m this tick gives 2.
                host.topSpeed = host.currentSpeed / 5f;
                if (host.topSpeed > host.maxDisplayValue) {
                    host.maxDisplayValue = host.topSpeed;
                }
                // The newest fix becomes the start point for the next step, so each step measures
                // only the latest segment. This must come after the distance is computed above.
                host.startLatitude = host.lastLatitude;
                host.startLongitude = host.lastLongitude;
                // Distance is shown in kilometres, so 1234 m is shown as decimalFormat applied to
                // 1.234.
                host.distanceView.setText(host.decimalFormat.format(host.distanceMeters / 1000f));
                // Calories accumulate every step from currentSpeed times 60, which is metres per
                // minute when steps are one second apart. The arguments 1, 0.02 and 60 are passed
                // unchanged.
                host.caloriesKcal = host.caloriesKcal +
                        CyclingCalorieUtil.calculateCyclingCalories(host.currentSpeed * 60, 1f, 0.02f, 60f);
                // Calories, peak value and average are refreshed only once the total reaches 10 m.
                // Below that, those views keep their previous text.
                if (host.distanceMeters >= 10) {
                    host.caloriesView.setText(host.decimalFormat.format(host.caloriesKcal));
                    host.paceView.setText(host.decimalFormat.format(host.maxDisplayValue));
                    host.avgView.setText(host.decimalFormat.format(host.averageSpeed));
                }
                // Duration is refreshed on every step, whatever the distance.
                host.durationView.setText(host.formatDuration(host.elapsedSeconds));

                // timeView repeats the figure chosen by sessionType: 1 for duration, 2 for
                // calories, 3 for distance in km. Any other value leaves it unchanged.
                switch (host.sessionType) {
                    case 1:
                        host.timeView.setText(host.formatDuration(host.elapsedSeconds));
                        break;

                    case 2:
                        // The calories and distance modes wait for 10 m, the same as the main
                        // views do.
                        if (host.distanceMeters >= 10) {
                            host.timeView.setText(host.decimalFormat.format(host.caloriesKcal));
                        }
                        break;

                    case 3:
                        if (host.distanceMeters >= 10) {
                            host.timeView.setText(host.decimalFormat.format(host.distanceMeters / 1000f));
                        }
                        break;
                }
                // Goals are read again from Sportinfo on every step, so a changed goal takes
                // effect on the next message.
                SharedPreferences sportPrefs = host.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE);
                // sportType selects the goal keys: 1 reads walking_*, 2 reads running_*, 3 reads
                // cycling_*. Any other value leaves the colours unchanged. Each figure turns
                // orange once it meets or passes its goal, and black otherwise.
                switch (host.sportType) {
                    case 1:
                        // Goals are stored as strings, and "0" means no goal is set. Float.valueOf
                        // throws NumberFormatException on text that is not a number. The distance
                        // goal is in km, so a goal of "5" turns orange at 5000 m or more.
                        String distanceMetersw = sportPrefs.getString("walking_distance", "0");
                        if ((Float.valueOf(distanceMetersw) <= host.distanceMeters / 1000f)
                                && !distanceMetersw.equals("0")) {
                            host.distanceView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.distanceView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String caloriesKcalw = sportPrefs.getString("walking_calories", "0");
                        if ((Float.valueOf(caloriesKcalw) <= host.caloriesKcal)
                                && !caloriesKcalw.equals("0")) {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String paceMetersw = sportPrefs.getString("walking_pace", "0");
                        // The pace goal is compared with averageSpeed in km/h, not with the peak
                        // value.
                        if ((Float.valueOf(paceMetersw) <= host.averageSpeed) && !paceMetersw.equals("0")) {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        // The duration goal is text whose default is "00:00:00", meaning no goal.
                        // The host's parseDurationSeconds converts it, and the result is compared
                        // with elapsedSeconds.
                        String durationMetersw = sportPrefs.getString("walking_duration", "00:00:00");
                        if ((host.parseDurationSeconds(durationMetersw) <= host.elapsedSeconds)
                                && !durationMetersw.equals("00:00:00")) {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        break;

                    case 2:
                        // Same four checks as walking, using the running_* goals.
                        String distanceMetersr = sportPrefs.getString("running_distance", "0");
                        if ((Float.valueOf(distanceMetersr) <= host.distanceMeters / 1000f)
                                && !distanceMetersr.equals("0")) {
                            host.distanceView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.distanceView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String caloriesKcalr = sportPrefs.getString("running_calories", "0");
                        if ((Float.valueOf(caloriesKcalr) <= host.caloriesKcal)
                                && !caloriesKcalr.equals("0")) {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String paceMetersr = sportPrefs.getString("running_pace", "0");
                        if ((Float.valueOf(paceMetersr) <= host.averageSpeed) && !paceMetersr.equals("0")) {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String durationMetersr = sportPrefs.getString("running_duration", "00:00:00");
                        if ((host.parseDurationSeconds(durationMetersr) <= host.elapsedSeconds)
                                && !durationMetersr.equals("00:00:00")) {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        break;

                    case 3:
                        // Same four checks again, using the cycling_* goals.
                        String distanceMetersb = sportPrefs.getString("cycling_distance", "0");
                        if ((Float.valueOf(distanceMetersb) <= host.distanceMeters / 1000f)
                                && !distanceMetersb.equals("0")) {
                            host.distanceView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.distanceView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String caloriesKcalb = sportPrefs.getString("cycling_calories", "0");
                        if ((Float.valueOf(caloriesKcalb) <= host.caloriesKcal)
                                && !caloriesKcalb.equals("0")) {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.caloriesView
                                    .setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String paceMetersb = sportPrefs.getString("cycling_pace", "0");
                        if ((Float.valueOf(paceMetersb) <= host.averageSpeed) && !paceMetersb.equals("0")) {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.avgView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        String durationMetersb = sportPrefs.getString("cycling_duration", "00:00:00");
                        if ((host.parseDurationSeconds(durationMetersb) <= host.elapsedSeconds)
                                && !durationMetersb.equals("00:00:00")) {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.orange));
                        } else {
                            host.durationView.setTextColor(host.getResources().getColor(R.color.black));
                        }

                        break;
                }

                // Runs last on each step, after the totals and every view reflect this step.
                host.maybeSaveSample();
                break;
        }

    }
}
