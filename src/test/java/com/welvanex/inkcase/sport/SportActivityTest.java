/*
 * Runs SportActivity with the Timer it starts on a click replaced by hand. click cancels that
 * Timer, joins its thread and runs the first SportTimerTask itself. tick then moves the looper's
 * clock one second at a time and runs one task per second. Fixes come through the shadow
 * LocationManager, spaced only by latitude, so distances follow from the degree steps. The time
 * shown follows that clock, and paused spans are left out. Records land in sport.db's Record
 * table, and share images go to the external cache as sport.jpg, which an upload thread hands on.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Set;
import java.util.Timer;

/**
 * SportActivity and the rules it rests on. The app's classes are instrumented so that their
 * System.currentTimeMillis() follows the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welvanex.inkcase.sport")
public class SportActivityTest {
	SportActivity sport;
	LocationManager lm;

	@Before
	public void enableGps() {
		lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// GPS is on before each test; the test that wants every provider off turns location off
		// again itself.
		shadowOf(lm).setLocationEnabled(true);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** Launches SportActivity with the intent StartClickListener builds. */
	private void launch(int type) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SportActivity.class).putExtra("type", type);
		sport = Robolectric.buildActivity(SportActivity.class, start).setup().get();
	}

	/**
	 * Clicks a button. A Timer it starts ticks on a thread of its own: it is stopped, and its first
	 * tick (given at once) is given on the looper; later ones come from tick().
	 */
	private void click(int id) throws InterruptedException {
		// The timer and the live threads are noted before the click, so a new Timer and its new
		// "Timer-" thread can be told apart afterwards.
		Timer old = sport.timer;
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		sport.findViewById(id).performClick();
		if (sport.timer != old) {
			sport.timer.cancel();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (!threads.contains(t) && t.getName().startsWith("Timer-")) t.join();
			}
			// Message 1 is the tick the Timer's first run may already have posted. Removing it
			// before running the task by hand keeps that tick from counting twice.
			sport.handler.removeMessages(1);
			new SportTimerTask(sport).run();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tick(int seconds) {
		for (int i = 0; i < seconds; i++) {
			// Moving the looper's clock on a second is what moves currentTimeMillis for the
			// instrumented app classes, so the task sees a second pass.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			new SportTimerTask(sport).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void fix(double latitude, double altitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(120.0);
		l.setAltitude(altitude);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String row(int id) {
		return ((TextView) sport.findViewById(id).findViewById(R.id.contentTV)).getText().toString();
	}

	private boolean uploaded(File image) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SportUploadThread) t.join();
		}
		// delete returns true only if sport.jpg existed, and it removes the file, so each call
		// sees only images written since the previous call.
		return image.delete();
	}

	@Test
	public void sessionShowsFiguresStoresRecordAndSharesEachInterval() throws Exception {
		launch(1);
		File image = new File(sport.getExternalCacheDir(), "sport.jpg");
		click(R.id.startBtn);
		for (int i = 0; i < 5; i++) {
			// Each step of 0.00003 degrees is about 3.33 m, taken once a second.
			fix(30.0 + i * 0.00003, 100.0);
			tick(1);
		}
		// 5 s (send_interval's default): image built and handed on; none again until SEND_RESULT -1.
		assertTrue(uploaded(image));
		tick(5);
		// Five more seconds without a SEND_RESULT of -1 write no new image.
		assertFalse(uploaded(image));
		sport.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT").putExtra("send_result", -1));
		tick(1);
		assertTrue(uploaded(image));
		assertNull(shadowOf(sport).getNextStartedActivity());

		click(R.id.pauseBtn);
		// Twenty seconds pass on the clock while paused and are left out of the time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		click(R.id.resumeBtn);
		fix(30.00015, 100.0);
		tick(1);
		// Worked figures: 5 + 5 + 1 seconds before the pause and 1 after make 12 s. Four steps
		// before the pause and one after, five times 3.33 m, make about 16.6 m, which is also the
		// Record's distance.
		assertEquals("00:00:12 0.02km 0.14kcal 3.33m/s 1.38m/s 30.0 120.0", row(R.id.timeLinear) + " "
				+ row(R.id.distanceLinear) + " " + row(R.id.caloriesLinear) + " " + row(R.id.speedLinear) + " "
				+ row(R.id.speedAverageLinear) + " " + row(R.id.latitudeLinear) + " " + row(R.id.longitudeLinear));
		click(R.id.stopBtn);

		SQLiteDatabase db = sport.openOrCreateDatabase("sport.db", 0, null);
		Cursor records = db.rawQuery("SELECT sport_type, distance, calories FROM Record", null);
		assertEquals(1, records.getCount());
		records.moveToFirst();
		assertEquals(1, records.getInt(0));
		assertEquals(16.63, records.getDouble(1), 0.01);
		assertEquals(0.137, records.getDouble(2), 0.001);
		records.close();
		db.close();

		// The options menu's settings item opens SettingActivity.
		shadowOf(sport).clickMenuItem(R.id.action_settings);
		assertEquals(SettingActivity.class.getName(), shadowOf(sport).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Time shown leaves paused spans out, fixes given while paused move nothing, a new start clears
	 * them, the last fix and the top speed.
	 */
	@Test
	public void pausedTimeIsLeftOut() throws Exception {
		launch(0);
		click(R.id.startBtn);
		fix(30.0, 100.0);
		tick(1);
		fix(30.00003, 100.0);
		tick(2);
		assertEquals("00:00:03", row(R.id.timeLinear));
		click(R.id.pauseBtn);
		// Thirty fixes 0.0001 degrees apart, about 333 m in all, arrive while paused, yet the
		// distance is still 3.33 m after the resume.
		for (int i = 1; i <= 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			fix(30.0 + i * 0.0001, 100.0);
		}
		click(R.id.resumeBtn);
		tick(2);
		// 3 s before the pause and 2 after make 5; the 10 s pause that follows is also left out,
		// giving 6.
		assertEquals("00:00:05", row(R.id.timeLinear));
		assertEquals(3.33, sport.totalDistance, 0.01);
		click(R.id.pauseBtn);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		click(R.id.resumeBtn);
		tick(1);
		assertEquals("00:00:06", row(R.id.timeLinear));
		click(R.id.stopBtn);
		// 500 m further on, the new session starts from its own first fix.
		assertEquals(1.66, sport.maxSpeed, 0.01);
		click(R.id.startBtn);
		// A new start clears the top speed kept from the last session.
		assertEquals(0, sport.maxSpeed, 0);
		fix(30.0045, 100.0);
		tick(1);
		assertEquals("00:00:01", row(R.id.timeLinear));
		fix(30.00453, 100.0);
		tick(1);
		assertEquals(3.33, sport.totalDistance, 0.01);
	}

	/**
	 * The incline is recomputed on every sixth fix only: the climb over the distance covered, at
	 * least 0.01.
	 */
	@Test
	public void inclineFollowsEverySixthFix() throws Exception {
		launch(0);
		click(R.id.startBtn);
		tick(2); // no fix yet: not counted
		fix(30.0, 120.0);
		tick(1); // base altitude
		for (int i = 1; i <= 5; i++) {
			fix(30.0 + i * 0.0001, 118.0);
			tick(1);
		}
		// Before the sixth fix the incline still reads 0.01.
		assertEquals(0.01f, sport.incline, 0f);
		fix(30.0006, 123.33);
		tick(1); // 3.33 m up over 66.6 m
		assertEquals(0.05f, sport.incline, 1e-3f);
		// Five ticks with no new fix leave the incline unchanged.
		tick(5);
		assertEquals(0.05f, sport.incline, 1e-3f);
		fix(30.0007, 120.0);
		tick(1); // downhill: floored
		assertEquals(0.01f, sport.incline, 0f);
	}

	/** Start works with every provider off, and the timer ends with the screen. */
	@Test
	public void startWithLocationOffAndTimerEndsOnDestroy() throws Exception {
		shadowOf(lm).setLocationEnabled(false);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SportActivity.class).putExtra("type", 1);
		ActivityController<SportActivity> ctl = Robolectric.buildActivity(SportActivity.class, start).setup();
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		ctl.get().findViewById(R.id.startBtn).performClick();
		ctl.pause().stop().destroy();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!threads.contains(t) && t.getName().startsWith("Timer-")) {
				// Each Timer thread started by the click must end within two seconds of destroy.
				t.join(2000);
				assertFalse(t.isAlive());
			}
		}
	}

	/**
	 * Each sport's calories come from its own util (walking 0, running 1, cycling 2, as seeded):
	 * none standing still, then 2.217 m over 1 s at 60 kg, incline 0.01, wheel 0.7 m.
	 */
	@Test
	public void caloriesFollowEachSportsUtil() throws Exception {
		float[] expected = { 0.14906f, 0.01805f, 1.34805f };
		for (int type = 0; type < 3; type++) {
			launch(type);
			click(R.id.startBtn);
			fix(30.0, 100.0);
			tick(2);
			// Two ticks at one point add no calories; only the next fix, 0.00002 degrees on, moves
			// the figure.
			assertEquals(0f, sport.calories, 0f);
			fix(30.00002, 100.0);
			tick(1);
			assertEquals(expected[type], sport.calories, 1e-4f);
		}
	}
}
