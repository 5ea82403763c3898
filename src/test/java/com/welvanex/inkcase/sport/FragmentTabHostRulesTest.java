/*
 * Robolectric tests of FragmentTabHost's session-page logic, run without GPS. tickAt writes a fix
 * into lastLatitude and lastLongitude, posts message 1 to tabHandler and idles the main looper, so
 * the tick has run before the asserts. metres gives the expected distances along longitude 120,
 * and colours turns the figures' text colours into a string.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the session page's tick: durations, rejected GPS jumps, goal colours. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostRulesTest {
	private FragmentTabHost host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
	}

	/** One tick with the given newest fix, as the location listener leaves it. */
	private void tickAt(double lat, double lon) {
		host.lastLatitude = lat;
		host.lastLongitude = lon;
		host.tabHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The two fixes differ only in latitude, about 111 m per 0.001 degree.
	 */
	private static float metres(double lat1, double lat2) {
		float[] r = new float[1];
		Location.distanceBetween(lat1, 120, lat2, 120, r);
		return r[0];
	}

	private String colours(TextView... views) {
		StringBuilder s = new StringBuilder();
		for (TextView v : views) {
			s.append(v.getCurrentTextColor() == host.getResources().getColor(R.color.orange) ? 'o' : 'b');
		}
		return s.toString();
	}

	@Test
	public void durationsFormatAndParse() {
		// Hours are not wrapped, so 360000 s is 100:00:00, and -5 shows as zero; 3725 s is 1 h 2
		// min 5 s.
		assertEquals("00:00:00 00:00:59 00:01:00 01:02:05 23:59:59 100:00:00 00:00:00",
				host.formatDuration(0) + " " + host.formatDuration(59) + " " + host.formatDuration(60) + " "
						+ host.formatDuration(3725) + " " + host.formatDuration(86399) + " "
						+ host.formatDuration(360000) + " " + host.formatDuration(-5));
		assertEquals(0, FragmentTabHost.parseDurationSeconds("00:00:00"));
		// 1 h + 2 min + 3 s = 3600 + 120 + 3 = 3723.
		assertEquals(3723, FragmentTabHost.parseDurationSeconds("01:02:03"));
		assertEquals(86399, FragmentTabHost.parseDurationSeconds("23:59:59"));
		assertEquals(359999, FragmentTabHost.parseDurationSeconds("99:59:59"));
		assertEquals(3725, FragmentTabHost.parseDurationSeconds(host.formatDuration(3725)));
	}

	@Test
	public void fixesOver200mApartAddNothing() {
		// About 189 m, 211 m and 50 m; only the middle step is over 200.
		float step = metres(30, 30.0017), jump = metres(30.0017, 30.0036), last = metres(30.0036, 30.00405);
		assertTrue(step < 200 && jump > 200);
		tickAt(30, 120); // from no fix at all
		assertEquals(0f, host.distanceMeters + host.caloriesKcal, 0f);
		tickAt(30.0017, 120);
		float calories = host.caloriesKcal;
		assertTrue(calories > 0);
		tickAt(30.0036, 120);
		assertEquals(step, host.distanceMeters, 0.01f);
		assertEquals(0f, host.currentSpeed, 0f);
		assertEquals(calories, host.caloriesKcal, 0f);
		tickAt(30.00405, 120); // measured from the rejected fix
		assertEquals(step + last, host.distanceMeters, 0.01f);
	}

	@Test
	public void goalsOfChosenSportTurnReachedFiguresOrange() {
		host.getSharedPreferences("Sportinfo", 0).edit().putString("running_distance", "0.2")
				.putString("running_duration", "00:00:03").putString("running_pace", "260")
				.putString("walking_duration", "00:00:01").commit();
		// Type 2 uses the running goals; the walking goal of 1 s is met as well but must colour
		// nothing.
		host.sportType = 2;
		tickAt(30, 120); // the first fix: nothing yet
		tickAt(30.00135, 120); // about 150 m, 270 km/h on average
		// distance, calories (no goal), average speed, duration
		TextView[] figures = { host.distanceView, host.caloriesView, host.avgView, host.durationView };
		// After two ticks, distance 0.15 is below the 0.2 goal, calories have no goal, the average
		// of 270 is above the pace goal of 260, and duration is 2 s, still under 3. These figures
		// imply one second per tick: 150 m in 2 s is 75 m/s, or 270 km/h.
		assertEquals("bbob", colours(figures));
		tickAt(30.0019, 120); // about 210 m in all, 252 km/h
		// Now 0.21 reaches 0.2, 210 m in 3 s is 252 km/h and falls below 260, and 3 s meets the
		// duration goal.
		assertEquals("obbo", colours(figures));
		assertEquals("0.21 00:00:03", host.distanceView.getText() + " " + host.durationView.getText());
	}
}
