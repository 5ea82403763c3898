/*
 * Runs one workout session screen: it restores saved counters and the chosen sport from the
 * "Sportinfo" preferences, watches location, and takes broadcasts from a GPS data receiver and a
 * send-result receiver. Dragging the seek bar to any nonzero value starts GpsService and sets
 * progressState to 1. Dragging it back below 100 stops the service, records pausedAt and opens a
 * paused dialog whose save, delete and resume buttons go to helper listeners. onDestroy folds the
 * last paused span into elapsedSeconds and writes the broadcast figures back to the same
 * preferences, which onCreate reloads only when "memorytrue" is 1. Fields without a modifier are
 * package-visible, and each helper handler, listener, receiver and thread is given this activity.
 */
package com.welvanex.inkcase.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welvanex.inkcase.sport.listener.ActivityResultListener;
import com.welvanex.inkcase.sport.service.GpsService;
import com.welvanex.inkcase.sport.util.LocationTracker;
import com.welvanex.inkcase.sport.util.SportImageGenerator;
import com.welvanex.inkcase.sport.widget.MyDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own long-click listener for the calories and distance tiles, its own slider
 * listener, and the receiver of results that a tab host forwards through onTabActivityResult.
 */
public class SessionActivity extends Activity implements View.OnLongClickListener, SeekBar.OnSeekBarChangeListener,ActivityResultListener{
	LocationManager locationManager;
	private String screenId;
	private SessionDataReceiver gpsReceiver;
	ImageView topImage;
	TextView timeText;
	private TextView distanceUnitText;
	private TextView pauseText;
	private TextView startText;
	private SeekBar progressSeekBar;
	private TextView sportNameText;
	private ImageView sportImage;
	private TextView topTextView;
	TextView durationValue;
	TextView distanceValue;
	TextView avgSpeedValue;
	TextView paceValue;
	TextView caloriesValue;
	private LinearLayout caloriesLayout;
	private LinearLayout distanceLayout;
	private Location lastLocation;
	private ImageView leftImage;
	private ImageView rightImage;
	String stopTimeString;
	private RelativeLayout sportTypeLayout;
	private LocationTracker locationTracker = null;
	SendResultReceiver resultReceiver;
	
	private Timer timer;
	long startTime;
	long savedTime;
	private long pausedAt;
	long lastUpdateTime = 0;
	long lastUploadTime = 0;
	long resumeTime = 0;
	String startTimeString;
	private long lastBackPress = 0;

	/**
	 * Set to false when the session is paused from the slider.
	 */
	boolean sessionActive = false;
	boolean paceReset = true;
	boolean serviceRunning = true;
	private String sportName = "";
	String sessionTime;

	private int sportMode = 1;

	int sportType = 0;
	int targetType = 0;
	String targetValue = "";
	/**
	 * Gate for scheduleUpload: while false, no save thread is started.
	 */
	boolean canSend = true;
	/**
	 * Slider state: 0 means stopped and 1 means running. onStopTrackingTouch uses it to tell a
	 * start drag from a stop drag.
	 */
	int progressState =0;

	float totalCalories = 0;
	double distanceTemp = 0;
	float sessionSpeed = 0;
	float avgSpeedTemp = 0;
	float bestPace = 0;
	float averageSpeed =0;
	
	double distanceTotal;
	double distanceTargetValue;

	long elapsedSeconds;
	double sessionDistance;

	float totalDistance = 0;
	float speed = 0;
	float totalEnergy = 0;
	int caloriesTargetTime;
	long currentTime;
	int distanceTargetTime;
	long lastTick;
	int elapsedTime;
	float avgSpeed = 0;
	double caloriesTargetValue;
	double altitudeTemp = 0;
	double speedTemp = 0;
	/**
	 * When true, the next start passes the current time, calories and distance to GpsService as
	 * extras, and the flag is then cleared.
	 */
	boolean resumeFromService = false;
	double lastLatitude = 0;
	double lastLongitude = 0;

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	// A point in any locale: the summary reads these figures back with Double.valueOf.
	DecimalFormat distanceFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
	String locationProvider;

	int topDisplayMode = 1;//top display mode: 1-duration, 2-calories, 3-distance
	LinearLayout gpsToastLayout;
	LinearLayout caloriesDistanceLayout;
	LinearLayout threeLinesLayout;

	int pauseCount = 0;
	int resumeCount = 0;

	Handler handler = new SessionTickHandler(this);
	/**
	 * Each listener object gets this activity, so its callbacks can reach the fields above.
	 */
	@SuppressLint("ResourceAsColor")
	LocationListener locationListener = new SessionLocationListener(this);
	GpsStatus.Listener gpsStatusListener = new SessionGpsStatusListener(this);
	
	/**
	 * Builds zero-padded HH:mm:ss text, for example 3725 gives hour 1, minute 2, second 5, which
	 * prints as "01:02:05". A negative input clamps every part to 0, and hours of 100 or more
	 * print with three or more digits.
	 */
	final String formatElapsed(long elapsed) {
		String str = "";
		int hour = (int)(elapsed/3600);
		if(hour < 0) hour = 0;
		int minute = (int) (elapsed%3600/60);
		if(minute <0 ) minute = 0;
		int second = (int)(elapsed - hour*3600 - minute *60);
		if(second < 0) second = 0;
		if(hour < 10)
			str += "0"+hour+":";
		else
			str += hour+":";
		if(minute<10)
			str += "0"+minute+":";
		else
			str += minute+":";
		if(second < 10)
			str += "0"+second;
		else
			str += second;
		return str;
	}
	
	/**
	 * Subtracts the parsed midnight from the parsed text in the same default time zone, so the
	 * zone offset cancels: "01:02:05" gives 3725 seconds. If the text fails to parse, the stack
	 * trace is printed and the subtraction then throws NullPointerException, so callers must pass
	 * well-formed text.
	 */
	static long parseDuration(String text) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date time = null;
		Date midnight = null;
		try {
			time = sdf.parse(text);
			midnight = sdf.parse("00:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    long diff = time.getTime() - midnight.getTime();
		return diff/1000;
	}

	/**
	 * Asks for a fine-accuracy provider that may use high power and needs no altitude or bearing.
	 * The provider it picks is read only at the later getLastKnownLocation call in onCreate.
	 */
	private void chooseProvider() {
		Criteria cri = new Criteria();
		cri.setPowerRequirement(Criteria.POWER_HIGH);
		cri.setAccuracy(Criteria.ACCURACY_FINE);
		cri.setAltitudeRequired(false);
		cri.setBearingRequired(false);
		// With enabledOnly true, getBestProvider returns null when no enabled provider fits the
		// criteria; GPS then stands in, which has no last fix while it is off.
		locationProvider = locationManager.getBestProvider(cri, true);
		if (locationProvider == null) locationProvider = LocationManager.GPS_PROVIDER;
	}



	/**
	 * Decodes five drawables, packs the session figures and those bitmaps into one JSONObject, and
	 * returns whatever String SportImageGenerator.saveSportImage gives back. The bitmaps are
	 * stored as objects, so the JSON is for in-process use by the generator.
	 */
	final String buildShareJson() {
		JSONObject sport = new JSONObject();
		
		Bitmap bitmapdistance = BitmapFactory.decodeResource(getResources(), R.drawable.distance); 
		Bitmap bitmaptime = BitmapFactory.decodeResource(getResources(), R.drawable.time);
		Bitmap bitmapkalories = BitmapFactory.decodeResource(getResources(), R.drawable.kalories);
		Bitmap bitmapaverage_speed = BitmapFactory.decodeResource(getResources(), R.drawable.average_speed);
		Bitmap bitmapshunshi = BitmapFactory.decodeResource(getResources(), R.drawable.shunshi);
		
		try {
			String sport_type = "";

			// A sportType outside 1 to 3 leaves the type label as an empty string.
			switch(sportType) {
			case 1:
						sport_type = "WALKING";
					break;
			case 2:
						sport_type = "RUNNING";
					break;
			case 3: 	sport_type = "CYCLING";
					break;
			}
			
			Bitmap bitmap = null;
			String top_value = "";		
			String top_compaly = "";
			// The speed entry is read from the pace view's text, so it matches what the screen
			// shows at the moment of the call.
			String speed_value = paceValue.getText().toString();
			String distance_value = distanceValue.getText().toString();
			// totalEnergy is formatted as shown on the page.
			String calories_value = distanceFormat.format(totalEnergy);
			// elapsedTime is widened to long here. It is the same counter that onDestroy saves
			// under "inttemp".
			String time = formatElapsed(elapsedTime);

			// A topDisplayMode outside 1 to 3 leaves the top bitmap null and both top strings
			// empty.
			switch(topDisplayMode) {
			case 1://duration
						top_compaly = "Duration";
						top_value = time;
						bitmap = bitmaptime;
						break;
			case 2://kalories
						top_compaly = "Calories";
						top_value = calories_value;
						bitmap = bitmapkalories;
						break;
			case 3://distance
						top_compaly = "Distance";
						top_value = distance_value;
						bitmap = bitmapdistance;
						break;
			}
			
			// Records the wall-clock time the image is built, on a 12-hour clock with an AM/PM
			// marker from the default locale.
			final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");   	
			String nowTime= sdf.format(Calendar.getInstance().getTime());  

			sport.put("sportType", sport_type);
			sport.put("time", time);
			sport.put("speed", speed_value);
			sport.put("avgSpeed", avgSpeedValue.getText());
			sport.put("distance", distance_value);
			sport.put("highestSpeed", 1.1);
			sport.put("calories", calories_value);
			sport.put("nowtime", nowTime);
			sport.put("topbitmap",bitmap);			
			sport.put("topvalue", top_value);
			sport.put("topcompation", top_compaly);
			sport.put("bitmapdisttance",bitmapdistance);
			sport.put("bitmaptime",bitmaptime);
			sport.put("bitmapkalories",bitmapkalories);
			sport.put("bitmapaverage_speed",bitmapaverage_speed);
			sport.put("bitmashunshi",bitmapshunshi);
			sport.put("inkcaseScreen", screenId);
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		return SportImageGenerator.saveSportImage(this, sport);
	}

	/**
	 * Starts a save thread only when elapsedTime is a multiple of 10 (0 included) and canSend is
	 * true. canSend is cleared here, so no further thread starts from this method until other
	 * code sets it back.
	 */
	final void scheduleUpload() {
		// now is used only to record lastUploadTime when a thread actually starts.
		long now = System.currentTimeMillis();
		
		if (elapsedTime % 10 == 0 && canSend) {
			canSend = false;
			new SessionSaveThread(SessionActivity.this).start();
			lastUploadTime = now;
		}
	}

	/**
	 * OK and Cancel each get their own listener that holds this activity. Nothing is removed here.
	 */
	protected void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Would you want to delete this record in sports?");
		builder.setPositiveButton("OK", new SessionExitDialogListener(this));
		builder.setNegativeButton("Cancel", new SessionDialogCancelListener(this));
		builder.create().show();
	}

	/**
	 * Only result code 11, which the summary returns when saved or deleted, clears the session;
	 * every other code is ignored.
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// The summary answers 11 with no data; the calorie editor's 11 carries numhundred.
		if(resultCode == 11 && data == null) {

			resetSession();

		}
	}

	/**
	 * Exit needs two back presses less than 2000 ms apart; the first only shows a short toast
	 * and records the time. Clearing "memorytrue" to 0 stops the next
	 * onCreate from restoring the saved counters.
	 */
	public void handleBackPress() {
		long currentTime = System.currentTimeMillis();
		// On the first press, lastBackPress is still 0, so the gap is huge and only the toast
		// shows.
		if (currentTime - lastBackPress > 2000) {
			Toast.makeText(SessionActivity.this, getResources().getString(R.string.exit_app),Toast.LENGTH_SHORT).show();
			lastBackPress = System.currentTimeMillis();
		} else {
			SharedPreferences sp  = getSharedPreferences("Sportinfo", Context.MODE_PRIVATE); 
			Editor editor=sp.edit();
			editor.putInt("memorytrue", 0);
			// commit writes synchronously, so the cleared flag is stored before finish runs.
			editor.commit();
			finish();
		}
	}
	/**
	 * Clears the displayed counters, the broadcast figures onDestroy saves and savedTime but leaves
	 * pausedAt and resumeTime unchanged.
	 */
	protected void resetSession() {
		totalEnergy = 0;
		totalDistance = 0;
		elapsedTime = 0;
		avgSpeed = 0;
		sessionDistance = 0;
   		sessionSpeed = 0;
		avgSpeedTemp = 0;
		elapsedSeconds = 0;
		distanceTotal = 0;
		totalCalories =0;
		avgSpeedValue.setText("0.00");
		paceValue.setText("0.00");
		durationValue.setText("00:00:00");
		
		caloriesValue.setText("0.00");
		distanceValue.setText("0.00");
		timeText.setText("00:00:00");
		savedTime = 0;
		
		// Each of the four value views is set back to the black color resource, whatever color it
		// had before.
		avgSpeedValue.setTextColor(getResources().getColor(R.color.black));
		caloriesValue.setTextColor(getResources().getColor(R.color.black));
		distanceValue.setTextColor(getResources().getColor(R.color.black));
		durationValue.setTextColor(getResources().getColor(R.color.black));
		
	}

	/**
	 * Only passes results on to super. No request code is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        
        locationTracker = new LocationTracker(this);
        gpsReceiver = new SessionDataReceiver(this);
    	IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.welvanex.inkcase.sport.RECEIVER");
		// Registered first in onCreate. onDestroy unregisters both receivers.
		registerReceiver(gpsReceiver, intentFilter);
		final SharedPreferences sportInfo  = getSharedPreferences("Sportinfo", Context.MODE_PRIVATE); 
		final Editor editor=sportInfo.edit();
									if(sportInfo.getString("inkcaseScreen", "") != null) {
										screenId = sportInfo.getString("inkcaseScreen", "");
									}

									// On the first run "count" is not yet "100", so this seeds
									// "sessionFirst", "count" and a default sport type of "1".
									// Later runs skip the block.
									if (!sportInfo.getString("count", "").equals("100")) {
										editor.putString("sessionFirst", "First");
										editor.putString("count", "100");
										editor.putString("sporttype", "1");
										editor.commit();
									}
										// Integer.valueOf throws NumberFormatException unless
										// "sporttype" holds an integer string. The seeding above
										// ensures one is there after the first run.
										sportType = Integer.valueOf(sportInfo.getString("sporttype", ""));
										System.out.println("sporttype----------------------->"+sportType);
									
									// With a stored nonzero Targettype, the target value defaults
									// to "1". Otherwise the next read keeps "" when no Targetvalue
									// is stored.
									if (sportInfo.getInt("Targettype", 0) != 0) {
										targetType = sportInfo.getInt("Targettype", 0);
										targetValue = sportInfo.getString("Targetvalue", "1"); 
									}
									targetValue = sportInfo.getString("Targetvalue", targetValue); 
									System.out.println("sporttype--------------->"+sportType);
									sportNameText = (TextView) this.findViewById(R.id.textview_Running);	
									sportImage =(ImageView)this.findViewById(R.id.imageview_running); 
									topImage = (ImageView) findViewById(R.id.top_image);
									topTextView = (TextView) findViewById(R.id.top_textview);
									caloriesLayout = (LinearLayout) findViewById(R.id.relative_Calories);
									caloriesLayout.setOnLongClickListener(this);
									distanceLayout = (LinearLayout) findViewById(R.id.relative_Distance);
									distanceLayout.setOnLongClickListener(this);
									gpsToastLayout = (LinearLayout) findViewById(R.id.linearlayout_gpstoast);
									caloriesDistanceLayout = (LinearLayout) findViewById(R.id.relative_calories_distance);
									threeLinesLayout = (LinearLayout) findViewById(R.id.three_lines);
									// Any other sportType keeps the layout's own text and image
									// and leaves sportName as "".
									switch(sportType) {
									case 1:	
												sportNameText.setText("Walking");
												sportImage.setImageResource(R.drawable.ic_sport_walking);
												sportName = "Walking";
									  break;
									case 2:	
												sportNameText.setText("Running");
												sportImage.setImageResource(R.drawable.ic_sport_running);
												sportName = "Running";
									  break;
									  
									case 3:	
												sportNameText.setText("Cycling");
												sportImage.setImageResource(R.drawable.ic_sport_cycling);
												sportName = "Cycling";
									  break;
									}
									
		
        // Get the location manager
        System.out.println("SessionActivity------------>onCreat()");
        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启，如果没有则开启
		if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{				
			// Opens the system location settings without waiting: onCreate carries on at once,
			// with GPS still off.
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);    
            startActivityForResult(intent, 1);  	        
		}
		chooseProvider();
		// The network provider's last fix seeds lastLatitude and lastLongitude. Updates with 0 ms
		// and 0 m minimums send every network fix to locationListener.
		lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,0, locationListener);
		if(lastLocation != null) {
			System.out.println("-------------->gps\u951f\u65a4\u62f7\u951f\u811a\u53f7\u5e2e\u62f7\u951f\u65a4\u62f7");
			lastLatitude = lastLocation.getLatitude();
			System.out.println("mLastLatitude------->"+lastLatitude);
			lastLongitude = lastLocation.getLongitude();
			System.out.println("mLastLongitude------->"+lastLongitude);
		} else {
			System.out.println("-------------->gps\u6ca1\u951f\u65a4\u62f7\u951f\u811a\u53f7\u5e2e\u62f7\u951f\u65a4\u62f7");
		}
		// Replaces the network fix with the chosen provider's last fix, which may be null.
		// lastLatitude and lastLongitude keep the network values.
		lastLocation = locationManager.getLastKnownLocation(locationProvider);
        //progressSeekBar:
		progressSeekBar = (SeekBar) this.findViewById(R.id.seekbar);
		// Only the ends matter: onStopTrackingTouch snaps the thumb to 100 for running or 0 for
		// stopped.
		progressSeekBar.setMax(100);
		progressSeekBar.setOnSeekBarChangeListener(this);
		
		        
		pauseText =(TextView)findViewById(R.id.textView_pause);
		startText=(TextView)findViewById(R.id.textView_start);

		// The first onCreate after seeding only clears the flag. Later ones restore the running
		// look and progressState 1 when "progressopen" is "open", but no service is started here.
		if (sportInfo.getString("sessionFirst", "").equals("First")) {
			editor.putString("sessionFirst", "");
			editor.commit();
		} else {
			if (sportInfo.getString("progressopen", "").equals("open")) {
				progressSeekBar.setProgress(100);
				progressState = 1;
				pauseText.setVisibility(View.VISIBLE);
				startText.setVisibility(View.GONE);
			}	
		}
		timeText = (TextView) this.findViewById(R.id.time);
		caloriesValue = (TextView)findViewById(R.id.text_calories_value);
		distanceValue = (TextView)findViewById(R.id.text_distance_value);
		distanceUnitText = (TextView) this.findViewById(R.id.text_distance_compaly);
		durationValue = (TextView)findViewById(R.id.text_duration_value);
		sportTypeLayout =(RelativeLayout) findViewById(R.id.sport_type_relative);
		sportTypeLayout.setOnClickListener(new SessionResetClickListener(this));
		
		paceValue = (TextView)findViewById(R.id.text_pace_value);
		avgSpeedValue = (TextView)findViewById(R.id.text_avg_value);
		
		// A missing key reads as 2 and skips the restore. Setting it to 0 afterwards makes a
		// stored 1 restore only once.
		if (sportInfo.getInt("memorytrue", 2)==1) {
			sessionTime = formatElapsed(sportInfo.getLong("inttemp", 0));
			elapsedSeconds = sportInfo.getLong("inttemp", 0);
			timeText.setText(sessionTime);
			durationValue.setText(sessionTime);
			// This formatter uses the default locale's symbols, unlike distanceFormat, and its
			// default half-even rounding turns 3.456 into "3.46".
			DecimalFormat df = new DecimalFormat("#0.00");
			totalCalories = sportInfo.getFloat("mCalories", totalCalories);
			caloriesValue.setText(String.valueOf(df.format(totalCalories)));
			
			// "DistanceTotal" is already in kilometres, since onDestroy divides before saving.
			distanceTotal = sportInfo.getFloat("DistanceTotal", (float) distanceTotal);
			distanceValue.setText(String.valueOf(df.format(distanceTotal)));
			
			averageSpeed = sportInfo.getFloat("mAverageSpeed", averageSpeed);
			avgSpeedValue.setText(String.valueOf(df.format(averageSpeed)));
			System.out.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7***********>"+sportInfo.getInt("memorytrue", 2));
			editor.putInt("memorytrue", 0);
			editor.commit();
}

		leftImage = (ImageView)findViewById(R.id.image_left_session);
		// The left and right images each get their own listener that holds this activity.
		leftImage.setOnClickListener(new SessionModeToggleListener(this));
		rightImage = (ImageView)findViewById(R.id.image_right_session);
		rightImage.setOnClickListener(new SessionModeToggleDebugListener(this));

		System.out.println("-------------------------------------"+lastLocation);
		
		// A second receiver for the send-result action. It is unregistered in onDestroy along with
		// the data receiver.
		IntentFilter resultFilter = new IntentFilter();
		resultFilter.addAction("com.Inkcase.SEND_RESULT");
		resultReceiver = new SendResultReceiver(this);
		this.registerReceiver(resultReceiver, resultFilter);
    }

    @Override
    protected void onDestroy() {
    	// Both receivers are unregistered before anything else, so no broadcast reaches the
    	// activity while it tears down.
    	unregisterReceiver(gpsReceiver);
    	unregisterReceiver(resultReceiver);
        super.onDestroy();
        locationManager.removeUpdates(locationListener);
        locationManager.removeGpsStatusListener(gpsStatusListener);
        locationTracker.stopTracking();
        if (timer != null) {
        	timer.cancel();
        } 
    	// Adds the last paused span in whole seconds: pausedAt 125000 ms with resumeTime 5000 ms
    	// adds 120. With neither set, both are 0 and nothing is added.
    	elapsedSeconds = elapsedSeconds + (pausedAt - resumeTime)/1000;
		SharedPreferences sp  = getSharedPreferences("Sportinfo", Context.MODE_PRIVATE); 
		Editor editor=sp.edit();
		// Saves the figures GpsService last broadcast, the distance in km as shown.
		editor.putFloat("mCalories", totalEnergy);
		// For example, 2500 becomes 2.5 in the stored value.
		editor.putFloat("DistanceTotal", totalDistance / 1000);
		editor.putLong("inttemp", elapsedTime);
		editor.putFloat("mAverageSpeed", avgSpeed);
		editor.commit();
		System.out.println("Sessionactivity----------------->onDestroy"+sp.getFloat("DistanceTotal", 1));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Every back key-down goes through the two-press exit check.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		handleBackPress();
    	}
    	// Returns false for every key, so no key is reported as consumed here.
    	return false;
    }

	@Override
	public boolean onLongClick(View v) {
		// Both editors open through getParent(), so this activity must have a parent activity.
		// Both use request code 1, and 11 is the code onTabActivityResult acts on.
		Intent intent =null;
		switch (v.getId()) {
		case R.id.relative_Calories: 
				intent = new Intent(SessionActivity.this, CalorieshaveActivity.class);
				intent.putExtra("oldcalories", "00.0");
				getParent().startActivityForResult(intent, 1);
				
			break;
		case R.id.relative_Distance:
				intent = new Intent(SessionActivity.this, NumberhaveActivity .class);
				intent.putExtra("type", "2");
				intent.putExtra("oldDistance", "00.0");
				getParent().startActivityForResult(intent, 1);
				
				
			break;
		}
		// The long click is not reported as consumed.
		return false;
	}
	/**
	 * Left empty: slider moves take effect only when the touch ends.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Session---------------->onresume");
	}
	
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * The start test runs first and snaps progress to 100. That makes the stop test below fail in
	 * the same call. For example, a release at 40 while stopped only starts, and a later release
	 * at 70 while running only pauses.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		System.out.println("progeresscount---------------->"+progressState);
		if( seekBar.getProgress() >0 && progressState == 0) {
			seekBar.setProgress(100);
			Intent serviceIntent = new Intent(SessionActivity.this, GpsService.class);	
			// Passes the counters kept from the previous run so the service can continue from
			// them. The flag is cleared so a later start does not resend them.
			if(resumeFromService) {
				serviceIntent.putExtra("time", elapsedTime);
				serviceIntent.putExtra("totalCalories", totalEnergy);
				serviceIntent.putExtra("totalDistance", totalDistance);
				resumeFromService = false;
			}
			startService(serviceIntent);
			serviceRunning = true;
			// The GPS status listener is added only while running. The pause path and onDestroy
			// remove it.
			locationManager.addGpsStatusListener(gpsStatusListener);
			progressState =1;
			pauseText.setVisibility(View.VISIBLE);
			startText.setVisibility(View.GONE);
			// Start wall-clock time as "HH:mm", for example "14:05".
			startTimeString = timeFormat.format(new Date());	    							
			timer = new Timer();
			final SharedPreferences sharedPreferences  = getSharedPreferences("Sportinfo", Context.MODE_PRIVATE); 
			Editor editor=sharedPreferences.edit();
			// Saved so a later onCreate can restore the running look.
			editor.putString("progressopen", "open");
			editor.commit();		
		}
		// Any release short of 100 while running counts as a stop.
		if(seekBar.getProgress() !=100 && progressState ==1) {
			seekBar.setProgress(0);
			final SharedPreferences sharedPreferences  = getSharedPreferences("Sportinfo", Context.MODE_PRIVATE); 
			Editor editor=sharedPreferences.edit();
			editor.putString("progressopen", "close");
			editor.commit();		
			Intent serviceIntent = new Intent(SessionActivity.this, GpsService.class);
			// Stopping the service, removing location updates and cancelling the timer all happen
			// here together. The next start only restarts the service and the GPS status listener.
			stopService(serviceIntent);
			sessionActive = false;
			// Pause moment in milliseconds. The fold below and the one in onDestroy both measure
			// from resumeTime to this value.
			pausedAt = System.currentTimeMillis();
			progressState =0;
			gpsToastLayout.setVisibility(View.GONE);
			caloriesDistanceLayout.setVisibility(View.VISIBLE);
			threeLinesLayout.setVisibility(View.VISIBLE);
			locationManager.removeUpdates(locationListener);
			locationManager.removeGpsStatusListener(gpsStatusListener);
			if (timer != null) {
				timer.cancel();
			} 
			pauseText.setVisibility(View.GONE);
			startText.setVisibility(View.VISIBLE);
			// Zeroed position, with paceReset set, so the next fix is not joined to the one before
			// the pause.
			lastLatitude = 0;
			lastLongitude = 0;
			paceReset = true;
			elapsedSeconds = elapsedSeconds + (pausedAt - resumeTime)/1000;
			
			final MyDialog dialog = new MyDialog(this);	
	        // A tap outside does not close the paused dialog, so the user has to choose one of its
	        // text buttons.
	        dialog.setCanceledOnTouchOutside(false);
			Window window = dialog. getWindow() ;
			dialog. setTitle("Session has been paused") ;  
			// Shown at the bottom of the screen, with the mystyle window animation.
			window.setGravity( Gravity.BOTTOM ) ; 
			window. setWindowAnimations(R.style. mystyle ) ; //添加动画   
			dialog.show() ;
			TextView dialog_stop_text = (TextView) dialog.findViewById(R.id.dialog_stop_text);			
			// Each of the three buttons gets the dialog, so its listener can close it.
			dialog_stop_text.setOnClickListener(new SessionSaveClickListener(this, dialog));
			
			TextView dialog_delete_text = (TextView) dialog.findViewById(R.id.dialog_delete_text);			
			dialog_delete_text.setOnClickListener(new SessionCancelClickListener(this, dialog));

			TextView dialog_resume_text = (TextView) dialog.findViewById(R.id.dialog_resume_text);			
			dialog_resume_text.setOnClickListener(new SessionResumeClickListener(this, dialog));

		}
	}
}
