/*
 * Drives FragmentTabHost's session page through Robolectric: a slide on the seek bar starts a
 * session, sliding back pauses it, and broadcasts and keys act on the same page. Each test opens
 * the page with launch(), and tearDown later destroys the controller it built. start() finds the
 * java.util.Timer thread that the slide creates. takeOver() and ended() wait until that thread is
 * gone and drop the tick it queued, so from then on only tick() advances the session. fix() feeds
 * GPS fixes five seconds apart on the main looper's clock, so a test calls start before takeOver
 * or ended, and calls fix between ticks.
 */
package com.welvanex.inkcase.sport;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvanex.inkcase.sport.widget.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;

/**
 * FragmentTabHost's session page as a user runs it. The session timer is a
 * java.util.Timer on wall time; where a test counts ticks, it lets the timer's first tick arrive,
 * cancels that timer and runs its task (RefreshTimerTask) itself, once per tick.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostSessionTest {
	/**
	 * Holds every controller launch() built, so tearDown destroys each page even when a test
	 * launches a second one.
	 */
	private final List<ActivityController<FragmentTabHost>> launched = new ArrayList<>();
	private LocationManager lm;
	private NotificationManager nm;
	private FragmentTabHost host;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// Fine location is granted up front; the first test expects exactly one GPS request once
		// the session starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void tearDown() {
		// onDestroy cancels a session timer still running.
		for (ActivityController<FragmentTabHost> c : launched) {
			c.destroy();
		}
	}

	private void launch() {
		// setup() runs the page through create, start and resume; the idle after it runs whatever
		// the page posted while starting.
		launched.add(Robolectric.buildActivity(FragmentTabHost.class).setup());
		host = launched.get(launched.size() - 1).get();
		idle();
	}

	private static void idle() {
		// Runs every message already due on the paused main looper, without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the bar's thumb from one end to the other. */
	private void slide(boolean toEnd) {
		SeekBar bar = host.seekBar;
		// The thumb moves from x = 1 to the full width, or from the width back to 0, at half the
		// height; with a width of 400 the points are 1, 200.5, 400, 400.
		float y = bar.getHeight() / 2f, from = toEnd ? 1 : bar.getWidth(), to = toEnd ? bar.getWidth() : 0;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] xs = { from, (from + to) / 2, to, to };
		// All four events share one down time, so the bar sees them as a single gesture.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < actions.length; i++) {
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], y, 0));
		}
	}

	/** Slides to start a session and returns the thread of the timer it started. */
	private Thread start() {
		// Takes a snapshot of the live threads before the slide, so that only a Timer thread
		// created by this slide is returned; java.util.Timer names its threads Timer-N by default.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		slide(true);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer") && !before.contains(t)) {
				return t;
			}
		}
		throw new AssertionError("no session timer started");
	}

	/** Waits for the cancelled timer's thread to end, then drops a tick it may have queued. */
	private void ended(Thread timer) throws InterruptedException {
		// Waits at most ten seconds; the assertion fails the test if the thread is still running.
		timer.join(10000);
		assertFalse(timer.isAlive());
		// Message 1 is the tick the timer posts to tabHandler; removing it keeps a later idle from
		// counting an extra tick.
		host.tabHandler.removeMessages(1);
	}

	/** Waits for the timer's first tick (due at once), then cancels the timer to tick by hand. */
	private void takeOver(Thread timer) throws Exception {
		// Spins for up to ten seconds of System.nanoTime until the first tick's message sits on
		// tabHandler, which shows the timer ran once.
		for (long end = System.nanoTime() + 10_000_000_000L; !host.tabHandler.hasMessages(1) && System.nanoTime() < end;) {
			Thread.yield();
		}
		assertTrue(host.tabHandler.hasMessages(1));
		// sessionTimer is private, so it is read through reflection and cancelled; its thread then
		// ends, and ended() removes the queued tick.
		Field f = FragmentTabHost.class.getDeclaredField("sessionTimer");
		f.setAccessible(true);
		((Timer) f.get(host)).cancel();
		ended(timer);
	}

	private void tick(int n) {
		for (int i = 0; i < n; i++) {
			// Runs the timer's task on the test thread and then idles, so whatever the task posts
			// is handled before the next tick.
			new RefreshTimerTask(host).run();
			idle();
		}
	}

	/** A GPS fix, one scan span (5 s) after the last. */
	private void fix(double lat, double lon) {
		// Advances the main looper's clock by five seconds, so each fix's elapsed realtime lies
		// one scan span after the previous fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Location l = new Location(GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		// Wall time and elapsed realtime both come from Robolectric's clocks, which the idleFor
		// above has just advanced.
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		idle();
	}

	private static String text(TextView v) {
		return v.getText().toString();
	}

	private int color(int id) {
		return host.getResources().getColor(id);
	}

	@Test
	public void slideStartsSessionThatCountsFixesColoursGoalsAndShares() throws Exception {
		// Sets walking goals small enough to be passed within a few ticks: 0.05 distance, five
		// seconds and 2 calories.
		RuntimeEnvironment.getApplication().getSharedPreferences("Sportinfo", 0).edit()
				.putString("walking_distance", "0.05").putString("walking_duration", "00:00:05")
				.putString("walking_calories", "2").commit();
		// GPS is off, so starting a session asks whether to open the location settings.
		shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
		launch();
		assertEquals("Duration", text(host.topTextView));
		takeOver(start());
		// The slide left the thumb at the far end, and the session notification is posted under id
		// 1.
		assertEquals(100, host.seekBar.getProgress());
		assertNotNull(shadowOf(nm).getNotification(1));
		AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you want to open GPS?", shadowOf(gps).getMessage());
		gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());
		// After the dialog, the page has exactly one GPS location request registered.
		assertEquals(1, shadowOf(lm).getLocationRequests(GPS_PROVIDER).size());

		shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
		tick(1);
		fix(30, 120);
		tick(1); // the first fix is a jump from nowhere: nothing added
		// 0.0005 degrees of latitude is about 55.6 m, which shows as 0.06 once it is added.
		fix(30.0005, 120);
		tick(1); // about 55 m
		fix(30.0035, 120);
		tick(1); // about 333 m: a GPS error, nothing added
		// the pace keeps the fastest tick's figure
		assertEquals("0.06 2.17 00:00:04 49.88 11.09", text(host.distanceView) + " " + text(host.caloriesView)
				+ " " + text(host.durationView) + " " + text(host.avgView) + " " + text(host.paceView));
		// Distance 0.06 and calories 2.17 have passed their goals of 0.05 and 2, so they turn
		// orange; four seconds is still under the five-second goal.
		assertEquals(color(R.color.orange), host.distanceView.getCurrentTextColor());
		assertEquals(color(R.color.orange), host.caloriesView.getCurrentTextColor());
		assertEquals(color(R.color.black), host.durationView.getCurrentTextColor());
		tick(1);
		// The fifth tick reaches five seconds, so the duration turns orange too.
		assertEquals(color(R.color.orange), host.durationView.getCurrentTextColor());

		// the arrows cycle the top line: duration, calories, distance
		host.rightSessionImage.performClick();
		assertEquals("Calories 2.17", text(host.topTextView) + " " + text(host.timeView));
		host.rightSessionImage.performClick();
		// This is the sixth tick, which is why the top line below reads 00:00:06.
		tick(1);
		assertEquals("Distance 0.06", text(host.topTextView) + " " + text(host.timeView));
		host.rightSessionImage.performClick();
		assertEquals("Duration 00:00:06", text(host.topTextView) + " " + text(host.timeView));
		host.leftSessionImage.performClick();
		// The left arrow steps back one place in the cycle, from duration to distance.
		assertEquals("Distance", text(host.topTextView));

		// second 10: the share image is built and handed on; the companion check stops it
		File image = new File(host.getExternalCacheDir(), "sport.jpg");
		// The file is deleted first, so one left from an earlier run cannot pass the length check.
		image.delete();
		// Four more ticks make ten in all; the share work runs on BackgroundTaskThread threads,
		// which are joined below so the image is written before its length is read.
		tick(4);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof BackgroundTaskThread) {
				t.join(10000);
			}
		}
		assertTrue(image.length() > 0);
		assertNull(shadowOf(host).getNextStartedActivity());
		// canSaveSample stays false until a send result arrives, as the broadcast test checks.
		assertFalse(host.canSaveSample);
	}

	@Test
	public void zeroIntervalSharesEachSecond() throws Exception {
		// "00 sec", as the settings page stores the interval wheels set to 0 and 0
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("count", "1").putString("interval", "00 sec").commit();
		launch();
		takeOver(start());
		// With a zero interval, the very first tick already starts a share.
		tick(1);
		assertFalse(host.canSaveSample);
		// The share threads are joined so they finish before tearDown destroys the page.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof BackgroundTaskThread) {
				t.join(10000);
			}
		}
	}

	@Test
	public void slideBackPausesAndDialogResumesStopsOrDeletes() throws Exception {
		launch();
		// The running row is picked before the start; the summary later reports sporttype 2.
		host.findViewById(R.id.relative_running).performClick();
		Thread timer = start();
		fix(30, 120);
		tick(1);
		fix(30.0005, 120);
		tick(1);
		// Sliding back pauses the session: the notification is cleared, the GPS updates are
		// removed and a MyDialog is shown.
		slide(false);
		ended(timer); // the pause cancelled the timer
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals(0, shadowOf(lm).getLocationRequests(GPS_PROVIDER).size());
		Dialog paused = ShadowDialog.getLatestDialog();
		assertTrue(paused instanceof MyDialog && paused.isShowing());
		// Resume closes the dialog, and the next start() builds a new timer thread.
		paused.findViewById(R.id.dialog_resume_text).performClick();
		assertFalse(paused.isShowing());

		// stop: the summary opens with the session's figures
		timer = start();
		slide(false);
		ended(timer);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stop_text).performClick();
		Intent summary = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Session_summary_activity.class.getName(), summary.getComponent().getClassName());
		// Distance 0.06, calories 2.17 and speed 11.09 come from the two fixes above, the same
		// figures as in the first test.
		assertEquals("2 0.06 2.17 11.09", summary.getIntExtra("sporttype", 0) + " " + summary.getStringExtra("Distance")
				+ " " + summary.getStringExtra("Calories") + " " + summary.getStringExtra("Speed"));
		// These values are compared with the page's own state, not with fixed numbers, because
		// this timer was never taken over and ticked on real time.
		assertEquals(text(host.durationView) + " " + host.elapsedSeconds + " " + text(host.avgView),
				summary.getStringExtra("Durationstr") + " " + summary.getStringExtra("Duration") + " "
						+ summary.getStringExtra("Avg"));

		// delete asks; OK resets every figure
		timer = start();
		slide(false);
		ended(timer);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_text).performClick();
		AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you want to delete this record in sports?", shadowOf(delete).getMessage());
		// OK on the delete question clears the page's figures; the idle runs what the click
		// posted.
		delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("0.00 0.00 00:00:00 0.00 00:00:00", text(host.distanceView) + " " + text(host.caloriesView)
				+ " " + text(host.durationView) + " " + text(host.avgView) + " " + text(host.timeView));
		assertEquals(0f, host.maxDisplayValue, 0f);
	}

	@Test
	public void stopUnderACommaLocaleHandsFiguresTheSummaryReads() throws Exception {
		Locale before = Locale.getDefault();
		// German formatting writes decimals with a comma.
		Locale.setDefault(Locale.GERMANY);
		try {
			launch();
			Thread timer = start();
			slide(false);
			ended(timer);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stop_text).performClick();
			// Building the summary from this intent fails the test if any figure came out
			// comma-formatted, such as 0,06.
			Intent summary = shadowOf(host).getNextStartedActivityForResult().intent;
			// The summary reads the figures with Double.valueOf.
			Robolectric.buildActivity(Session_summary_activity.class, summary).setup();
		} finally {
			// The old locale is restored even on failure, so later tests run under it.
			Locale.setDefault(before);
		}
	}

	@Test
	public void broadcastsFillFiguresAllowShareAndShowKeys() {
		launch();
		// 3725 seconds is 1 h 2 min 5 s, which shows as 01:02:05.
		host.sendBroadcast(new Intent("com.welvanex.inkcase.sport.RECEIVER").putExtra("time", 3725).putExtra("count", 150));
		idle();
		assertEquals("01:02:05 1.78 30.0", text(host.timeView) + " " + text(host.caloriesView) + " " + text(host.distanceView));

		host.canSaveSample = false; // as after a share
		// A send result of 0 leaves sharing blocked; the -1 below lets a sample be saved again.
		host.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT").putExtra("send_result", 0));
		idle();
		assertFalse(host.canSaveSample);
		host.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT").putExtra("send_result", -1));
		idle();
		assertTrue(host.canSaveSample);

		// Keycode 21, sent in the key broadcast, comes back in a toast.
		host.sendBroadcast(new Intent("com.InkCase.keyevents").putExtra("inkcase.keycode", 21));
		idle();
		assertEquals("result=21", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceExitsButDuringSessionMovesTaskToBack() {
		launch();
		// The first back press only warns with the exit toast.
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(host.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(host.isFinishing());
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(host.isFinishing());

		launch();
		// With a session running, back sends the task to the background and the page stays alive,
		// its session still going.
		start();
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(host).isTaskMovedToBack());
		assertFalse(host.isFinishing());
	}
}
