/*
 * Tests StepService's step counting: each tilt moves the looper clock, sends one accelerometer
 * reading, waits for the counting threads and drains the main looper, and the tests then read
 * stepCount, the notification and the broadcast.
 */
package com.welvanex.inkcase.sport.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;

/**
 * StepService as the host starts it, fed through the accelerometer. The service package is
 * instrumented so its System.currentTimeMillis() follows the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welvanex.inkcase.sport.service")
public class StepServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager sensors;
	private StepService service;

	@Before
	public void start() {
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// Added before the service is created, so the service finds an accelerometer to register
		// with.
		sensors.addSensor(accelerometer);
		// With the wall clock fixed here, the gaps between samples come only from idleFor in tilt.
		SystemClock.setCurrentTimeMillis(1700000000000L);
		service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
	}

	/** Waits afterMs on the looper's clock, then feeds gravity turned to the given angle. */
	private void tilt(long afterMs, double degrees, float g) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs));
		// x and y form a vector of length g at the given angle in the x-y plane; turns are
		// measured by this angle.
		float x = (float) Math.cos(Math.toRadians(degrees)) * g;
		float y = (float) Math.sin(Math.toRadians(degrees)) * g;
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {x, y, 0}).setTimestamp(0).build());
		// Joining every StepCountThread makes sure a counted step is finished before the idle and
		// the asserts.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof StepCountThread) {
				t.join();
			}
		}
		// Idle so anything the count posted to the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void turnCountsStepInNotificationAndBroadcast() throws Exception {
		tilt(0, 0, 9.8f);
		// A 90° turn 500 ms after the first sample is one step.
		tilt(500, 90, 9.8f);

		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		// Notification id 1 ends its text with the count.
		assertEquals("您的步数是：1", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.welvanex.inkcase.sport.RECEIVER", last.getAction());
		assertEquals(1, last.getIntExtra("count", 0));
	}

	@Test
	public void onlyTurnsOfTwentyDegreesOverFourHundredMsApartCount() throws Exception {
		tilt(0, 0, 9.8f);
		tilt(300, 90, 9.8f); // too soon: dropped, the reference stays at 0°
		// So the gap must be more than 400 ms; 401 is used for every accepted sample below.
		tilt(100, 90, 9.8f); // 400 ms after the last accepted sample: still dropped
		assertEquals(0, service.stepCount);
		tilt(401, 19.9, 9.8f); // accepted, under 20°
		assertEquals(0, service.stepCount);
		tilt(401, 40, 9.8f); // 20.1° from the last accepted sample
		assertEquals(1, service.stepCount);
		tilt(401, 220, 9.8f); // 180°
		assertEquals(2, service.stepCount);
		tilt(401, 0, 0f); // a zero vector has no angle
		tilt(401, 90, 9.8f);
		// The 90° sample after the zero vector does not count either, though it is 130° from the
		// last angled sample at 220°.
		assertEquals(2, service.stepCount);
	}
}
