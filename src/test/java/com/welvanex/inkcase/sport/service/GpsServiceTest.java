/*
 * Tests GpsService by running GpsTimerTask ticks by hand with a fix simulated on the shadow
 * LocationManager, reading each tick's values from the last broadcast the app sent.
 * GpsStatusShadow keeps the registered GPS status listeners, so the tests can check that the
 * service releases GPS when destroyed.
 */
package com.welvanex.inkcase.sport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.welvanex.inkcase.sport.GpsStatusShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.Set;

/**
 * GpsService's steps: each one-second tick (GpsTimerTask) reads the newest fix; every third tick
 * adds the distance from the last sample point, except jumps over 100 m, and updates speed, average
 * speed and calories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsStatusShadow.class)
public class GpsServiceTest {

	Application app = RuntimeEnvironment.getApplication();
	LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	/**
	 * JUnit makes a new instance for each test, so every test gets its own freshly created service
	 * starting at time 0.
	 */
	GpsService service = Robolectric.buildService(GpsService.class).create().get();

	/** One tick with the fix at this latitude (1e-4 degrees is about 11 m); returns its broadcast. */
	Intent tick(double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(114.0);
		// The location stub registers on the main looper, so the fix reaches the service only
		// after the idle that follows.
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
		// Run directly on the test thread instead of waiting for the service's Timer, so each tick
		// happens exactly once.
		new GpsTimerTask(service).run();
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Earlier broadcasts stay in the list; only the newest belongs to this tick.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void distanceIsSampledEveryThirdSecondWithoutJumps() {
		// The start point is set by hand; the time 0 sample measures from it.
		service.latitude = 22.5;
		service.longitude = 114.0;
		Intent b = tick(22.5003); // time 0 samples 33.2 m
		assertEquals(0, b.getIntExtra("time", -1));
		assertEquals(33.2, b.getFloatExtra("totalDistance", 0), 0.1);
		tick(22.5006);
		b = tick(22.5009); // times 1 and 2 add nothing
		assertEquals(2, b.getIntExtra("time", -1));
		assertEquals(33.2, b.getFloatExtra("totalDistance", 0), 0.1);
		b = tick(22.5009); // time 3 measures from the point stored at time 0
		// 33.2 plus about 66.4 m for the 0.0006 degrees from 22.5003 to 22.5009.
		assertEquals(99.6, b.getFloatExtra("totalDistance", 0), 0.1);
		tick(22.5020);
		tick(22.5020);
		b = tick(22.5020); // 122 m in one sample: dropped, but the point moves
		assertEquals(99.6, b.getFloatExtra("totalDistance", 0), 0.1);
		tick(22.5028);
		tick(22.5028);
		b = tick(22.5028); // 89 m from the moved point counts
		// 99.6 plus about 88.6 m for the 0.0008 degrees from 22.5020.
		assertEquals(188.2, b.getFloatExtra("totalDistance", 0), 0.2);
		// Ten ticks broadcast times 0 to 9, so time is sent before it is counted up and ends at
		// 10.
		assertEquals(10, service.time);
	}

	@Test
	public void speedAverageAndCaloriesFollowTheSamples() {
		service.latitude = 22.5;
		service.longitude = 114.0;
		Intent b = tick(22.5003); // 33.2 m in 3 s: pace 1000 / (33.2 / 3 * 60) min/km; no average yet
		// 33.2 / 3 × 60 = 664 m a minute, and 1000 / 664 = 1.506.
		assertEquals(1.506, b.getFloatExtra("speed", 0), 0.001);
		assertEquals(0, b.getFloatExtra("avg_speed", -1), 0);
		assertEquals(1.31, b.getFloatExtra("totalCalories", 0), 0.01);
		tick(22.5003);
		tick(22.5003);
		b = tick(22.5003); // no move: pace and calories stay, average 33.2 m / 3 s in km/h
		assertEquals(1.506, b.getFloatExtra("speed", 0), 0.001);
		assertEquals(1.31, b.getFloatExtra("totalCalories", 0), 0.01);
		// 33.2 / 3 × 3.6 = 39.84 km/h: total distance over the 3 s elapsed.
		assertEquals(39.85, b.getFloatExtra("avg_speed", 0), 0.05);
		tick(22.5003);
		tick(22.5003);
		b = tick(22.5020); // a dropped jump adds no calories
		// Time 6 samples 0.0017 degrees, about 189 m, from 22.5003; over 100 m, so calories keep
		// the time 0 value.
		assertEquals(1.31, b.getFloatExtra("totalCalories", 0), 0.01);
	}

	/** The Timer thread started since the given set of threads. */
	static Thread newTimerThread(Set<Thread> before) {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its thread Timer- and a number; null comes back when no new
			// one is found, and the join below then fails.
			if (!before.contains(t) && t.getName().startsWith("Timer-")) return t;
		}
		return null;
	}

	/**
	 * A restart by the system brings no intent; a repeated start replaces the running timer; the
	 * stop removes the tracker's GPS status listener.
	 */
	@Test
	public void restartAndRepeatedStartKeepOneTimerAndStopReleasesGps() throws Exception {
		GpsStatusShadow gps = Shadow.extract(lm);
		// One listener from creating the service, before any start.
		assertEquals(1, gps.gpsStatusListeners.size());
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// A null intent with the retry flag stands for a restart by the system; it must still
		// start a timer, since that thread is looked up next.
		service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
		Thread first = newTimerThread(before);
		service.onStartCommand(new Intent(app, GpsService.class), 0, 2);
		// A cancelled Timer's thread ends, so a dead thread after up to 2 s shows the second start
		// cancelled the first timer.
		first.join(2000);
		assertFalse(first.isAlive());
		service.onDestroy();
		assertTrue(gps.gpsStatusListeners.isEmpty());
	}

	@Test
	public void noFixSendsTipTwoAndKeepsTime() {
		// No location was simulated, so this tick has no fix.
		new GpsTimerTask(service).run();
		shadowOf(Looper.getMainLooper()).idle();
		Intent b = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(2, b.getIntExtra("tip", 0));
		assertFalse(b.hasExtra("time"));
		assertEquals(0, service.time);
	}
}
