/*
 * Counts steps from the accelerometer while the service runs. The sensor listener hands each
 * reading to processAcceleration, which compares its direction with the last kept reading. On a
 * turn of 20 degrees or more, it starts a StepCountThread that posts to StepHandler to count the
 * step. onStartCommand builds the notification before registering the listener, because the
 * handler writes into it.
 */
package com.welvanex.inkcase.sport.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;

import com.welvanex.inkcase.sport.R;

public class StepService extends Service {
	private SensorManager sensorManager;
	private Sensor stepSensor;
	float[] accelValues = new float[3];
	private float[] previousAccel;
	NotificationManager notificationManager;
	Notification notification;

	int stepCount = 0;

	private long lastStepTime;
	private long lastSampleTime;

	SensorEventListener sensorListener = new StepSensorListener(this);

	Handler stepHandler = new StepHandler(this);

	/**
	 * Angle between two 3-vectors in whole degrees, from acos of the dot product over the lengths:
	 * (1,0,0) and (1,1,0) give acos(1/1.414), which is 45. A zero vector makes 0/0, which is NaN,
	 * and the int cast turns that into 0, so it never counts as a step.
	 */
	private int angleBetween(float[] vector1, float[] vector2) {
		float dotVec = 0.0f;
		float xLen = 0.0f;
		float yLen = 0.0f;
		for (int i = 0; i < 3; i++) {
			dotVec = dotVec + (vector1[i] * vector2[i]);
			xLen = xLen + (vector1[i] * vector1[i]);
			yLen = yLen + (vector2[i] * vector2[i]);
		}
		return (int) (float) Math.toDegrees(Math.acos((double) (dotVec / ((float) Math
				.sqrt((double) xLen) * (float) Math.sqrt((double) yLen)))));
	}

	private void showStepNotification() {
		notification.icon = R.drawable.ic_sport_walking;
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.tickerText = "计步功能已经开启！";
		notification.tickerView = null;
		notification.setLatestEventInfo(StepService.this, "内容提示：", "您的步数为："
				+ stepCount, null);
		notificationManager.notify(1, notification);
	}

	protected void processAcceleration(float[] values) {
		lastSampleTime = System.currentTimeMillis();
		// Readings less than 400 ms after the last kept one are dropped entirely. lastStepTime
		// starts at 0, so the first reading passes and only seeds previousAccel. With a kept
		// reading at 0 ms, a reading at 200 ms is ignored, and one at 450 ms is compared with the
		// 0 ms one.
		if (lastSampleTime - lastStepTime > 400) {
			if (previousAccel == null) {
				previousAccel = new float[3];
				for (int i = 0; i < 3; i++) {
					previousAccel[i] = values[i];
				}
			} else {
				int angle = angleBetween(values, previousAccel);
				if (angle >= 20) {
					new StepCountThread(this).start();
				}
				for (int i = 0; i < 3; i++) {
					previousAccel[i] = values[i];
				}
			}

			lastStepTime = lastSampleTime;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(sensorListener);

		notificationManager.cancel(1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		showStepNotification();
		sensorManager.registerListener(sensorListener, stepSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		return super.onStartCommand(intent, flags, startId);
	}
}
