/*
 * Records one walking, running or cycling session from location fixes and shows its time,
 * distance, speed, calories and position in rows of the layout. The buttons drive a start, pause,
 * resume and stop cycle. Start resets every counter and schedules a one-second Timer task plus
 * location updates. The listener only stores the latest fix in lastLocation, and handleLocation
 * folds a fix into the running totals. Paused spans are summed into pausedDuration, so time and
 * average speed count active time only. Stop saves the session as a TrackRecord, while
 * sendToInkCase and buildResultJson throttle uploads and hand the figures with icon bitmaps to
 * SportImageGenerator.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.inkcase.sport.storage.PreferenceStore;
import com.welvanex.inkcase.sport.storage.SportDatabase;
import com.welvanex.inkcase.sport.storage.TrackRecord;
import com.welvanex.inkcase.sport.util.CyclingCalorieUtil;
import com.welvanex.inkcase.sport.util.LogUtil;
import com.welvanex.inkcase.sport.util.RunningCalorieUtil;
import com.welvanex.inkcase.sport.util.SportImageGenerator;
import com.welvanex.inkcase.sport.util.WalkingCalorieUtil;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动页面
 */
public class SportActivity extends Activity implements View.OnClickListener { 
	/**
	 * Replaced on start and resume and cancelled on stop, pause and destroy. A cancelled Timer
	 * cannot be scheduled again, so each start or resume needs a new instance.
	 */
	Timer timer;
	// ///////////////////////////////////////////////////
	LocationManager locationManager;
	/**
	 * Provider chosen in onCreate and passed to each requestLocationUpdates call.
	 */
	String locationProvider;

	/**
	 * Latest fix stored by the listener; resetState sets it to null, and it stays null until the
	 * next fix arrives.
	 */
	Location lastLocation;

	/**
	 * Wall-clock time of the last applied sample; while paused it holds the pause moment, so
	 * resume can measure the paused span.
	 */
	long lastUpdateTime = 0;
	/**
	 * Time the last upload was started by sendToInkCase, compared against sendInterval in whole
	 * seconds.
	 */
	long lastSendTime = 0;
	/**
	 * Seconds between uploads, read in onResume from the send_interval preference, default 5.
	 */
	int sendInterval = 0;

	/** 总距离 */
	float totalDistance = 0.0f;
	/** 当前速度(米/秒) */
	float currentSpeed = 0.0f;
	/** 最大速度 */
	double maxSpeed = 0.0f;
	/** 平均速度 */
	float averageSpeed = 0.0f;

	/**
	 * Kilocalories summed from one calorie util result per applied sample.
	 */
	float calories = 0.0f;
	/**
	 * Body weight passed to each calorie util; onResume reads it from preferences, default 60.0.
	 */
	float weight = 0.0f;
	
	// //////////////////////////////////////////////////
	double altitude = 0.0D;
	/**
	 * Last slope from updateIncline, floored at 0.01; the field starts at 0 but resetState sets
	 * 0.01.
	 */
	float incline = 0.0f;
	/**
	 * Meters covered since altitude was last sampled; cleared whenever a new slope is computed.
	 */
	float inclineDistance = 0.0f;
	/**
	 * Counts samples that carry a fix, for the every-sixth-sample check in updateIncline;
	 * resetState leaves it unchanged.
	 */
	int sampleCount = 0;
	// //////////////////////////////////////////////////
	boolean canSend = true;

	LinearLayout container;
	/**
	 * 0 is walking, 1 is running, and any other value is labelled cycling; calories are added only
	 * for 0, 1 and 2.
	 */
	int sportMode = 0;
	String sportType;
	/**
	 * Last formatted active time, reused as the "time" value in buildResultJson.
	 */
	String elapsedTime;

	@Override 
	public void onClick(View v) { 
		switch (v.getId()) { 
		case R.id.startBtn: 
			// Clears the totals and sets startTime, so the new session counts from this click.
			resetState();

			timer = new Timer();
			// Ticks at once and then every 1000 ms.
			timer.schedule(new SportTimerTask(this), 0, 1000);

			// Asks for fixes 1000 ms apart with no minimum distance, so standing still still
			// yields fixes.
			locationManager.requestLocationUpdates(locationProvider, 1000, 0.0f, locationListener);

			// During a session only pause and stop are usable.
			findViewById(R.id.startBtn).setEnabled(false);
			findViewById(R.id.resumeBtn).setEnabled(false);
			findViewById(R.id.pauseBtn).setEnabled(true);
			findViewById(R.id.stopBtn).setEnabled(true);
			break; 
		case R.id.stopBtn: 
			if (timer != null) {
				timer.cancel();
			}

			// Ends fixes only on stop; pause leaves them running, and the listener keeps
			// overwriting lastLocation. The record saved next narrows the coordinates to float and
			// uses this click as its end time.
			locationManager.removeUpdates(locationListener);
			
			// 持久化
			sportRecorder.insertRecord(new TrackRecord(sportMode, startTime, System.currentTimeMillis(), (float) startLatitude, (float) startLongitude, (float) latitude, (float) longitude, totalDistance, averageSpeed, calories));

			// After stop, start is the only enabled button; resume stays off.
			findViewById(R.id.startBtn).setEnabled(true);
			findViewById(R.id.resumeBtn).setEnabled(false);
			findViewById(R.id.pauseBtn).setEnabled(false);
			findViewById(R.id.stopBtn).setEnabled(false);
			break; 
		case R.id.pauseBtn:
			if (timer != null) {
				timer.cancel();
			}

			// Marks the pause moment, and resume adds now minus this to pausedDuration: a pause at
			// 10 000 ms and a resume at 25 000 ms exclude 15 000 ms from time and average speed.
			lastUpdateTime = System.currentTimeMillis(); 

			findViewById(R.id.startBtn).setEnabled(false);
			findViewById(R.id.resumeBtn).setEnabled(true);
			findViewById(R.id.pauseBtn).setEnabled(false);
			findViewById(R.id.stopBtn).setEnabled(true);

			break; 
		case R.id.resumeBtn: 
			pausedDuration += System.currentTimeMillis() - lastUpdateTime; 

			// Restarts the sample interval, so the first step after resume does not count the
			// paused span as one long step in the speed division.
			lastUpdateTime = System.currentTimeMillis();

			timer = new Timer();
			// Resume schedules SportBackupTimerTask, not SportTimerTask, on the new Timer.
			timer.schedule(new SportBackupTimerTask(this), 0, 1000);

			findViewById(R.id.startBtn).setEnabled(false);
			findViewById(R.id.resumeBtn).setEnabled(false);
			findViewById(R.id.pauseBtn).setEnabled(true);
			findViewById(R.id.stopBtn).setEnabled(true);

			break; 

		default: 
			break; 
		} 
	} 

	/**
	 * Session start; set in onCreate and again by resetState on start.
	 */
	long startTime = 0;
	/**
	 * Milliseconds spent paused in the current session.
	 */
	long pausedDuration;

	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport);
		// 得到LocationManager引用，用于获取设备位置
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// A missing "type" int reads as 0, which means walking.
		sportMode = getIntent().getExtras().getInt("type");
		if(sportMode == 0) {
			sportType = "Walking Time";
		} else if (sportMode == 1) {
			sportType = "Running Time";
		} else {
			sportType = "Cycling Time";
		}

		// 初始化数据库
		sportRecorder = new SportDatabase(this);

		// 查找到服务信息 
		Criteria criteria = new Criteria(); 
		criteria.setPowerRequirement(Criteria.POWER_HIGH);// 高耗电 
		criteria.setAccuracy(Criteria.ACCURACY_FINE);// 高精度 
		criteria.setAltitudeRequired(true);// 包含海拔
		criteria.setSpeedRequired(true);// 包含速度

		// With enabledOnly true this is null when no enabled provider is available; GPS then
		// stands in, whose fixes come once it is turned on.
		locationProvider = locationManager.getBestProvider(criteria, true);
		if (locationProvider == null) locationProvider = LocationManager.GPS_PROVIDER;
		LogUtil.logDebug(TAG, "Provider:" + locationProvider);
		
		container = (LinearLayout) findViewById(R.id.container);
		findViewById(R.id.startBtn).setOnClickListener(this);
		findViewById(R.id.stopBtn).setOnClickListener(this);
		findViewById(R.id.resumeBtn).setOnClickListener(this);
		findViewById(R.id.pauseBtn).setOnClickListener(this);
		findViewById(R.id.stopBtn).setEnabled(false);
		findViewById(R.id.resumeBtn).setEnabled(false);
		findViewById(R.id.pauseBtn).setEnabled(false);

		// Set before handleLocation(null) so the first display shows 00:00:00.
		startTime = System.currentTimeMillis();

		// firstFix is still false and no fix exists, so this goes through the display branch with
		// zero distance and fills every row before start is pressed.
		handleLocation(null);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.Inkcase.SEND_RESULT");

		resultReceiver = new SportSendResultReceiver(this);
		// Receives the send-result broadcast; onDestroy unregisters it.
		registerReceiver(resultReceiver, filter);
	}

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) { 
		// Inflate the menu; this adds items to the action bar if it is present. 
		getMenuInflater().inflate(R.menu.sport, menu); 
		return true; 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (resultReceiver != null) { 
			unregisterReceiver(resultReceiver);

			resultReceiver = null; 
		}

		sportRecorder.closeAll();

		// Null if start and resume were never pressed.
		if (timer != null) {
			timer.cancel();
		}

		// Stops fixes from reaching lastLocation once the activity is gone.
		locationManager.removeUpdates(locationListener);
	}

	private void resetState() {
		startTime = System.currentTimeMillis();
		lastUpdateTime = startTime;
		lastSendTime = startTime;

		totalDistance = 0.0f;
		currentSpeed = 0.0f;
		averageSpeed = 0.0f;
		maxSpeed = 0.0f;

		latitude = 0.0D;
		longitude = 0.0D;

		calories = 0.0f;
		// Begins at the same 0.01 floor updateIncline uses, so calories use it until the first
		// slope is computed.
		incline = 0.01f;
		inclineDistance = 0.0f;

		// The next fix becomes the start point; none of an earlier session is kept.
		lastLocation = null;
		firstFix = true;
		canSend = true;

		pausedDuration = 0L;
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {

		case R.id.action_settings: 
			// Coming back from SettingActivity runs onResume, which rereads weight, wheel diameter
			// and send interval.
			Intent intent = new Intent(SportActivity.this, SettingActivity.class);

			startActivity(intent);

			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 获取坡度
	 */
	private float updateIncline(Location location,float distance) {
		// Returned as it is when there is no fix.
		float incline = 0.01f;

		if (location != null) {
			inclineDistance += distance;
			// Runs on every sixth sample (sampleCount 5, 11, 17 and so on). The new incline is the
			// climb since the stored altitude over the distance covered since then, so 3 m up over
			// 60 m gives 0.05. Descents, level ground and no distance are floored to 0.01.
			if (sampleCount % 6 == 5) {
				double altitude = location.getAltitude();
				LogUtil.logDebug(TAG, "altitude:" + altitude);
				LogUtil.logDebug(TAG, "mAltitude:" + SportActivity.this.altitude);
				float sigIncline = inclineDistance > 0 ? (float) ((altitude - SportActivity.this.altitude) / inclineDistance) : 0.0f;

				// The new altitude becomes the base for the next window of six samples.
				SportActivity.this.altitude = altitude;
				LogUtil.logInfo(TAG, "incline:" + sigIncline);
				incline = sigIncline > 0.01f ? sigIncline : 0.01f;
				SportActivity.this.incline = incline;
				inclineDistance = 0.0f;
			}
			// Counted only when a fix is given.
			sampleCount++;
			// 未重新计算时沿用上一次的坡度
			incline = SportActivity.this.incline;
		}

		return incline;
	}

	private static final String TAG = "SportActivity";

	private String formatValue(double value, int decimalPlaces, String unit) {
		// Rounds to decimalPlaces through float: 3.14159 with 2 gives "3.14km", but 1.0
		// prints as "1.0km". Zero always prints "0.00" whatever the place count.
		double tens = Math.pow(10, decimalPlaces);

		float formatedValue = (float) ((Math.round(value * tens) * 1.0f) / tens);

		if (formatedValue == 0) {
			return "0.00" + unit;
		} else {
			return formatedValue + unit;
		}
	}

	/**
	 * Turns whole seconds into HH:MM:SS, so 3725 gives 01:02:05. A negative part clamps to 0, and
	 * hours of 100 or more print with all their digits.
	 */
	private String formatDuration(long duration) {
		String str = "";

		int hour = (int) (duration / 3600);
		if (hour < 0) {
			hour = 0;
		}
		int min = (int) ((duration % 3600) / 60);
		if (min < 0) {
			min = 0;
		}
		int second = (int) (duration - hour * 3600 - min * 60);
		if (second < 0) {
			second = 0;
		}

		if (hour < 10) {
			str += "0" + hour + ":";
		} else {
			str += hour + ":";
		}

		if (min < 10) {
			str += "0" + min + ":";
		} else {
			str += min + ":";
		}

		if (second < 10) {
			str += "0" + second;
		} else {
			str += second;
		}

		return str;
	}

	/**
	 * Start point, set by the first fix after start and saved in the TrackRecord on stop.
	 */
	double startLatitude = 0;
	double startLongitude = 0;

	/**
	 * Last applied position, which is also the origin of the next distance measurement.
	 */
	double latitude = 0;// 纬度
	double longitude = 0;// 经度

	/**
	 * resId names an included row that holds titleTV and contentTV views.
	 */
	private void showInfoRow(int resId, String title, String data) {
		View view = findViewById(resId);
		TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
		TextView dataTV = (TextView) view.findViewById(R.id.contentTV);
		titleTV.setText(title);
		dataTV.setText(data);
	}

	/**
	 * True only between resetState and the first non-null fix handled.
	 */
	boolean firstFix = false;
	
	void handleLocation(Location location) {
		long currentTime = System.currentTimeMillis();

		// Without a fix the previous point is reused, so the distance below is zero.
		double lat = latitude;
		double lng = longitude;

		// The first fix after start only sets the start point and the altitude baseline and shows
		// the time; no distance, speed or calories accrue, and lastUpdateTime is not moved.
		if (firstFix && location != null) {
			firstFix = false;

			latitude = location.getLatitude();
			longitude = location.getLongitude();

			startLatitude = latitude;
			startLongitude = longitude;

			altitude = location.getAltitude();

			showInfoRow(R.id.timeLinear, "Time", formatDuration((currentTime - startTime) / 1000));
		} else {
			if (location != null) {
				lat = location.getLatitude();
				lng = location.getLongitude();
			}
			
			float[] results = new float[3];
			// results[0] is the distance in meters between the last applied point and this one.
			android.location.Location.distanceBetween(latitude, longitude, lat, lng, results);
			LogUtil.logInfo(TAG, "" + results);

			LogUtil.logInfo(TAG, "currentTime - mLastTime:" + (currentTime - lastUpdateTime));
			// 间隔
			if ((currentTime - lastUpdateTime) >= 900) {
				totalDistance += results[0];

				// A step under one meter is only logged; it still counts toward the totals.
				if(results[0] < 1) {
					LogUtil.logError(TAG, "currentTime - mLastTime:" + (currentTime - lastUpdateTime));
					LogUtil.logError(TAG, "results[0]:" + results[0]);
				}
				// 当前速度（米/秒）
				currentSpeed = results[0] / (((currentTime - lastUpdateTime) * 1.0f) / 1000.0f);
				// 最大速度
				maxSpeed = currentSpeed > maxSpeed ? currentSpeed : maxSpeed;

				// Divides by the active time, as displayed: paused spans are left out.
				averageSpeed = totalDistance / (((currentTime - startTime - pausedDuration) * 1.0f) / 1000.0f);

				// Speed above is the step distance over the step time, so 4 m over 1000 ms gives 4
				// m/s; the calorie utils get it times 60, in meters per minute.
				float iIncline = updateIncline(location, results[0]);

				// Each of modes 0, 1 and 2 calls its own calorie util with the step's whole
				// seconds; any other mode adds none.
				if (sportMode == 1) {
					// 跑步
					float sigCal = RunningCalorieUtil.calculateRunningCalories((int) ((currentTime - lastUpdateTime) / 1000), currentSpeed * 60, iIncline, weight);

					calories += sigCal;
				} else if (sportMode == 0) {
					float sigCal = WalkingCalorieUtil.calculateWalkingCalories(currentSpeed * 60, (int) ((currentTime - lastUpdateTime) / 1000), iIncline, weight);

					calories += sigCal;
				} else if(sportMode == 2) {
					// 骑车
					float sigCal = CyclingCalorieUtil.calculateCyclingCalories((int) ((currentTime - lastUpdateTime) / 1000), weight, 0.6f, ((results[0] * 60) / (wheelDiameter * 3.1415925f)));
					
					// The wheel input above is the step distance over the wheel circumference,
					// times 60: with 0.7 m, 4.4 m is about 2 turns, giving about 120.
					calories += sigCal;
				}
			}

			// Active time leaves out paused spans: 95 000 ms since start with 15 000 ms paused
			// shows 00:01:20.
			long elapsedDuration = currentTime - startTime - pausedDuration;
			elapsedTime = formatDuration(elapsedDuration / 1000);
			showInfoRow(R.id.timeLinear, "Time", elapsedTime);
			// Meters are shown as kilometers with two places.
			showInfoRow(R.id.distanceLinear, "Distance", formatValue(totalDistance / 1000.0f, 2, "km"));

			showInfoRow(R.id.caloriesLinear, "Calories", formatValue(calories, 2, "kcal"));
			showInfoRow(R.id.speedLinear, "Speed", formatValue(currentSpeed, 2, "m/s"));
			showInfoRow(R.id.speedAverageLinear, "Average Speed", formatValue(averageSpeed, 2, "m/s"));

			// Position is shown to three decimal places; zero prints as 0.00.
			showInfoRow(R.id.latitudeLinear, "Latitude", formatValue(lat, 3, ""));
			showInfoRow(R.id.longitudeLinear, "Longitude", formatValue(lng, 3, ""));

			// The new point becomes the origin for the next step whether or not the 900 ms check
			// passed.
			latitude = lat;
			longitude = lng;

			lastUpdateTime = currentTime;
		}

	}

	/**
	 * One instance for the activity's life; onClick and onDestroy add and remove this same object.
	 */
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// 更新当前设备的位置信息: kept for the timer tick that applies it, so a paused session takes none
			lastLocation = location;
		}

		// Provider state changes are ignored.
		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	SportSendResultReceiver resultReceiver; 
	/**
	 * Opened in onCreate and closed in onDestroy; stop inserts one record into it per session.
	 */
	SportDatabase sportRecorder;

	// /////////////////////////////////////////////////////
	float wheelDiameter;

	@Override
	protected void onResume() {
		super.onResume();

		// Preferences are stored as strings; a value that is not a number throws
		// NumberFormatException here.
		weight = Float.parseFloat(PreferenceStore.getInstance(this).getString("weight", "60.0"));// 体重
		// Default 0.7, used only in the cycling calorie step.
		wheelDiameter = Float.parseFloat(PreferenceStore.getInstance(this).getString("wheel_diameter", "0.7"));
		// Read from the default SharedPreferences, unlike the two values above, which go through
		// PreferenceStore.
		sendInterval = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("send_interval", "5"));

		LogUtil.logDebug(TAG, "onResume() weight" + weight);
		LogUtil.logDebug(TAG, "onResume() wheel_diameter" + wheelDiameter);
		LogUtil.logDebug(TAG, "onResume() sendInterval" + sendInterval);
	}

	final void sendToInkCase() {
		LogUtil.logDebug(TAG, "----------++++++++++sendToInkCase");

		long currentTime = System.currentTimeMillis();
		// Whole seconds by integer division: with an interval of 5, 4 999 ms gives 4 and nothing
		// is sent.
		if ((currentTime - lastSendTime) / 1000 >= sendInterval) {
			// Once cleared here, only resetState in this class sets canSend back to true.
			if (canSend) {
				canSend = false;
				new SportUploadThread(this).start();
				// lastSendTime moves only when an upload actually starts.
				lastSendTime = currentTime;
			}
		}
	}

	Handler handler = new SportUpdateHandler(this);

	/**
	 * Collects the current figures as strings without units plus the icon bitmaps, and returns the
	 * string that saveSportImage gives back.
	 */
	final String buildResultJson() {

		JSONObject jsonObject = new JSONObject();

		try { 
			jsonObject.put("sportType", sportType);
			jsonObject.put("time", elapsedTime);
			// Current speed stays in m/s, while average and highest speed are turned into km/h:
			// 2.5 m/s times 3.6 gives 9.0.
			jsonObject.put("speed", formatValue(currentSpeed, 2, ""));
			jsonObject.put("avgSpeed", formatValue(averageSpeed * 3.6, 2, ""));
			// Meters divided by 1000 give kilometers.
			jsonObject.put("distance", formatValue(totalDistance / 1000, 2, ""));
			jsonObject.put("highestSpeed", formatValue(maxSpeed * 3.6, 2, ""));
			jsonObject.put("calories", formatValue(calories, 2, "")); 
			// SportImageGenerator draws these icons and cannot draw a missing one
			Bitmap time = BitmapFactory.decodeResource(getResources(), R.drawable.time);
			// The same decoded bitmap is stored under two keys.
			jsonObject.put("topbitmap", time);
			jsonObject.put("bitmaptime", time);
			jsonObject.put("bitmapdisttance", BitmapFactory.decodeResource(getResources(), R.drawable.distance));
			jsonObject.put("bitmapkalories", BitmapFactory.decodeResource(getResources(), R.drawable.kalories));
			jsonObject.put("bitmapaverage_speed", BitmapFactory.decodeResource(getResources(), R.drawable.average_speed));
			jsonObject.put("bitmashunshi", BitmapFactory.decodeResource(getResources(), R.drawable.shunshi));
		} catch (JSONException e) { 
			// On a JSONException the keys added so far are still passed on.
			e.printStackTrace(); 
		} 

		return SportImageGenerator.saveSportImage(this, jsonObject);
	}

}
