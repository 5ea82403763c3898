/*
 * Background service that tracks a GPS workout. onStartCommand restores running totals from the
 * start intent, records the starting point and starts a one-second timer. Each GpsTimerTask tick
 * posts to GpsHandler, which reads and updates the package-visible fields below and broadcasts
 * them. The LocationTracker is built in onCreate before any start, and onDestroy stops tracking
 * and cancels the timer.
 */
package com.welvanex.inkcase.sport.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import com.welvanex.inkcase.sport.util.LocationTracker;

import java.util.Timer;

public class GpsService extends Service {
	LocationTracker locationHelper = null;
	/**
	 * Seconds that had a GPS fix, advanced by the handler and restored from the "time" extra on
	 * start.
	 */
	int time = 0;
	/**
	 * Start point of the next distance sample; it stays 0,0 when no fix existed at start.
	 */
	double latitude = 0;
	double longitude = 0;
	Location location;//当前位置
	float distance = 0;//距离
	float speed = 0;//速度
	private float spareFloat = 0;
	float avgSpeed = 0;//平均速度
	float calories;//消耗的卡路里
	private int locationStatus = 0;//GPS状态

	int gpsFixCount = 0;//GPS是否已定位，1为已定位
	private Timer timer;

	LocationManager locationManager = null;

	Handler handler = new GpsHandler(this);
	private LocationListener locationListener = new GpsLocationListener(this);
    //计算两点间距
	public float distanceMeters(double sLatitude, double sLongtitude,
			double dLatitude, double dLongtitude) {
		// Location.distanceBetween writes the distance in meters to result[0] and bearings after
		// it, so only that slot is returned.
		float[] result = new float[3];
		Location.distanceBetween(sLatitude, sLongtitude, dLatitude, dLongtitude,
				result);
		return result[0];
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationHelper = new LocationTracker(this);
		location = locationHelper.getLastLocation();
	}

	@Override
	public void onDestroy() {
		if (locationHelper != null) {
			locationHelper.stopTracking();
			locationHelper = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after the system killed the service brings no intent, and so no totals.
		if (intent != null) {
			time = intent.getIntExtra("time", 0);
			calories = intent.getFloatExtra("totalCalories", 0);
			distance = intent.getFloatExtra("totalDistance", 0);
		}

		location = locationHelper.getLastLocation();// 获得当前数据
		if (location != null) {
			latitude = location.getLatitude();// 纬度
			longitude = location.getLongitude();// 经度
		} else {
			// 2 marks that no fix was available when tracking started.
			locationStatus = 2;
		}

		// A repeated start replaces the running timer, so ticks never double.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new GpsTimerTask(this), 0, 1000);
		return super.onStartCommand(intent, flags, startId);
	}

}
