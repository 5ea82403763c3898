/*
 * Draws the summary chart for one figure per message: what 1 charts calories, what 2 charts
 * distance, and other values do nothing. Each branch sets the heading text, copies that figure's
 * recorded target time into chartTargetTime, and configures the chart view with the series, axis
 * labels, target time, stop time and a bitmap. It then rebuilds the labels and series, hands over
 * the new series with setData and requests a redraw.
 */
package com.welvanex.inkcase.sport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.welvanex.inkcase.sport.widget.DiagramStyle;
import com.welvanex.inkcase.sport.widget.MyDiagram_SetImage;

import java.util.HashMap;

class SummaryChartHandler extends Handler {
    final Session_summary_activity activity;

    SummaryChartHandler(Session_summary_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 1) {

            activity.sportValueText.setText("Calories");
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.target_completion);
            // chartTargetTime holds the chosen target time for whichever chart is drawn,
            // including distance.
            activity.chartTargetTime = activity.caloriesTargetTime;

            // The view is looked up on each message. If summary_myChartView is not in the current
            // layout, chartView is null and the next call throws.
            activity.chartView = (MyDiagram_SetImage) activity.findViewById(R.id.summary_myChartView);

            // Receives the series maps that exist before they are replaced below; setData later
            // passes the new ones. The list is emptied and takes the seven labels (0 to 90 in
            // steps of 15) again, so each message leaves seven.
            activity.chartView.setParams(activity.seriesOne, activity.seriesTwo, activity.seriesThree,
                    activity.axisLabels, 50, 10, "", "", true, activity.chartTargetTime, activity.stopTime, b);
            activity.axisLabels.clear();
            activity.axisLabels.add("0");
            activity.axisLabels.add("15");
            activity.axisLabels.add("30");
            activity.axisLabels.add("45");
            activity.axisLabels.add("60");
            activity.axisLabels.add("75");
            activity.axisLabels.add("90");
            activity.seriesOne = new HashMap<Double, Double>();
            activity.seriesTwo = new HashMap<Double, Double>();
            activity.seriesThree = new HashMap<Double, Double>();
            // seriesThree gets x=1→0, x=2→target value only when a target time was recorded, and
            // x=3→the session's figure. seriesOne and seriesTwo stay empty.
            activity.seriesThree.put(1d, 0d);
            // A target time of 0 leaves out point 2, so the series holds only x=1 and x=3.
            if (activity.chartTargetTime != 0) {
            	activity.seriesThree.put(2d, activity.caloriesTargetValue);
    		}
            activity.seriesThree.put(3d, Double.valueOf(activity.calories));
            // setTotalvalue(200) and setPjvalue(10) are fixed values used in both branches,
            // whatever the size of the figure.
            activity.chartView.setTotalvalue(200);

            activity.chartView.setPjvalue(10);
            activity.chartView.setData(activity.seriesOne, activity.seriesTwo, activity.seriesThree);
            // Margins are set after setData and before postInvalidate, so the scheduled redraw
            // uses them.
            activity.chartView.setMargint(20);
            activity.chartView.setMarginb(50);
            activity.chartView.setMstyle(DiagramStyle.Curve);
            // postInvalidate only schedules the redraw, and it may be called from a thread other
            // than the view's.
            activity.chartView.postInvalidate();

        } else if (2 == what) {
            // Console output only; it has no effect on the chart.
            System.out.println("distance\ufffd\ufffd\ufffd\ufffd\ufffd----------->\ufffd\u07f3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");


            activity.sportValueText.setText("Distance");
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.target_completion);

            // The distance branch differs from the calories one only in the heading, the distance
            // target fields and activity.distance as the final point.
            activity.chartTargetTime = activity.distanceTargetTime;

            activity.chartView = (MyDiagram_SetImage) activity.findViewById(R.id.summary_myChartView);

            activity.chartView.setParams(activity.seriesOne, activity.seriesTwo, activity.seriesThree,
                    activity.axisLabels, 50, 10, "", "", true, activity.chartTargetTime, activity.stopTime, b);
            activity.axisLabels.clear();
            activity.axisLabels.add("0");
            activity.axisLabels.add("15");
            activity.axisLabels.add("30");
            activity.axisLabels.add("45");
            activity.axisLabels.add("60");
            activity.axisLabels.add("75");
            activity.axisLabels.add("90");
            activity.seriesOne = new HashMap<Double, Double>();
            activity.seriesTwo = new HashMap<Double, Double>();
            activity.seriesThree = new HashMap<Double, Double>();
            activity.seriesThree.put(1d, 0d);
            if (activity.chartTargetTime != 0) {
            	activity.seriesThree.put(2d, activity.distanceTargetValue);
    		}
            activity.seriesThree.put(3d, Double.valueOf(activity.distance));
            activity.chartView.setTotalvalue(200);
            activity.chartView.setPjvalue(10);
            activity.chartView.setData(activity.seriesOne, activity.seriesTwo, activity.seriesThree);
            activity.chartView.setMargint(20);
            activity.chartView.setMarginb(50);
            activity.chartView.setMstyle(DiagramStyle.Curve);
            activity.chartView.postInvalidate();
        }


    }
}
