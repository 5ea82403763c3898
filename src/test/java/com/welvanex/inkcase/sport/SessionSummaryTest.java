/*
 * Exercises Session_summary_activity as FragmentTabHost launches it. stopIntent builds the stop's
 * extras, and the activity shows them and redraws its chart when a panel is clicked. On OK it
 * stores a SportRecord through SportDao and returns 11, which the host takes as a reset. Panel
 * clicks hand work to SummaryMessageThread or DelayedMessageSender threads, so joinSenders waits
 * for them before the looper runs and seriesThree or axisLabels are read. saved reads records back
 * to show whether OK, delete or a key stored anything.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.storage.SportDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.TreeMap;

/** The session summary, started by FragmentTabHost's stop with the session's figures. */
@RunWith(RobolectricTestRunner.class)
public class SessionSummaryTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The panels post through a thread of their own; wait for it, then run the looper. */
	static void joinSenders() throws InterruptedException {
		// Threads are picked out by type among all live threads; join on one that has already
		// ended returns at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SummaryMessageThread || t instanceof DelayedMessageSender) {
				t.join();
			}
		}
		idle();
	}

	/** The extras FragmentTabHost's stop puts (dialog_stop_text in its onClick). */
	static Intent stopIntent(FragmentTabHost host, int sportType, int caloriesTargetTime) {
		// The calorie target value is 10 and its time as given; a time of 0 is used below to leave
		// the target point out of the chart.
		return new Intent(host, Session_summary_activity.class)
				.putExtra("calories_targettime", caloriesTargetTime).putExtra("calories_targetvalues", 10)
				.putExtra("distance_targettime", 10).putExtra("distance_targetvalues", 10)
				.putExtra("stoptime", 20).putExtra("sporttype", sportType)
				.putExtra("savedate", "Mar 5.2025 10:00-10:30").putExtra("savesqldate", "2025-03-05 10:30:00")
				.putExtra("Calories", "0.25").putExtra("Distance", "5.00")
				.putExtra("Durationstr", (CharSequence) "00:30:00").putExtra("Duration", "1800")
				.putExtra("Avg", "10.00").putExtra("Speed", "12.50");
	}

	static List saved(android.content.Context context) {
		SportDao dao = new SportDao(context);
		// The DAO is closed after reading, so each call opens and releases its own.
		List records = dao.getAllSports();
		dao.close();
		return records;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void okSavesTheSessionAndTheHostResets() throws Exception {
		FragmentTabHost host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		// The host is given figures of its own first, so the reset at the end has something to
		// clear.
		host.sendBroadcast(new Intent("com.welvanex.inkcase.sport.RECEIVER").putExtra("time", 1800).putExtra("count", 150));
		idle();
		assertEquals("30.0", host.distanceView.getText().toString());

		// The host's shadow records the launch, and the recorded intent builds the summary as the
		// real launch would.
		host.startActivityForResult(stopIntent(host, 1, 10), 1);
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		Session_summary_activity summary = Robolectric.buildActivity(Session_summary_activity.class, started.intent).setup().get();
		assertEquals("Walking Mar 5.2025 10:00-10:30 0.25 5.00 00:30:00 10.00 12.50",
				text(summary, R.id.summary_sporttype) + " " + text(summary, R.id.text_savedate) + " "
				+ text(summary, R.id.text_calories_valuse) + " " + text(summary, R.id.text_distance_valuse) + " "
				+ text(summary, R.id.text_duration_valuse) + " " + text(summary, R.id.text_avg_valuse) + " "
				+ text(summary, R.id.text_topspeed_valuse));
		// The chart: start, the calorie target, the session's calories.
		assertEquals("{1.0=0.0, 2.0=10.0, 3.0=0.25}", new TreeMap(summary.seriesThree).toString());

		// The panels redraw it with the session's distance, then calories.
		summary.findViewById(R.id.distance_linearlayout).performClick();
		joinSenders();
		assertEquals("Distance", text(summary, R.id.summary_sportvalue));
		// After the distance panel, the third point holds the 5.0 km distance instead of the 0.25
		// calories.
		assertEquals(5.0, (Double) summary.seriesThree.get(3.0), 0);
		summary.findViewById(R.id.calories_linearlayout).performClick();
		joinSenders();
		assertEquals("Calories", text(summary, R.id.summary_sportvalue));
		assertEquals("{1.0=0.0, 2.0=10.0, 3.0=0.25}", new TreeMap(summary.seriesThree).toString());
		assertEquals("[0, 15, 30, 45, 60, 75, 90]", summary.axisLabels.toString());

		summary.findViewById(R.id.imageView_ok).performClick();
		assertTrue(summary.isFinishing());
		// OK stored exactly one record, filled from the extras: type 1, the savesqldate string,
		// calories 0.25, duration 1800, the "Speed" extra 12.50 as pace and distance 5.0.
		List records = saved(host);
		assertEquals(1, records.size());
		SportRecord r = (SportRecord) records.get(0);
		assertEquals("1 2025-03-05 10:30:00 0.25 1800 12.5 5.0",
				r.type + " " + r.date + " " + r.calories + " " + r.duration + " " + r.pace + " " + r.distance);

		assertEquals(11, shadowOf(summary).getResultCode());
		// On result 11 the host resets all three of its views.
		shadowOf(host).receiveResult(started.intent, 11, shadowOf(summary).getResultIntent());
		assertEquals("0.00 0.00 00:00:00", host.caloriesView.getText() + " " + host.distanceView.getText()
				+ " " + host.timeView.getText());
	}

	@Test
	public void deleteAsksAndKeyCloses() {
		FragmentTabHost host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		Session_summary_activity summary = Robolectric.buildActivity(Session_summary_activity.class,
				stopIntent(host, 1, 10)).setup().get();
		summary.findViewById(R.id.imageView_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses the alert; the summary stays open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(summary.isFinishing());

		summary.findViewById(R.id.imageView_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(summary.isFinishing());
		assertEquals(11, shadowOf(summary).getResultCode());

		Session_summary_activity other = Robolectric.buildActivity(Session_summary_activity.class,
				stopIntent(host, 1, 10)).setup().get();
		// The menu key also finishes with 11. Neither path stores a record, as the count of 0
		// shows.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(other.isFinishing());
		assertEquals(11, shadowOf(other).getResultCode());
		assertEquals(0, saved(host).size());
	}

	@Test
	public void sportNameAndTargetsFollowTheExtras() throws Exception {
		FragmentTabHost host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		// Type 4 has no name and shows an empty label.
		String[] names = { "Walking", "Running", "Cycling", "" };
		for (int type = 1; type <= 4; type++) {
			Session_summary_activity s = Robolectric.buildActivity(Session_summary_activity.class,
					stopIntent(host, type, 0)).setup().get();
			assertEquals(names[type - 1], text(s, R.id.summary_sporttype));
			// Only type 3 is confirmed, so the single stored record must be that one.
			if (type == 3) {
				// No calorie target time: no target point; the distance chart has its own target.
				assertEquals("{1.0=0.0, 3.0=0.25}", new TreeMap(s.seriesThree).toString());
				s.findViewById(R.id.distance_linearlayout).performClick();
				joinSenders();
				// Even with calorie target time 0, the distance chart gets a target point at key
				// 2.0 holding the distance target value 10.
				assertEquals(10.0, (Double) s.seriesThree.get(2.0), 0);
				s.findViewById(R.id.imageView_ok).performClick();
			}
		}
		List records = saved(host);
		assertEquals(1, records.size());
		assertEquals(3, ((SportRecord) records.get(0)).type);
	}
}
