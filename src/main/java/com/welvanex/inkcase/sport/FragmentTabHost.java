/*
 * Hosts a four-page sports tracker: a ViewPager shows the session, workout, history and setting
 * fragments in that order, and four radio buttons are kept in step with the current page. Each
 * fragment hands its root view back through a listener callback (onSessionView, onWorkoutView,
 * onHistoryView, onSettingView). The activity binds that page's widgets to its own fields and
 * registers itself as their click handler, so most methods depend on the matching callback having
 * run first. The seek bar starts and pauses a session by toggling sessionState, a one-second
 * Timer, the location client and a status notification, and stopping opens a summary screen. The
 * history page totals distance per day, week or month bucket through SportDao date-range queries,
 * while results from child screens arrive in onActivityResult and are written to the "userinfo"
 * and "Sportinfo" preferences.
 */
package com.welvanex.inkcase.sport;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.welvanex.inkcase.sport.adapter.FragmentListAdapter;
import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.fragment.HistoryFragment;
import com.welvanex.inkcase.sport.fragment.HistoryListener;
import com.welvanex.inkcase.sport.fragment.SessionFragment;
import com.welvanex.inkcase.sport.fragment.SessionListener;
import com.welvanex.inkcase.sport.fragment.SettingFragment;
import com.welvanex.inkcase.sport.fragment.SettingListener;
import com.welvanex.inkcase.sport.fragment.WorkoutFragment;
import com.welvanex.inkcase.sport.fragment.WorkoutListener;
import com.welvanex.inkcase.sport.service.StepService;
import com.welvanex.inkcase.sport.storage.SportDao;
import com.welvanex.inkcase.sport.util.SportImageGenerator;
import com.welvanex.inkcase.sport.widget.ChartStyle;
import com.welvanex.inkcase.sport.widget.MyChartView;
import com.welvanex.inkcase.sport.widget.MyDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Acts as its own pager, click, seek-bar and fragment-callback listener, so every widget event and
 * page notification lands in this one object and works on its shared fields.
 */
public class FragmentTabHost extends FragmentActivity 
implements ViewPager.OnPageChangeListener ,
View.OnClickListener , SeekBar.OnSeekBarChangeListener , 
  HistoryListener ,
SessionListener , SettingListener , WorkoutListener {


	/**
	 * Built in initPager over pages; the pager asks it for fragments by index.
	 */
	private PagerAdapter pagerAdapter;
	ViewPager viewPager;
	/**
	 * Fragments in page order: 0 session, 1 workout, 2 history, 3 setting. The same index picks
	 * the matching entry in tabButtons.
	 */
	private ArrayList pages;
	
	/**
	 * Registered for the RECEIVER action in onCreate and unregistered in onDestroy.
	 */
	private SportDataReceiver actionReceiver;
	private TextView workoutTitleView;
	private ImageView workoutIcon;
	/**
	 * Null until onHistoryView creates it; totalDistance and loadSummary both query through it.
	 */
	private SportDao database;
	TextView timeView;
	/**
	 * Static, so the pause dialog can be reached without an instance. onStopTrackingTouch replaces
	 * it on each pause, and the dialog's buttons cancel it through onClick.
	 */
	public static MyDialog sessionDialog = null;
	TextView maleView;
	TextView femaleView;
	ImageView topImage;
	ImageView rightSessionImage;
	TextView birthdayView;
	TextView weightView;
	TextView heightView;
	TextView intervalView;
	LinearLayout birthdayLayout;
	LinearLayout weightLayout;
		LinearLayout aboutUsLayout;
		LinearLayout heightLayout;
	
	LinearLayout transmissionLayout;
	 
	
	Calendar dayCalendar;// 日历
	Calendar weekCalendar;// 周历
	Calendar monthCalendar;// 月历

	private MyChartView chartView;

	TextView dailyTab;
	TextView weeklyTab;
	TextView monthlyTab;

	TextView dateTopView;
	TextView dateView;
	

	private TextView totalCaloriesView;
	private TextView totalDistanceView;
	private TextView totalDurationView;
	private TextView avgSpeedView;
	private TextView topSpeedView;
	
	private ImageView leftArrow;
	private ImageView rightArrow;
	
	/**
	 * Chart series keyed by x position: primary holds walking totals, secondary running and
	 * tertiary cycling. Each chart update builds fresh maps rather than clearing these.
	 */
	HashMap primarySeries ; 
	HashMap secondarySeries ; 
	HashMap tertiarySeries ; 
	TabHostSendResultReceiver sendResultReceiver;
	SeekBar seekBar;
	TextView pauseView;
	TextView startView;
	TextView caloriesView;
	TextView distanceView;
	TextView distanceUnitView;
	TextView durationView;
	TextView paceView;
	TextView avgView;
	TextView topTextView;
	
 
	ImageView leftSessionImage;
	
 
	private BMapManager mapManager;
	/**
	 * Set up in onCreate to request a fix every 5000 ms. It is started when a session starts and
	 * stopped on pause and in onDestroy.
	 */
	private LocationClient locationClient;
	
	double lastLatitude;
	double lastLongitude;
	double startLatitude;
	double startLongitude;
	float currentSpeed;
	/**
	 * Metres. buildShareJson and the stop summary divide it by 1000 to get km, and the share image
	 * treats anything under 10 as no distance yet.
	 */
	float distanceMeters;
	float caloriesKcal;
	float topSpeed;
	
	float averageSpeed;
	
	LinearLayout topSpeedLayout;
	LinearLayout avgSpeedLayout;
	private LinearLayout caloriesLayout;
	private LinearLayout distanceLayout;
	
 
	private LinearLayout walkingTab;
	private LinearLayout runningTab;
	private LinearLayout cyclingTab;
	
	private LinearLayout walkingDetail;
	private LinearLayout runningDetail;
	private LinearLayout cyclingDetail;

	private LinearLayout walkingCaloriesLayout;
	private LinearLayout walkingDistanceLayout;
	private LinearLayout walkingDurationLayout;
	private LinearLayout walkingPaceLayout;


	private LinearLayout runningCaloriesLayout;
	private LinearLayout runningDistanceLayout;
	private LinearLayout runningDurationLayout;
	private LinearLayout runningPaceLayout; 

	private LinearLayout cyclingCaloriesLayout;
	private LinearLayout cyclingDistanceLayout;
	private LinearLayout cyclingDurationLayout;
	private LinearLayout cyclingPaceLayout; 


	private TextView walkingCaloriesView;
	private TextView walkingDistanceView;
	private TextView walkingDurationView;
	private TextView walkingPaceView;


	private TextView runningCaloriesView; 
	private TextView runningDistanceView; 
	private TextView runningDurationView; 
	private TextView runningPaceView; 

	private TextView cyclingCaloriesView; 
	private TextView cyclingDistanceView; 
	private TextView cyclingDurationView; 
	private TextView cyclingPaceView; 


	/**
	 * Replaced on each session start and posted under notification id 1, the id that pause and
	 * onDestroy cancel.
	 */
	Notification  notification = null;


	/**
	 * Request code for the stop summary. It shares case 1 in onActivityResult, where result code
	 * 11 resets the session.
	 */
	private int resultRequestCode = 1;

	/**
	 * Filled in initTabButtons in the same order as pages, so onPageSelected can check the button
	 * at the page's index.
	 */
	ArrayList tabButtons = new ArrayList(); 
	 
 
	/**
	 * A new Timer is made on each session start, ticking every 1000 ms with no initial delay. It
	 * is cancelled on pause and in onDestroy.
	 */
	private Timer sessionTimer = null;
	/**
	 * 1 walking, 2 running, 3 cycling, as read by the switches in onSessionView, onClick and
	 * buildShareJson.
	 */
	int sportType = 1;
 
 
 
	String defaultMonthName = "September";
	String defaultYear = "1990";
	String defaultDay = "12";
	String birthday = "";
	String height = "";
	String weight = "";
	/**
	 * Read from "Sportinfo" in onCreate and passed unchanged into the share JSON.
	 */
	String inkcaseScreen="";
	int gender = 0; 
	/**
	 * Created at the end of onHistoryView, after the first daily chart has been drawn.
	 */
	Handler chartHandler = null;
	/**
	 * Daily buckets. loadDayData writes indices 1 to 4, one per six-hour slot, and never writes
	 * index 0, which keeps its initial 0.
	 */
	double[] dailyWalking = new double[5];
	double[] dailyRunning = new double[5];
	double[] dailyCycling = new double[5];
	/**
	 * Weekly buckets, one per day, from Sunday at index 0 to Saturday at index 6.
	 */
	double[] weeklyWalking = new double[7];
	double[] weeklyRunning = new double[7];
	double[] weeklyCycling = new double[7];
	/**
	 * Monthly buckets: the five week-shaped ranges built by loadMonthData.
	 */
	double[] monthlyWalking = new double[5];
	double[] monthlyRunning = new double[5];
	double[] monthlyCycling = new double[5];
	/**
	 * X-axis labels shared by all three chart updates; each update clears and refills this same
	 * list.
	 */
	ArrayList xLabels = new ArrayList();
	/**
	 * Day part of every SQL bound. The bounds then append a time, giving the yyyy-MM-dd HH:mm:ss
	 * shape that the stop handler also uses for savesqldate.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Set by the period tabs in onClick and read by the arrow buttons to choose which message code
	 * to send.
	 */
	int periodType = 1;// 1:日 2:周 3:月
	Calendar currentCalendar = Calendar.getInstance();
	Calendar todayCalendar = Calendar.getInstance();
	/**
	 * maybeSaveSample sets this false before starting a save thread, so no further thread starts
	 * until something sets it true again.
	 */
	boolean canSaveSample = true;
	float maxDisplayValue = 0;
	/**
	 * Selects the metric shown in the large top display: 1 duration, 2 calories, 3 distance. The
	 * session arrows cycle through these.
	 */
	int sessionType = 1;
	/**
	 * 0 while idle or paused, 1 while a session runs. onStopTrackingTouch switches it and
	 * onKeyDown reads it.
	 */
	int sessionState = 0;
	int pauseCount = 0;
	/**
	 * Seconds of the current session. formatDuration formats it, and maybeSaveSample tests it
	 * against the save interval.
	 */
	int elapsedSeconds = 0;
	// A point in any locale: the summary reads these figures back with Double.valueOf.
	DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
	/**
	 * Hours and minutes for startTime and endTime in the stop summary's saved label.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private String mapKey = "YOUR_BAIDU_MAP_KEY";
	/**
	 * Seconds between saved samples, built from the first two digits of the interval preference in
	 * onCreate and again after an interval change.
	 */
	int saveIntervalSeconds = 0;
	Handler tabHandler = new SportStatsHandler(this);

	/**
	 * 秒数转换为 HH:mm:ss
	 * @param seconds
	 * @return
	 */
	String formatDuration(long seconds) {
		// Splits the seconds into hours, minutes and a remainder and pads each part below 10 with
		// a leading zero. For example, 3725 gives 1 h, 2 min and 5 s, so the result is "01:02:05".
		// Hours are not capped, so 360000 gives "100:00:00". Negative parts are clamped to 0, so
		// any negative input yields "00:00:00".
		int hour = (int) (seconds / 3600);
		if (hour < 0) {
			hour = 0;
		}
		int minuter = (int) ((seconds % 3600) / 60);
		if (minuter < 0) {
			minuter = 0;
		}
		// Taken by subtraction from the clamped hour and minute. For non-negative input this
		// equals seconds % 60.
		int second = (int) (seconds - hour*3600 - minuter*60);

		if (second < 0) {
			second = 0;
		}

		String result = "";

		if (hour < 10) {
			result += ("" + "0" + hour + ":");
		} else {
			result += ("" + hour + ":");
		}
		if (minuter < 10) {
			result += ("" + "0" + minuter + ":");
		} else {
			result += ("" + minuter + ":");
		}
		if (second < 10) {
			result += ("" + "0" + second);
		} else {
			result += ("" + second);
		}
		return result;
	}

	/**
	 * 创建一个传入消息的线程
	 * @param msg
	 * @return
	 */
	private Thread newMessageThread(Message msg) {
		// Wraps msg in a DelayedMessageSender bound to this activity. Callers must call start() on
		// the returned thread themselves, and onClick does so for every chart and arrow button.
		return new DelayedMessageSender(this, msg);
	}

	/**
	 * 得到月份的缩写
	 * @param number
	 * @return
	 */
	String monthAbbreviation(int number) {
		// Maps 1 to 12 onto "Jan" to "Dec" by scanning for the index whose value plus one equals
		// number. A number under 1 matches nothing and returns the starting value.
		String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
				"Aug", "Sep", "Oct", "Nov", "Dec" };
		String month = "Monday";
		for (int i = 0; i <= months.length; i++) {
			if (number == i + 1) {
				month = months[i];
			}
		}
		return month;
	}


	/**
	 * Adds each matching record's distance field. It returns 0 when nothing
	 * matches.
	 */
	private Double totalDistance(String whereSql) {
		// whereSql goes to SportDao.querySports as given, so it must be a complete clause such as
		// a date range ending in "type=1". The sum is a double and is auto-boxed to Double on
		// return.
		List result = database.querySports(whereSql);
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		double sum = 0;
		ArrayList samples = new ArrayList();

		for (Iterator iterator = result.iterator(); iterator.hasNext();) {
			SportRecord sport = (SportRecord) iterator.next();
			sum += sport.distance;
 
		}
 
		return sum;
	}

	/**
	 * 得到月份的全称
	 * @param number
	 * @return
	 */
	String monthName(int number) {
		// Uses the same scan as monthAbbreviation over full names; numbers under 1 give "January".
		// onHistoryView passes Calendar.MONTH + 1 because Calendar months start at 0.
		String[] months = { "January", "February", "March", "April", "May",
				"June", "July", "August", "September", "October", "November",
				"December" };
		String month = "January";
		for (int i = 0; i <= months.length; i++) {
			if (number == i + 1) {
				month = months[i];
			}
		}
		return month;
	}

	/**
	 * 秒数计算
	 * @param inputtime
	 * @return
	 */
	static long parseDurationSeconds(String inputtime) {
		// Parses the input and "00:00:00" with identical formats in the default time zone and
		// subtracts the two, so the zone's offset cancels and only the elapsed time remains. For
		// example, "01:02:05" gives 3725000 ms, which becomes 3725 seconds.
		Date outputtime1 = null;
		Date outputtime2 = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");

		try {

			outputtime1 = sdf2.parse(inputtime);
			outputtime2 = sdf3.parse("00:00:00");
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return (outputtime1.getTime() - outputtime2.getTime()) / 1000;
 
	}

	/**
	 * 得到星期的名字
	 * @param number
	 * @return
	 */
	String weekdayName(int number) {
		// Takes a Calendar.DAY_OF_WEEK value, where Sunday is 1, so 1 gives "Sunday" and 7 gives
		// "Saturday". Numbers under 1 give "Monday".
		String[] weekdays = { "Sunday", "Monday", "Tuesday", "Wednesday",
				"Thursday", "Friday", "Saturday" };
		String day = "Monday";
		for (int i = 0; i <= weekdays.length; i++) {
			if (number == i + 1) {
				day = weekdays[i];
			}
		}
		return day;
	}

	/*
	 * 根据session的类型选择顶部显示什么样的东西
	 */
	private void updateSessionView(int type) {
		// Copies the chosen metric view's current text into the large timeView and swaps its
		// caption and icon. The copy is taken once, at call time. Types outside 1 to 3 change
		// nothing.
		switch (type) {
		case 1:
			timeView.setText(durationView.getText());
			topTextView.setText("Duration");
			topImage.setImageResource(R.drawable.ic_sport_clock);
			break;
		case 2:
			timeView.setText(caloriesView.getText());
			topTextView.setText("Calories");
			topImage.setImageResource(R.drawable.ic_calories);
			break;
		case 3:
			timeView.setText(distanceView.getText());
			topTextView.setText("Distance");
			topImage.setImageResource(R.drawable.ic_distance);
			break;
		default:
			break;
		}
	}

	/**
	 * 本周开始
	 * @param now
	 * @return
	 */
	final Calendar startOfWeek(Calendar now) {
		// Calendar gives Sunday = 1, so this steps back to the week's Sunday: a Wednesday (dow 3)
		// goes back 3 days, a Sunday stays. The argument itself is changed.
		int dow = now.get(Calendar.DAY_OF_WEEK) - 1;
		now.add(Calendar.DATE, -dow);
		return now;
	}

	/**
	 * 结束周
	 * @param now
	 * @return
	 */
	final Calendar endOfWeek(Calendar now) {
		// Moves the argument in place to a Saturday. dow counts days since Sunday, with Sunday
		// taken as 7, and the two adds then move 7 − dow days and 6 more. A Sunday moves 0 + 6
		// days, to the Saturday of that week. A Wednesday (dow 3) moves 4 + 6 = 10 days, to the
		// Saturday of the following week.
		int dow = now.get(Calendar.DAY_OF_WEEK) - 1;
		if (dow == 0) {
			dow = 7;
		}
		now.add(Calendar.DATE, -dow + 7);
		now.add(Calendar.DATE, 6);
		return now;
	}

	/**
	 * 初始化ViewPager
	 */
	private void initPager() {
		// Expects initPagerFragments to have filled pages. With four pages, an offscreen limit of
		// 3 keeps every fragment alive whichever page is shown, so the widget fields bound from
		// each page's callback stay attached to live views.
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),
				pages);
		viewPager.setAdapter(pagerAdapter);
		// Routes page changes to onPageSelected, which checks the matching radio button.
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
	}

	/**
	 * 初始化页面底部的按钮
	 */
	private void initTabButtons() {
		// Buttons title1 to title4 go in at indices 0 to 3, and each TabClickListener gets the
		// same index. That index has to match the page order set in initPagerFragments.
		tabButtons.add((RadioButton) findViewById(R.id.title1));
		tabButtons.add((RadioButton) findViewById(R.id.title2));
		tabButtons.add((RadioButton) findViewById(R.id.title3));
		tabButtons.add((RadioButton) findViewById(R.id.title4));

		((RadioButton)tabButtons.get(0)).setOnClickListener(new TabClickListener(this,0));
	    ((RadioButton)tabButtons.get(1)).setOnClickListener(new TabClickListener(this,1));
	    ((RadioButton)tabButtons.get(2)).setOnClickListener(new TabClickListener(this,2));
		((RadioButton)tabButtons.get(3)).setOnClickListener(new TabClickListener(this,3));

	}

	/**
	 * 初始化四个页面
	 */
	private void initPagerFragments() {
		// Requires setContentView to have run, because the pager is looked up in the activity
		// layout. The order of the adds fixes the page indices used by the tabs.
		viewPager = (ViewPager) findViewById(R.id.pager);

		pages = new ArrayList();

		pages.add(new SessionFragment());

		pages.add(new WorkoutFragment());

		pages.add(new HistoryFragment());

		pages.add(new SettingFragment());
	}

	/**
	 * 把当前运动数据放入 json 交给 SportImageGenerator
	 * @return
	 */
	final String buildShareJson() {
		// Gathers the current session figures, the chosen headline metric and five drawable
		// bitmaps into one JSONObject. It passes the object to SportImageGenerator.saveSportImage
		// and returns whatever string that call gives back. The bitmaps go in as Bitmap objects
		// rather than encoded data.
		JSONObject object = new JSONObject();
		 
		Bitmap bitmapdistance = BitmapFactory.decodeResource(getResources(),
				R.drawable.distance);
		Bitmap bitmaptime = BitmapFactory.decodeResource(getResources(),
				R.drawable.time);
		Bitmap bitmapkalories = BitmapFactory.decodeResource(getResources(),
				R.drawable.kalories);
		Bitmap bitmapaverage_speed = BitmapFactory.decodeResource(
				getResources(), R.drawable.average_speed);
		Bitmap bitmashunshi = BitmapFactory.decodeResource(getResources(),
				R.drawable.shunshi);

		 
		String type = "";
		// Sport types outside 1 to 3 leave type empty.
		switch (sportType) {
		case 1:
			type = "WALKING";
			break;
		case 2:
			type = "RUNNING";
			break;
		case 3:
			type = "CYCLING";
			break;
		}
		

		String distance = "0.00";
		String time = "0.00";
		String speed = "0.00";
		String calories = "0.00";
		String avgSpeed = "0.00";
		String topvalue = "0.00";
		String topcompation = "0.00";

		// Float division converts to km: 1234 m gives 1.234, formatted as "1.23".
		distance = decimalFormat.format(distanceMeters / 1000);
		// Under 10 m, speed, calories and average keep "0.00". At 10 m or more, pace and average
		// are copied from the session views as displayed, and the top value and caption are
		// blanked before the sessionType switch below fills them.
		if (distanceMeters >= 10) {
			speed = paceView.getText().toString();
			calories = decimalFormat.format(caloriesKcal);
			avgSpeed = avgView.getText().toString();
			topvalue = "";
			topcompation = "";
		}

		time = formatDuration(elapsedSeconds);

		 
		Bitmap topbitmap = null;

		// Picks the headline figure from the same three choices as updateSessionView. For any
		// other sessionType, topbitmap stays null.
		switch (sessionType) {
		case 1:
			topvalue = time;
			topcompation = "Duration";
			topbitmap = bitmaptime;
			break;
		case 2:
			topvalue = calories;
			topcompation = "Calories";
			topbitmap = bitmapkalories;
			break;
		case 3:
			topvalue = distance;
			topcompation = "Distance";
			topbitmap = bitmapdistance;
			break;
		}


		
		// 12-hour clock with an AM/PM marker, such as "3:07 PM", taken at the moment the JSON is
		// built.
		SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
		Calendar calendar = Calendar.getInstance();

		String nowTime = sdf.format(calendar.getTime());

		
		try {
			object.put("sportType", type);
			object.put("time", time);
			object.put("speed", speed);
			object.put("avgSpeed", avgSpeed);
			object.put("distance", distance);
			object.put("highestSpeed", 1.1);
			object.put("calories", calories);
			object.put("nowtime", nowTime);
			object.put("topbitmap", topbitmap);
			object.put("topvalue", topvalue);
			object.put("topcompation", topcompation);
			object.put("bitmapdisttance", bitmapdistance);
			object.put("bitmaptime", bitmaptime);
			object.put("bitmapkalories", bitmapkalories);
			object.put("bitmapaverage_speed", bitmapaverage_speed);
			object.put("bitmashunshi", bitmashunshi);
			object.put("inkcaseScreen", inkcaseScreen);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return SportImageGenerator.saveSportImage(this, object);
	}

	/**
	 * 每到设定的间隔秒数启动一次保存线程
	 */
	final void maybeSaveSample() {

		// An interval of 0 ("00 sec" on the wheels) counts as 1 second, so % never divides by 0.
		// Second 0 always matches, so the first sample is saved as soon as the timer starts.
		if (elapsedSeconds % Math.max(saveIntervalSeconds, 1) == 0 && canSaveSample) {
			canSaveSample = false;
			new BackgroundTaskThread(this).start();
		}
	}

	/**
	 * 得到两个坐标之间的距离
	 *
	 * @param startLatitude
	 * @param startLongitude
	 * @param endLatitude
	 * @param endLongitude
	 *            终点经度
	 * @return 距离（单位m）
	 */
	public float distanceBetween(double startLatitude, double startLongitude,
			double endLatitude, double endLongitude) {
		// Location.distanceBetween puts the distance in metres into results[0], and puts the
		// initial and final bearings into results[1] and results[2] when the array is long enough.
		// Only the distance is returned.
		float[] results = new float[3];
		Location.distanceBetween(startLatitude, startLongitude, endLatitude,
				endLongitude, results);
		return results[0];
	}

	
	@Override
	public void onSessionView(View v) {
		// Binds the session page's widgets from the fragment's root view. resetSession,
		// updateSessionView, buildShareJson and the sport-type clicks all read these fields, so
		// this callback must run before them.
		topImage = (ImageView) v.findViewById(R.id.top_image);
		topTextView = (TextView) v.findViewById(R.id.top_textview);
		caloriesView = (TextView) v.findViewById(R.id.text_calories_value);

		timeView = (TextView) v.findViewById(R.id.time);
		pauseView = (TextView) v.findViewById(R.id.textView_pause);
		startView = (TextView) v.findViewById(R.id.textView_start);
		distanceView = (TextView) v.findViewById(R.id.text_distance_value);
		distanceUnitView = (TextView) v.findViewById(R.id.text_distance_compaly);
		durationView = (TextView) v.findViewById(R.id.text_duration_value);
		paceView = (TextView) v.findViewById(R.id.text_pace_value);
		avgView = (TextView) v.findViewById(R.id.text_avg_value);
		workoutTitleView = (TextView) v.findViewById(R.id.textview_Running);
		workoutIcon = (ImageView) v.findViewById(R.id.imageview_running);
		leftSessionImage = (ImageView) v.findViewById(R.id.image_left_session);
		// Both arrows route to onClick, which cycles sessionType and refreshes the top display.
		leftSessionImage.setOnClickListener(this);

		rightSessionImage = (ImageView) v.findViewById(R.id.image_right_session);
		rightSessionImage.setOnClickListener(this);
		
		seekBar = (SeekBar) v.findViewById(R.id.seekbar);
		// onStopTrackingTouch treats 100 as running and snaps the bar to either 100 or 0.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(this);
		
		
		// Shows whatever sport was chosen before this page was created. The workout tabs in
		// onClick update the same two views later.
		switch (sportType) {
		case 1:
			workoutTitleView.setText("Walking");
			workoutIcon.setImageResource(R.drawable.ic_sport_walking);
			break;
		case 2:
			workoutTitleView.setText("Running");
			workoutIcon.setImageResource(R.drawable.ic_sport_running);
			break;
		case 3:
			workoutTitleView.setText("Cycling");
			workoutIcon.setImageResource(R.drawable.ic_sport_cycling);
			break;
		}


	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * 按钮选择
	 * */
	@Override
	public void onPageSelected(int position) {
		((RadioButton)tabButtons.get(position)).setChecked(true);
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks from every view that registered this activity: the history period tabs
		// and arrows, the session arrows, the workout tabs and target panels, and the pause
		// dialog's buttons.
		switch (v.getId()) {
		/**
		 * 启动一个日数据的线程
		 * */
		case R.id.text_Dailk:

			// Stored before the message is sent, so a later arrow press knows which period it
			// steps through.
			periodType = 1;
			
			
			// Message codes follow a pattern: 1, 2 and 3 load a day, week or month. The arrows
			// send the period number times ten, plus 1 for previous or 2 for next; for example, 21
			// steps to the previous week.
			Message msg = new Message();
			msg.what =1;
			//启动相应的消息线程
			newMessageThread(msg).start();
			
			break;
		/**
		 *加载周数据
		 * */
		case R.id.text_Weekly:
			periodType = 2;
	 		Message weekMsg = new Message();
			weekMsg.what =2;
			//启动相关的消息线程
			newMessageThread(weekMsg).start();
			break;
	 
		case R.id.text_Monthly:
			periodType = 3;
			//启动相关的消息线程
			Message monthMsg = new Message();
			monthMsg.what =3;
 			newMessageThread(monthMsg).start();
			
			break;
		case R.id.image_left:
			// periodType values outside 1 to 3 send nothing.
			switch (periodType) {
			case 1:
				Message prevDayMsg = new Message();
				prevDayMsg.what =11;
				newMessageThread(prevDayMsg).start();
				break; 
			case 2:
				Message prevWeekMsg = new Message();
				prevWeekMsg.what =21;
				newMessageThread(prevWeekMsg).start();
				
				break;
			case 3:
				 Message prevMonthMsg = new Message();
				prevMonthMsg.what =31;
				newMessageThread(prevMonthMsg).start();
				
				break;
 			}
			
			
			break;
		case R.id.image_right:
			switch (periodType) {
			case 1:
				
				Message nextDayMsg = new Message();
				nextDayMsg.what = 12;
				newMessageThread(nextDayMsg).start();
				break;
			case 2:

				Message nextWeekMsg = new Message();
				nextWeekMsg.what = 22;
				newMessageThread(nextWeekMsg).start(); 
				
				
				break;
			case 3:
				Message nextMonthMsg = new Message();
				nextMonthMsg.what = 32;
				newMessageThread(nextMonthMsg).start(); 
				
				break;
			default:
				break;
			}
			break;
		// The calories and distance panels send 51 and 52, which CalendarMessageHandler has no
		// case for, so the chart stays as it is.
		case R.id.linearlayout_calories:
			
			Message caloriesMsg = new Message();
			caloriesMsg.what = 51;
			newMessageThread(caloriesMsg).start(); 
			
			break;
		case R.id.linearlayout_distance:
			
			Message distanceMsg = new Message();
			distanceMsg.what = 52;
			newMessageThread(distanceMsg).start(); 
			
			
			break;
		case R.id.image_left_session:
			// Steps back through 1 to 3 with wraparound, so 1 becomes 3.
			sessionType--;
			if (sessionType <= 0) {
				sessionType = 3;
			}
			updateSessionView(sessionType);
			break;
		case R.id.image_right_session:
			// Steps forward with wraparound, so 3 becomes 1.
			sessionType++;
			if (sessionType >= 4) {
				sessionType = 1;
			}
			updateSessionView(sessionType);
			break;
			
		case R.id.relative_walking:
			
			// Shows only the chosen sport's target panel and records the sport in sportType, which
			// the share image and the stop summary read.
			walkingDetail.setVisibility(View.VISIBLE);
			runningDetail.setVisibility(View.GONE);
			cyclingDetail.setVisibility(View.GONE);
			sportType = 1;
			workoutTitleView.setText("Walking");
			workoutIcon.setImageResource(R.drawable.ic_sport_walking);
			break;
		case R.id.relative_running:
			walkingDetail.setVisibility(View.GONE);
			runningDetail.setVisibility(View.VISIBLE);
			cyclingDetail.setVisibility(View.GONE);
			sportType = 2;
			workoutTitleView.setText("Running");
			workoutIcon.setImageResource(R.drawable.ic_sport_running);
			break;
		case R.id.relative_cycling:
			walkingDetail.setVisibility(View.GONE);
			runningDetail.setVisibility(View.GONE);
			cyclingDetail.setVisibility(View.VISIBLE);
			sportType = 3;
			workoutTitleView.setText("Cycling");
			workoutIcon.setImageResource(R.drawable.ic_sport_cycling);
			break;

		// Request code 2 means walking, 3 running and 4 cycling. onActivityResult stores the
		// returned value under that sport's keys, where result codes 11 to 14 mean calories,
		// distance, duration and pace. The view's current text goes along as the old value.
		case R.id.walking_LinearLayout_calories:
			Intent intentcalories = new Intent(FragmentTabHost.this,
					CalorieshaveActivity.class);
			intentcalories.putExtra("oldcalories", walkingCaloriesView.getText());
			startActivityForResult(intentcalories, 2);

			break;
		case R.id.walking_LinearLayout_distance:
			Intent intentdistance = new Intent(FragmentTabHost.this,
					NumberhaveActivity.class);
			intentdistance.putExtra("type", "2");
			intentdistance.putExtra("oldDistance", walkingDistanceView.getText());

			startActivityForResult(intentdistance, 2);

			break;
		case R.id.walking_LinearLayout_duration:
			Intent intentduration = new Intent(FragmentTabHost.this,
					DurationhaveActivity.class);

			intentduration.putExtra("oldduration", walkingDurationView.getText());

			startActivityForResult(intentduration, 2);

			break;
		case R.id.walking_LinearLayout_pace:
			Intent intentpace = new Intent(FragmentTabHost.this,
					PacehaveActivity.class);
			intentpace.putExtra("oldpace", walkingPaceView.getText());

			startActivityForResult(intentpace, 2);

			break;

		case R.id.running_LinearLayout_calories:
			Intent intentcaloriesr = new Intent(FragmentTabHost.this,
					CalorieshaveActivity.class);
			intentcaloriesr.putExtra("oldcalories", runningCaloriesView.getText());
			startActivityForResult(intentcaloriesr, 3);

			break;
		case R.id.running_LinearLayout_distance:
			Intent intentdistancer = new Intent(FragmentTabHost.this,
					NumberhaveActivity.class);
			intentdistancer.putExtra("type", "2");

			intentdistancer.putExtra("oldDistance", runningDistanceView.getText());

			startActivityForResult(intentdistancer, 3);

			break;
		case R.id.running_LinearLayout_duration:
			Intent intentdurationr = new Intent(FragmentTabHost.this,
					DurationhaveActivity.class);
			intentdurationr.putExtra("oldduration", runningDurationView.getText());

			startActivityForResult(intentdurationr, 3);

			break;
		case R.id.running_LinearLayout_pace:
			Intent intentpacer = new Intent(FragmentTabHost.this,
					PacehaveActivity.class);
			intentpacer.putExtra("oldpace", runningPaceView.getText());
			startActivityForResult(intentpacer, 3);

			break;

		case R.id.cycling_LinearLayout_calories:
			Intent intentcaloriesc = new Intent(FragmentTabHost.this,
					CalorieshaveActivity.class);
			intentcaloriesc.putExtra("oldcalories", cyclingCaloriesView.getText());
			startActivityForResult(intentcaloriesc, 4);

			break;
		case R.id.cycling_LinearLayout_distance:
			Intent intentdistancec = new Intent(FragmentTabHost.this,
					NumberhaveActivity.class);
			intentdistancec.putExtra("type", "2");

			intentdistancec.putExtra("oldDistance", cyclingDistanceView.getText());

			startActivityForResult(intentdistancec, 4);

			break;
		case R.id.cycling_LinearLayout_duration:
			Intent intentdurationc = new Intent(FragmentTabHost.this,
					DurationhaveActivity.class);
			intentdurationc.putExtra("oldduration", cyclingDurationView.getText());

			startActivityForResult(intentdurationc, 4);

			break;
		case R.id.cycling_LinearLayout_pace:
			Intent intentpacec = new Intent(FragmentTabHost.this,
					PacehaveActivity.class);
			intentpacec.putExtra("oldpace", cyclingPaceView.getText());
			startActivityForResult(intentpacec, 4);

			break;
		case R.id.dialog_stop_text:
			// Closes the pause dialog, then fills the summary screen's extras from the session
			// fields.
			sessionDialog.cancel();
			Intent intent = new Intent(FragmentTabHost.this,
					Session_summary_activity.class);
			// 保存的时间
			String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
					"Aug", "Sep", "Oct", "Nov", "Dec" };
			SimpleDateFormat sdfsql = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date currentDate1 = new Date();
			Calendar dateTime = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so it indexes months directly.
			int monthIndex = dateTime.get(Calendar.MONTH);
			int yearIndex = dateTime.get(Calendar.YEAR);

			int dayOfMonth = dateTime.get(Calendar.DAY_OF_MONTH);
			// endTime is taken now, while startTime was set when the seek bar started the session.
			// The label reads: month abbreviation, day, a dot, the year, then start-end in HH:mm.
			endTime = timeFormat.format(new Date());
			String savetimes = months[monthIndex] + " " + dayOfMonth + "."
					+ yearIndex + " " + startTime + "-" + endTime;
			// Full yyyy-MM-dd HH:mm:ss timestamp, the same shape the history queries compare
			// against.
			String savesql = sdfsql.format(currentDate1);
			int calories_targettime = 10;
			int calories_targetvalues = 10;
			int distance_targettime = 10;
			int distance_targetvalues = 10;
			int stoptime = 20;
			int sporttype = sportType;
			intent.putExtra("calories_targettime", calories_targettime);
			intent.putExtra("calories_targetvalues", calories_targetvalues);
			intent.putExtra("distance_targettime", distance_targettime);
			intent.putExtra("distance_targetvalues", distance_targetvalues);
			intent.putExtra("stoptime", stoptime);
			intent.putExtra("sporttype", sporttype);
			intent.putExtra("savedate", savetimes);
			intent.putExtra("savesqldate", savesql);
			// distanceMeters is converted to km before formatting.
			intent.putExtra("Calories", decimalFormat.format(caloriesKcal));
			intent.putExtra("Distance", decimalFormat.format(distanceMeters / 1000.0));
			intent.putExtra("Durationstr", durationView.getText());
			// Raw seconds as text, alongside the formatted Durationstr.
			intent.putExtra("Duration", String.valueOf(elapsedSeconds));
			intent.putExtra("Avg", avgView.getText().toString());
			intent.putExtra("Speed", paceView.getText().toString());

			// The summary answers on request code 1, where result code 11 resets the session.
			startActivityForResult(intent, resultRequestCode);

			break;
		case R.id.dialog_resume_text:
			// Only dismisses the dialog. The timer and location client were stopped on pause and
			// stay stopped until the seek bar starts a session again.
			sessionDialog.cancel();
			break;
		case R.id.dialog_delete_text:
			sessionDialog.cancel();
			// The confirm dialog's OK is handled by DialogOkClickListener and its Cancel by
			// DialogNoOpClickListener.
			showDeleteDialog();
			break;

		default:
			break;
		}

	}
	/**
	 * Time of the last back press that showed the exit toast; 0 means there has been none.
	 */
	private long lastBackPressTime = 0;
	
	
	/**
	 * 处理返回的方法：两秒内按两次才退出
	 */
	public void handleBackPress( ) {
		// Two presses within 2000 ms exit. A press at time t shows the toast and stores t. A
		// second press at t + 1500 writes memorytrue = 0 and finishes, while one at t + 2500 shows
		// the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText( this, getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT ).show();
			lastBackPressTime = System.currentTimeMillis();
		}else {

			// 保持数据
			SharedPreferences sportPrefs = getSharedPreferences("Sportinfo", MODE_PRIVATE);	
			SharedPreferences.Editor	sportEditor = sportPrefs.edit();//获得编辑器	
			sportEditor.putInt("memorytrue", 0);
			sportEditor.commit();

			finish(); 
		}
	}
	/**
	 * KeyCode --- 4 表示的是返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a session runs, back sends the task to the background instead of exiting. When
		// idle, back goes through the double-press check. Every key, back included, returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sessionState == 1) {
				moveTaskToBack(false);
			}else if (sessionState == 0) {
				handleBackPress();
			}

		}
		return false;
	}
	/**
	 * Zeroes the session counters and the session views, and gives the large display the zero form
	 * of the metric it shows. Needs onSessionView to have bound the views. It does not stop the
	 * timer or the location client.
	 */
	protected void resetSession() {
		currentSpeed = 0;
		distanceMeters = 0;
		caloriesKcal = 0;
		topSpeed = 0;
		maxDisplayValue = 0;
		averageSpeed = 0;
		elapsedSeconds = 0;
		caloriesView.setText("0.00");
		caloriesView.setTextColor(getResources().getColor(R.color.black));
		distanceView.setText("0.00");
		distanceView.setTextColor(getResources().getColor(R.color.black));
		durationView.setText("00:00:00");
		durationView.setTextColor(getResources().getColor(R.color.black));
		paceView.setText("0.00");
		avgView.setText("0.00");
		avgView.setTextColor(getResources().getColor(R.color.black));
 
		switch (sessionType) {
		case 1:
			timeView.setText("00:00:00");
			break;
		case 2:
			timeView.setText("0.00");
			break;
		case 3:
			timeView.setText("0.00");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both editors are committed at the end whichever branch runs, so each branch only stages
		// its change. Every handled branch reads data, so data must be present for those result
		// codes.
		super.onActivityResult(requestCode, resultCode, data);

		// 保存数据的操作对象

		SharedPreferences userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		SharedPreferences.Editor userEditor = userPrefs.edit();
		SharedPreferences sportPrefs = getSharedPreferences("Sportinfo", MODE_PRIVATE);
		SharedPreferences.Editor	sportEditor = sportPrefs.edit();//获得编辑器
		// Request code 1 carries profile results 41 to 44 (birthday, height, weight, interval) and
		// result 11, which resets the session.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 41:
				String date = data.getStringExtra("date");
				userEditor.putString("birthday", date);
				birthdayView.setText(date);
				break;
			case 42:
				String height = data.getStringExtra("height");
				userEditor.putString("height", height);
				heightView.setText(height);	

 			break;
			case 43:
				String weight = data.getStringExtra("weight");
				userEditor.putString("weight", weight);
				weightView.setText(weight);
				break;
			case 44:
				String interval = data.getStringExtra("interval");
				userEditor.putString("interval", interval);
				intervalView.setText(interval);
				/**
				 * 重新设定存储的间隔
				 */
				SharedPreferences intervalPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
				SharedPreferences.Editor	intervalEditor = intervalPrefs.edit();//获得编辑器
				// 编辑器尚未提交，所以优先使用新选的间隔
				String inkcasetime = interval != null ? interval : intervalPrefs.getString("interval", "10");
				// The interval text's digits are copied in order into arr, and the preset values
				// stay in any slot no digit reaches. Only the first two slots feed the result: "30
				// sec" yields arr {3, 0, 3} and an interval of 30.
				int[] arr = { 1, 2, 3 };
				// 取出间隔字符串中的数字
				for (int i = 0, j = 0; i < inkcasetime.length(); i++) {
					// Compares the character with each digit 0 to 9 as a one-character string; a
					// match stores the digit and advances j.
					for (int k = 0; k < 10; k++) {
						if (String.valueOf(inkcasetime.charAt(i)).equals(
								String.valueOf(k))) {

							arr[j] = k;
							j++;

						}
					}
				}

				// Tens digit times ten plus the units digit, so 3 and 0 give 30.
				saveIntervalSeconds = (arr[0] * 10)
						+ arr[1];


				break;
				/**
				 * 如果 RESULT 的结果 11 表示重置本次运动
				 */
			case 11:
				resetSession();
				break;
			}
			break;
		case 2:
			switch (resultCode) {
			case 11:
				// Each target screen returns its value under the extra "numhundred". The value is
				// shown, then staged under the walking_ keys that onWorkoutView reads back.
				String walk_calories = data.getStringExtra("numhundred");
				walkingCaloriesView.setText(walk_calories);
				sportEditor.putString("walking_calories", walk_calories);


				break;
			case 12:
				String walk_distance = data.getStringExtra("numhundred");
				walkingDistanceView.setText(walk_distance);
				sportEditor.putString("walking_distance", walk_distance);
				break;
			case 13:
				String walk_duration = data.getStringExtra("numhundred");
				walkingDurationView.setText(walk_duration);
				sportEditor.putString("walking_duration", walk_duration);
				break;
			case 14:
				String walk_pace = data.getStringExtra("numhundred");
				walkingPaceView.setText(walk_pace);
				sportEditor.putString("walking_pace", walk_pace);
				break;
			}
			break;
		case 3:
			switch (resultCode) {  
			case 11:
				String run_calories = data.getStringExtra("numhundred");
				runningCaloriesView.setText(run_calories);
				sportEditor.putString("running_calories", run_calories);  
				break;
			case 12: 
				String run_distance = data.getStringExtra("numhundred");
				runningDistanceView.setText(run_distance);
				sportEditor.putString("running_distance", run_distance); 
				break;
			case 13:
				String run_duration = data.getStringExtra("numhundred");
				runningDurationView.setText(run_duration);
				sportEditor.putString("running_duration", run_duration);
				break;
			case 14:
				String run_pace = data.getStringExtra("numhundred");
				runningPaceView.setText(run_pace);
				sportEditor.putString("running_pace", run_pace);
				break;
			}
			break;
		case 4:
			switch (resultCode) {
			case 11:
				/**
				 * 获取返回的数据
				 */ 
				String cycle_calories = data.getStringExtra("numhundred");
				cyclingCaloriesView.setText(cycle_calories);
				sportEditor.putString("cycling_calories", cycle_calories);

				break;
			case 12:
				String cycle_distance = data.getStringExtra("numhundred");
				cyclingDistanceView.setText(cycle_distance);	
				sportEditor.putString("cycling_distance", cycle_distance);	

				break;
			case 13:
				String cycle_duration = data.getStringExtra("numhundred");
				cyclingDurationView.setText(cycle_duration);
				sportEditor.putString("cycling_duration", cycle_duration);
				break;
			case 14:
				String cycle_pace = data.getStringExtra("numhundred");
				cyclingPaceView.setText(cycle_pace);
				sportEditor.putString("cycling_pace", cycle_pace);
				break;

			}
			break;
		}
		 
		// commit writes synchronously on this thread before the method returns.
		userEditor.commit();
		sportEditor.commit();


	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate(savedInstanceState);


		SharedPreferences userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);	 
		SharedPreferences.Editor userEditor = userPrefs.edit();//获得编辑器
		// A "count" other than "1" means first run, so the default profile values and a "10 sec"
		// interval are written. "count" is then set to "1" so they are not written again.
		String state = userPrefs.getString("count", "");

		if (!state.equals("1")) {
			userEditor.putString("count", "1");
			userEditor.putString("birthday", "May 15,1990");
			userEditor.putString("weight", "61.0lb");
			userEditor.putString("height", "1.65m");
			userEditor.putString("interval", "10 sec");
			userEditor.commit();
		}

		/**
		 * 获取间隔的信息，取出其中的数字
		 */
		String inkcasetime = userPrefs.getString("interval", "10");
		// Same digit scan as the interval branch of onActivityResult. The default "10 sec" gives
		// arr {1, 0, 3} and an interval of 10 seconds.
		int[] arr = { 1, 2, 3 };
		for (int i = 0, j = 0; i < inkcasetime.length(); i++) {
			for (int k = 0; k < 10; k++) {
				if (String.valueOf(inkcasetime.charAt(i)).equals(
						String.valueOf(k))) {
					arr[j] = k;
					j++;
				}
			}

		}

		saveIntervalSeconds = (arr[0] * 10) + arr[1];
		System.out.println("setInkcasetime-------------------->"+saveIntervalSeconds);

		SharedPreferences sportPrefs = getSharedPreferences("Sportinfo", MODE_PRIVATE);	 
		SharedPreferences.Editor sportEditor = sportPrefs.edit();//获得编辑器
		if (sportPrefs.getString("inkcaseScreen", "") != null) {
			// Loads the screen setting that buildShareJson puts into the share JSON.
			inkcaseScreen=sportPrefs.getString("inkcaseScreen", "");
		}

		// Must come before initPagerFragments, which looks up the pager in this layout.
		setContentView(R.layout. activity_fragment_tabhost );
		System.out.println("oncrete-------------------->");
	 
		// The map manager is initialised with mapKey before the location client is built.
		mapManager = new BMapManager( getApplication());
		mapManager.init(mapKey, null);
		locationClient = new LocationClient( getApplicationContext());
 
		// Location results go to BaiduLocationListener. The client is only configured here; it is
		// first started from onStopTrackingTouch.
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		// 设置定位条件
		option.setOpenGps( true); 
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为 5000ms
		option.disableCache( false);
		locationClient.setLocOption(option); // 使用设置

		/**
		 * 初始化页面和底部按钮
		 */
		initPagerFragments();

		// Order matters: the pages exist before the buttons and the adapter, and initPager needs
		// the list already filled.
		initTabButtons();

		initPager();

		/**
		 * 注册广播接收器
		 */
		actionReceiver = new SportDataReceiver(this);
		// Three receivers are registered, and onDestroy unregisters each one. The key-event
		// receiver is a field created with the activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welvanex.inkcase.sport.RECEIVER");
		registerReceiver(actionReceiver, filter);

		IntentFilter sendResultFilter = new IntentFilter();
		sendResultFilter.addAction("com.Inkcase.SEND_RESULT");
		sendResultReceiver = new TabHostSendResultReceiver(this);
		registerReceiver(sendResultReceiver, sendResultFilter);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.InkCase.keyevents");
		registerReceiver(keyEventReceiver, intentFilter);
	}
	/**
	 * Inkcase Key Events Receiver
	 */
	BroadcastReceiver keyEventReceiver = new KeyResultReceiver(this);
 
	@Override
	protected void onDestroy() {

		// Tears down what onCreate and a session set up: the receivers, the location client,
		// notification id 1, StepService and any running timer. The StepService intent is built
		// before super.onDestroy and used after it.
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent stepService = new Intent( this , StepService.class );
		super.onDestroy();

		unregisterReceiver(actionReceiver);

		unregisterReceiver(keyEventReceiver);

		unregisterReceiver(sendResultReceiver);

		locationClient.stop();

		// Id 1 is the one onStopTrackingTouch posts when a session starts.
		nm.cancel(1);
		stopService(stepService);

		if (sessionTimer != null) {
			sessionTimer.cancel();	
		
		}

		System.out.println("tabhost----------------->ondestory");
	 
	}

	@Override
	public void onHistoryView(View v) {
	 
		// Binds the history page and draws today's daily chart at once, so database and chartView
		// must be set before updateDayChart runs.
		totalCaloriesView = (TextView) v.findViewById(R.id.histort_text_calories_value);
		totalDistanceView = (TextView) v.findViewById(R.id.histort_text_distance_value);
		totalDurationView = (TextView) v.findViewById(R.id.histort_text_duration_value);
		avgSpeedView = (TextView) v.findViewById(R.id.histort_text_avg_value);
		topSpeedView = (TextView) v.findViewById(R.id.histort_text_top_value);
		// The DAO is created here, so any chart load (totalDistance, loadSummary) requires the
		// history page to have been created first.
		database = new SportDao(this);
		chartView = (MyChartView) v.findViewById(R.id.myChartView);

		leftArrow = (ImageView) v.findViewById(R.id.image_left);
		rightArrow = (ImageView) v.findViewById(R.id.image_right);
		dailyTab = (TextView) v.findViewById(R.id.text_Dailk);
		weeklyTab = (TextView) v.findViewById(R.id.text_Weekly);
		monthlyTab = (TextView) v.findViewById(R.id.text_Monthly);
		dateTopView = (TextView) v.findViewById(R.id.Date_textview_top);
		dateView = (TextView) v.findViewById(R.id.Date_textview);
		topSpeedLayout = (LinearLayout) v.findViewById(R.id.layout_Topspeed);
		avgSpeedLayout = (LinearLayout) v.findViewById(R.id.layout_Avgspeed);

		caloriesLayout = (LinearLayout) v.findViewById(R.id.linearlayout_calories);
		caloriesLayout.setOnClickListener(this);
		distanceLayout = (LinearLayout)v.findViewById(R.id.linearlayout_distance);
		distanceLayout.setOnClickListener(this);
		dateTopView.setVisibility(View.VISIBLE);
		// The header shows the full month name, the day, a comma and the year with no space.
		// Calendar.MONTH is shifted by 1 to suit monthName.
		dateView.setText(monthName(todayCalendar.get(Calendar.MONTH) + 1)
				+ " " + (todayCalendar.get(Calendar.DATE)) + ","
				+ todayCalendar.get(Calendar.YEAR));
		dateTopView.setText(weekdayName(todayCalendar.get(Calendar.DAY_OF_WEEK)));

		// The daily tab starts highlighted, matching periodType's initial value of 1.
		dailyTab.setBackgroundResource(R.drawable.text_view_border_black);
		weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
		monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);

		topSpeedLayout.setVisibility(View.VISIBLE);
		avgSpeedLayout.setVisibility(View.VISIBLE);

		updateDayChart(todayCalendar);

		dailyTab.setOnClickListener(this);
		weeklyTab.setOnClickListener(this);
		monthlyTab.setOnClickListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);

		/**
		 * 图表的消息处理
		 */
		chartHandler = new CalendarMessageHandler(this); 
	
	}
	

	protected void loadMonthSummary(Calendar selectedCalendar) {

		// Moves selectedCalendar in place, first to the month's first day and then to its last, so
		// the caller's calendar ends on the last day.
		int firstDay = selectedCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
 		selectedCalendar.set(Calendar.DAY_OF_MONTH, firstDay);
		String firstdayofmonth = dateFormat.format(selectedCalendar.getTime());

		int daysOfMonth = selectedCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);
 		selectedCalendar.set(Calendar.DAY_OF_MONTH, daysOfMonth);
		String lastdayofmonth = dateFormat.format(selectedCalendar.getTime());

 		String currentdaynumber = dateFormat.format(selectedCalendar
				.getTime());// 暂时未用

		firstdayofmonth = "'" + firstdayofmonth + " 00:00:00'";
		lastdayofmonth = "'" + lastdayofmonth + " 23:59:59'";

		// The bounds are quoted text, so the comparison assumes the date column holds the same
		// yyyy-MM-dd HH:mm:ss text. The upper bound is exclusive at 23:59:59 of the last day.
		String summarysql = "where date>=" + firstdayofmonth + " and date<"
				+ lastdayofmonth + "";
		loadSummary(summarysql);
	}

	protected void loadDayData(Calendar selectedCalendar) {

		String d = dateFormat.format(selectedCalendar.getTime());
		String firstday = "'" + d + " 00:00:00'";
		String lastday = "'" + d + " 23:59:59'";

		// Five boundaries at 0, 6, 12 and 18 hours and end of day mark out four six-hour buckets.
		String[] time = new String[] { "'" + d + " 00:00:00'",
				"'" + d + " 06:00:00'", "'" + d + " 12:00:00'",
				"'" + d + " 18:00:00'", "'" + d + " 23:59:59'" };

		// The day summary runs from midnight up to, but not including, 23:59:59.
		String summarysql = "where date>=" + firstday + " and date<"
				+ lastday + "";
		loadSummary(summarysql);

		// Bucket i covers times after time[i-1] up to and including time[i], so i = 1 spans
		// 00:00:00 to 06:00:00.
		for (int i = 1; i < time.length; i++) {
			String sql = "where date>" + time[i - 1] + " and date<="
					+ time[i] + " and type=";

			 
			// Every array here is filled through totalDistance, which adds the distance field. The
			// suffix 1, 2 or 3 picks the sport type, not the measure.
			dailyWalking[i] = (double) totalDistance(sql + 1);
			dailyRunning[i] = (double) totalDistance(sql + 2);
			dailyCycling[i] = (double) totalDistance(sql + 3);
		}
	}

	protected void loadSummary(String whereSql) {
		// Totals calories, distance and duration over the matching records and takes the largest
		// pace as the top speed. With no matches, every figure shows 0.
		List result = database.querySports(whereSql);
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		double sumCalories = 0;
		double sumDistance = 0;
		long sumDuration = 0;
		// These locals shadow the session fields of the same name, which stay unchanged here.
		double topSpeed = 0;
		double avgSpeed = 0;
		ArrayList samples = new ArrayList();

		for (Iterator iterator = result.iterator(); iterator.hasNext();) {
			SportRecord sport = (SportRecord) iterator.next();
			int sporttype = sport.type;
			sumCalories += sport.calories;
			sumDuration += sport.duration;
			if (sport.pace > topSpeed) {
				topSpeed = sport.pace;
			}
			sumDistance += sport.distance;
		}
		if (sumDuration != 0 && sumDistance != 0) {

			// Distance × 1000 per second, × 3.6: with distance in km and duration in seconds this
			// gives km/h, so 5 and 1800 give 10.00. It is skipped when either total is 0, which
			// also keeps the division away from 0.
			avgSpeed = (sumDistance * 1000 / sumDuration) * 3.6;
		}
		totalCaloriesView.setText(String.valueOf(decimalFormat
				.format(sumCalories)));
		totalDistanceView.setText(String.valueOf(decimalFormat
				.format(sumDistance)));
		totalDurationView.setText(formatDuration(sumDuration));
		avgSpeedView.setText(String.valueOf(decimalFormat.format(avgSpeed)));
		topSpeedView.setText(String.valueOf(decimalFormat.format(topSpeed)));

	}

	protected void loadWeekData(Calendar c) {
		// Finds each weekday of the week holding c by adding (target day − current day) days to a
		// fresh copy. Calendar numbers the days Sunday 1 to Saturday 7, so a Wednesday (4) gives
		// Sunday −3, Monday −2 and Saturday +3. c itself is not changed.
		Date date = c.getTime();// 获取当前传来的日期
		String sunday = "";
		String monday = "";
		String tuesday = "";
		String wednesday = "";
		String thursday = "";
		String friday = "";
		String saturday = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前时间为星期几
		cal.add(Calendar.DATE, (-dayOfWeek + Calendar.MONDAY));
		monday = dateFormat.format(cal.getTime());// 周一的日期
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date);
		cal1.add(Calendar.DATE, (-dayOfWeek + Calendar.TUESDAY));
		tuesday = dateFormat.format(cal1.getTime());// 周二的日期
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date);
		cal2.add(Calendar.DATE, (-dayOfWeek + Calendar.WEDNESDAY));
		wednesday = dateFormat.format(cal2.getTime());// 周三的日期
		Calendar cal3 = Calendar.getInstance();
		cal3.setTime(date);
		cal3.add(Calendar.DATE, (-dayOfWeek + Calendar.THURSDAY));
		thursday = dateFormat.format(cal3.getTime());// 周四的日期
		Calendar cal4 = Calendar.getInstance();
		cal4.setTime(date);
		cal4.add(Calendar.DATE, (-dayOfWeek + Calendar.FRIDAY));
		friday = dateFormat.format(cal4.getTime());// 周五的日期
		Calendar cal5 = Calendar.getInstance();
		cal5.setTime(date);
		cal5.add(Calendar.DATE, (-dayOfWeek + Calendar.SATURDAY));
		saturday = dateFormat.format(cal5.getTime());// 周六的日期
		Calendar cal6 = Calendar.getInstance();
		cal6.setTime(date);
		cal6.add(Calendar.DATE, (-dayOfWeek + Calendar.SUNDAY));
		sunday = dateFormat.format(cal6.getTime());
		// The summary spans Sunday 00:00:00 up to, but not including, Saturday 23:59:59.
		String weekEnd = "'" + dateFormat.format(cal5.getTime())
				+ " 23:59:59'";
		String weekStart = "'" + dateFormat.format(cal6.getTime()) + " 00:00:00'";
		String summarysql = "where date>=" + weekStart + " and date<" + weekEnd
				+ "";
		loadSummary(summarysql);

		String[] time = new String[] { sunday, monday, tuesday, wednesday,
				thursday, friday, saturday };

		// Per-day buckets in Sunday-to-Saturday order, matching the S M T W T F S labels in
		// updateWeekChart. Both ends of each day are inclusive.
		for (int i = 0; i < time.length; i++) {
			String sql = "where date>='"
					+ time[i]
							+ " 00:00:00'"
							+ " and date<='"
							+ time[i]
									+ " 23:59:59' and type=";
			System.out.println(sql);
			weeklyWalking[i] = (double) totalDistance(sql + 1);
			weeklyRunning[i] = (double) totalDistance(sql + 2);
			weeklyCycling[i] = (double) totalDistance(sql + 3);
		}

	}

	protected void updateDayChart(Calendar day) { // 按天统计图表
		// Loads the day's figures first, then rebuilds the series. setData receives the maps from
		// the previous update (null on the very first call), and the new maps reach the chart
		// through setSeries.
		loadDayData(day);
		chartView.setData(primarySeries, secondarySeries, tertiarySeries,
				xLabels, 50, 10, "", "", true);
		xLabels.clear();
		xLabels.add("0h");
		xLabels.add("6h");
		xLabels.add("12h");
		xLabels.add("18h");
		xLabels.add("24h");
		primarySeries = new HashMap();
		secondarySeries = new HashMap();
		tertiarySeries = new HashMap();
		// Keys run from 1 to 5 over array indices 0 to 4.
		for (int j = 0; j < dailyWalking.length; j++) {
			primarySeries.put((double) (j + 1), dailyWalking[j]);
		}
		for (int j = 0; j < dailyRunning.length; j++) {
			secondarySeries.put((double) (j + 1), dailyRunning[j]);
		}
		for (int j = 0; j < dailyCycling.length; j++) {
			tertiarySeries.put((double) (j + 1), dailyCycling[j]);
		}

		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);
		chartView.setSeries(primarySeries, secondarySeries, tertiarySeries);

		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);

		// postInvalidate queues a redraw and can be called from any thread.
		chartView.postInvalidate();

	}

	protected void updateWeekChart(Calendar curr) { // 一周的统计图表
		// Loads the week first, then keys the seven day totals from 0 to 6.
		loadWeekData(curr);
		xLabels.clear();
		chartView.setData(primarySeries, secondarySeries, tertiarySeries,
				xLabels, 50, 10, "", "", true);
		xLabels.add("S");
		xLabels.add("M");
		xLabels.add("T");
		xLabels.add("W");
		xLabels.add("T");
		xLabels.add("F");
		xLabels.add("S");

		primarySeries = new HashMap();
		secondarySeries = new HashMap();
		tertiarySeries = new HashMap();
		for (int j = 0; j < weeklyWalking.length; j++) {
			primarySeries.put((double) j, weeklyWalking[j]);
		}
		for (int j = 0; j < weeklyRunning.length; j++) {
			secondarySeries.put((double) j, weeklyRunning[j]);
		}
		for (int j = 0; j < weeklyCycling.length; j++) {
			tertiarySeries.put((double) j, weeklyCycling[j]);
		}

		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);

		chartView.setSeries(primarySeries, secondarySeries, tertiarySeries);

		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);

		chartView.postInvalidate();

	}

	protected void loadMonthData(Calendar c) {

		// Splits the month of c into five ranges: the first day through the first Saturday, three
		// full Sunday-to-Saturday weeks, then the fifth week's Sunday through the last day. For a
		// month starting on Wednesday (day of week 4), the ranges are days 1–4, 5–11, 12–18, 19–25
		// and 26 to the end. c is not changed.
		Date date = c.getTime();// 获取当前传来的日期
		Calendar firstDay = Calendar.getInstance();
		firstDay.setTime(date);
		firstDay.set(Calendar.DAY_OF_MONTH,
				c.getActualMinimum(Calendar.DAY_OF_MONTH));

		System.out.println("firstdayofmonth--------->"
				+ (dateFormat.format(firstDay.getTime())));
		String firstday = dateFormat.format(firstDay.getTime());

		Date firstDate = firstDay.getTime();
		Calendar firstWeek = Calendar.getInstance();
		firstWeek.setTime(firstDate);
		int week = firstWeek.get(Calendar.DAY_OF_WEEK);

		// Adding 7 − day of week lands on that week's Saturday; day 4 moves 3 days.
		firstWeek.add(Calendar.DAY_OF_MONTH, (-week + 7));// 第一个星期六

		System.out.println("Sunday****************>"
				+ dateFormat.format(firstWeek.getTime()));
		String c1 = dateFormat.format(firstWeek.getTime());

		Calendar cal = Calendar.getInstance();
		cal.setTime(firstDate);

		cal.add(Calendar.WEEK_OF_MONTH, 1);
		// One week on, minus (week − 1) days, gives the next week's Sunday.
		cal.add(Calendar.DAY_OF_MONTH, (-week + 1));

		String d = dateFormat.format(cal.getTime());// 第二周的第一天

		Calendar c11 = Calendar.getInstance();
		c11.setTime(firstDate);
		c11.add(Calendar.WEEK_OF_MONTH, 1);
		c11.add(Calendar.DAY_OF_MONTH, (-week + 7));
		String d1 = dateFormat.format(c11.getTime());

		Calendar c3 = Calendar.getInstance();
		c3.setTime(firstDate);
		c3.add(Calendar.WEEK_OF_MONTH, 2);
		c3.add(Calendar.DAY_OF_MONTH, (-week + 1));
		String d2 = dateFormat.format(c3.getTime());

		Calendar c4 = Calendar.getInstance();
		c4.setTime(firstDate);
		c4.add(Calendar.WEEK_OF_MONTH, 2);
		c4.add(Calendar.DAY_OF_MONTH, (-week + 7));
		String d3 = dateFormat.format(c4.getTime());

		Calendar c5 = Calendar.getInstance();
		c5.setTime(firstDate);
		c5.add(Calendar.WEEK_OF_MONTH, 3);
		c5.add(Calendar.DAY_OF_MONTH, (-week + 1));
		String d4 = dateFormat.format(c5.getTime());

		Calendar c6 = Calendar.getInstance();
		c6.setTime(firstDate);
		c6.add(Calendar.WEEK_OF_MONTH, 3);
		c6.add(Calendar.DAY_OF_MONTH, (-week + 7));
		String d5 = dateFormat.format(c6.getTime());

		Calendar c7 = Calendar.getInstance();
		c7.setTime(firstDate);
		c7.add(Calendar.WEEK_OF_MONTH, 4);
		c7.add(Calendar.DAY_OF_MONTH, (-week + 1));
		String d6 = dateFormat.format(c7.getTime());

		/**
		 * 本月最后一天
		 */
		Calendar c8 = Calendar.getInstance();
		c8.setTime(firstDate);
		int daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		c8.set(Calendar.DAY_OF_MONTH, daysOfMonth);
		String d7 = dateFormat.format(c8.getTime());


		// Start and end bounds come in pairs: entries 0 and 1 are the first range, 2 and 3 the
		// second, and so on.
		String[] time = new String[] { "'" + firstday + " 00:00:00" + "'",
				"'" + c1 + " 23:59:59" + "'", "'" + d + " 00:00:00" + "'",
				"'" + d1 + " 23:59:59" + "'", "'" + d2 + " 00:00:00" + "'",
				"'" + d3 + " 23:59:59" + "'", "'" + d4 + " 00:00:00" + "'",
				"'" + d5 + " 23:59:59" + "'", "'" + d6 + " 00:00:00" + "'",
				"'" + d7 + " 23:59:59" + "'" };

		// j walks the end bounds 1, 3, 5, 7 and 9 while i fills buckets 0 to 4.
		for (int i = 0, j = 1; j < time.length; i++, j += 2) {
			String sql = "where date>=" + time[j - 1] + " and date<="
					+ time[j] + " and type=";
			monthlyWalking[i] = (double) totalDistance(sql + 1);
			monthlyRunning[i] = (double) totalDistance(sql + 2);
			monthlyCycling[i] = (double) totalDistance(sql + 3);

		}

	}

	protected void updateMonthChart(Calendar date) { // 按月统计图表

		// Plots the monthly arrays as they stand, so loadMonthData must run first. first and end
		// are the same object as date, so the caller's calendar is left on the month's last day.
		chartView.setData(primarySeries, secondarySeries, tertiarySeries,
				xLabels, 50, 10, "", "", true);
		xLabels.clear();

		Calendar first = date;
		first.set(Calendar.DAY_OF_MONTH,
				date.getActualMinimum(Calendar.DAY_OF_MONTH));
		String firstDay = dateFormat.format(first.getTime());
		// The week numbers of the month's first and last days bound the x labels.
		int startweek = first.get(Calendar.WEEK_OF_YEAR);

		Calendar end = date;

		end.set(Calendar.DAY_OF_MONTH,
				end.getActualMaximum(Calendar.DAY_OF_MONTH));

		String endDay = dateFormat.format(end.getTime());

		int endweek = end.get(Calendar.WEEK_OF_YEAR);

		// The last days of December can fall in week 1 of the next year, so the end is fixed at 53
		// to stay above startweek.
		if (end.get(Calendar.MONTH) == 11) {
			endweek = 53;
		}// 判断是否跨年
		int[] weeknumber = new int[6];
		System.out.println("------------------->" + startweek);
		System.out.println("------------------->" + endweek);

		xLabels.clear();
		// The chart draws one label per bucket, so a February of four weeks still gets five.
		for (int xi = 0, i = startweek; i <= endweek || xi < monthlyWalking.length; i++, xi++) {
			weeknumber[xi] = i;
			System.out.println("------------->" + weeknumber[xi]);
			xLabels.add(String.valueOf(weeknumber[xi]));
		}

		// Keys 0 to 4, one per monthly bucket.
		primarySeries = new HashMap();
		secondarySeries = new HashMap();
		tertiarySeries = new HashMap();
		for (int j = 0; j < monthlyWalking.length; j++) {
			primarySeries.put((double) j, monthlyWalking[j]);
		}
		for (int j = 0; j < monthlyRunning.length; j++) {
			secondarySeries.put((double) j, monthlyRunning[j]);
		}
		for (int j = 0; j < monthlyCycling.length; j++) {
			tertiarySeries.put((double) j, monthlyCycling[j]);
		}

		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);
		chartView.setSeries(primarySeries, secondarySeries, tertiarySeries);
		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);
		chartView.postInvalidate();

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	String startTime, endTime;

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// Decides between start and pause only when the finger lifts, from the final progress.
		// Idle with progress above 0 starts a session; running with progress below 100 pauses it.
		// For example, dragging to 30 while idle starts and snaps to 100, and dragging back to 60
		// while running pauses and snaps to 0.
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (seekBar.getProgress() > 0  && sessionState == 0) { 
			seekBar.setProgress(100);
			sessionState = 1;
			pauseView.setVisibility(View.VISIBLE);
			startView.setVisibility(View.GONE);
			System.out.println("seekbar start-------------->"); 
			System.out.println("*****************************"); 
  
			// Posted as id 1 after clearing all of this app's notifications; tapping it reopens
			// this activity.
			notification = new Notification(R.drawable.ic_launcher, "运动已开启",
					System.currentTimeMillis());
			PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
					new Intent(this, FragmentTabHost.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(this, "运动已开启", null,
					contentIntent);
			nm.cancelAll();
			nm.notify(1, notification);

			// The GPS check only offers a dialog, and the location client starts either way.
			checkGps();
			locationClient.start();

			sessionTimer = new Timer();
 			// Ticks every second from now on; each tick runs a RefreshTimerTask holding this
 			// activity.
 			sessionTimer.schedule(new RefreshTimerTask(this), 0, 1000);

			// Start time used by the stop summary's label.
			startTime = timeFormat.format(new Date());
		} else if (seekBar.getProgress() != 100 && sessionState == 1 ) {

			seekBar.setProgress(0);

			nm.cancel(1);
			sessionState = 0;
			pauseView.setVisibility(View.GONE);
			startView.setVisibility(View.VISIBLE);

			// Kept in the static field so onClick can cancel it. Its stop, delete and resume
			// buttons are looked up after show(), and all three route to onClick.
			sessionDialog = new MyDialog(this);
			sessionDialog.setCanceledOnTouchOutside(false);
			Window window = sessionDialog.getWindow();
			sessionDialog.setTitle( "Session has been paused" );
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			sessionDialog.show();

			TextView stopView = (TextView) sessionDialog.findViewById( R.id.dialog_stop_text );
			stopView.setOnClickListener( this );

			TextView deleteView = (TextView) sessionDialog.findViewById( R.id.dialog_delete_text );
			deleteView.setOnClickListener( this );

			TextView resumeView = (TextView) sessionDialog.findViewById( R.id.dialog_resume_text );
			resumeView.setOnClickListener( this );

			//停止定位
			locationClient.stop();
			
			if (sessionTimer != null) {
				sessionTimer.cancel();	
			}
		}
	}

	@Override
	public void onSettingView(View v) {

		/**  
		 * 获取数据的操作对象
		 */
		SharedPreferences userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);	 
		// Repeats onCreate's first-run defaults, then fills the profile views from "userinfo".
		// These views stay in fields so onActivityResult can update them when a child screen
		// returns.
		SharedPreferences.Editor userEditor = userPrefs.edit();//获得编辑器
		String count = userPrefs.getString("count", "");
		if (!count.equals("1")) {
			userEditor.putString("count", "1");
			userEditor.putString("birthday", "May 15,1990");
			userEditor.putString("weight", "61.0lb");
			userEditor.putString("height", "1.65m");
			userEditor.putString("interval", "10 sec");
			userEditor.commit();
		}
		height = userPrefs.getString("height", "");
		birthday = userPrefs.getString("birthday", "");
		weight = userPrefs.getString("weight", "");
		gender = userPrefs.getInt("gender", 0);
		String interval = userPrefs.getString("interval", "");



		heightView = (TextView)v.findViewById(R.id.textheight);
		heightView.setText(height);
		birthdayView = (TextView) v.findViewById(R.id.textview_date);
		weightView = (TextView) v.findViewById(R.id.textview_weight);
 		birthdayView.setText(birthday);
		weightView.setText(weight);
	
		intervalView = (TextView) v.findViewById(R.id.interval);
		intervalView.setText(interval);
		maleView = (TextView) v.findViewById(R.id.textview_male);

		maleView.setOnClickListener(new GenderZeroClickListener(this));
		femaleView = (TextView) v.findViewById(R.id.textview_female);

		femaleView.setOnClickListener(new GenderOneClickListener(this));
		// Gender 0 highlights male and 1 highlights female; any other value leaves both as laid
		// out.
		if (gender == 0) {
			maleView.setBackgroundResource(R.drawable.text_view_border_black);
			maleView.setTextColor( getResources().getColor(R.color.wirte));
			femaleView.setBackgroundResource(R.drawable.text_view_border_wirte);
			femaleView
			.setTextColor(getResources().getColor(R.color.black));
		} else if (gender == 1) {
			maleView.setBackgroundResource(R.drawable.text_view_border_wirte);
			maleView.setTextColor(getResources().getColor(R.color.black));
			femaleView
			.setBackgroundResource(R.drawable.text_view_border_black);
			femaleView
			.setTextColor(getResources().getColor(R.color.wirte));
		}
		
	
		birthdayLayout = (LinearLayout) v.findViewById(R.id.birthday_layout);
		birthdayLayout.setOnClickListener(new DateEditClickListener(this));


		weightLayout = (LinearLayout) v.findViewById(R.id.weightlayout);
		weightLayout.setOnClickListener(new WeightEditClickListener(this));
		
		
		heightLayout = (LinearLayout) v.findViewById(R.id.heightlayout);
		heightLayout.setOnClickListener(new HeightEditClickListener(this));
		
		aboutUsLayout =(LinearLayout) v.findViewById(R.id.aboutus_layout);
		
		
		aboutUsLayout.setOnClickListener(new TabHostAboutClickListener(this));
		
		
		transmissionLayout = (LinearLayout) v.findViewById(R.id.transmission_layout);
		transmissionLayout.setOnClickListener(new IntervalClickListener(this));


	}

	protected void showGpsDialog() {
		// OK and Cancel are handled by separate listener objects bound to this activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Would you want to open GPS?");
		dialog.setPositiveButton("OK", new LocationSettingsClickListener(this));
		dialog.setNegativeButton("Cancel", new DialogCancelClickListener(this));
		dialog.create().show();
	}
	
	public void checkGps() {

		LocationManager locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

		// Prompts only when the GPS provider is off, and does not wait for the user's answer.
		if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) == false ) {
			showGpsDialog();
		}

	}

	protected void showDeleteDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Would you want to delete this record in sports?");
		dialog.setPositiveButton("OK", new DialogOkClickListener(this));
		dialog.setNegativeButton("Cancel", new DialogNoOpClickListener(this));
		dialog.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("tabhost--------->onResume()");
	} 

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("tabhost--------->onstart()");

	}

	@Override
	protected void onStop() { 
		super.onStop();
		System.out.println("tabhost--------->onStop()");
	}

	@Override
	public void onWorkoutView(View v) {
		// Fills each sport's four target views from "Sportinfo", using zero defaults. The keys
		// match those written in onActivityResult, so values chosen earlier reappear. All twelve
		// target panels and the three sport tabs route to onClick.
		walkingTab = (LinearLayout) v.findViewById(R.id.relative_walking);
		runningTab = (LinearLayout) v.findViewById(R.id.relative_running);
		cyclingTab = (LinearLayout) v.findViewById(R.id.relative_cycling);

		walkingDetail = (LinearLayout) v.findViewById(R.id.layout_working_detail);
		runningDetail = (LinearLayout) v.findViewById(R.id.layout_running_detail);
		cyclingDetail = (LinearLayout) v.findViewById(R.id.layout_cycling_detail);

		SharedPreferences sportPrefs = getSharedPreferences("Sportinfo", MODE_PRIVATE);

		walkingCaloriesView = (TextView) v.findViewById(R.id.walking_running_calories_values);
		walkingCaloriesView.setText(sportPrefs.getString("walking_calories", "0.00"));
		walkingDistanceView = (TextView) v.findViewById(R.id.walking_running_distance_values);
		walkingDistanceView.setText(sportPrefs.getString("walking_distance", "0.00"));
		walkingDurationView = (TextView) v.findViewById(R.id.walking_running_duration_values);
		walkingDurationView.setText(sportPrefs.getString("walking_duration", "00:00:00"));
		walkingPaceView = (TextView) v.findViewById(R.id.walking_running_pace_values);
		walkingPaceView.setText(sportPrefs.getString("walking_pace", "0.00"));

		runningCaloriesView = (TextView) v.findViewById(R.id.running_running_calories_values);
		runningCaloriesView.setText(sportPrefs.getString("running_calories", "0.00"));
		runningDistanceView = (TextView) v.findViewById(R.id.running_running_distance_values);
		runningDistanceView.setText(sportPrefs.getString("running_distance", "0.00"));
		runningDurationView = (TextView) v.findViewById(R.id.running_running_duration_values);
		runningDurationView.setText(sportPrefs.getString("running_duration", "00:00:00"));
		runningPaceView = (TextView) v.findViewById(R.id.running_running_pace_values);
		runningPaceView.setText(sportPrefs.getString("running_pace", "0.00"));

		cyclingCaloriesView = (TextView) v.findViewById(R.id.cycling_running_calories_values);
		cyclingCaloriesView.setText(sportPrefs.getString("cycling_calories", "0.00"));
		cyclingDistanceView = (TextView) v.findViewById(R.id.cycling_running_distance_values);
		cyclingDistanceView.setText(sportPrefs.getString("cycling_distance", "0.00"));
		cyclingDurationView = (TextView) v.findViewById(R.id.cycling_running_duration_values);
		cyclingDurationView.setText(sportPrefs.getString("cycling_duration", "00:00:00"));
		cyclingPaceView = (TextView) v.findViewById(R.id.cycling_running_pace_values);
		cyclingPaceView.setText(sportPrefs.getString("cycling_pace", "0.00"));

		walkingCaloriesLayout = (LinearLayout) v.findViewById(R.id.walking_LinearLayout_calories);
		walkingCaloriesLayout.setOnClickListener(this);
		walkingDistanceLayout = (LinearLayout) v.findViewById(R.id.walking_LinearLayout_distance);
		walkingDistanceLayout.setOnClickListener(this);
		walkingDurationLayout = (LinearLayout) v.findViewById(R.id.walking_LinearLayout_duration);
		walkingDurationLayout.setOnClickListener(this);
		walkingPaceLayout = (LinearLayout) v.findViewById(R.id.walking_LinearLayout_pace);
		walkingPaceLayout.setOnClickListener(this);

		runningCaloriesLayout = (LinearLayout) v.findViewById(R.id.running_LinearLayout_calories);
		runningCaloriesLayout.setOnClickListener(this);
		runningDistanceLayout = (LinearLayout) v.findViewById(R.id.running_LinearLayout_distance);
		runningDistanceLayout.setOnClickListener(this);
		runningDurationLayout = (LinearLayout) v.findViewById(R.id.running_LinearLayout_duration);
		runningDurationLayout.setOnClickListener(this);
		runningPaceLayout = (LinearLayout) v.findViewById(R.id.running_LinearLayout_pace);
		runningPaceLayout.setOnClickListener(this);

		cyclingCaloriesLayout = (LinearLayout) v.findViewById(R.id.cycling_LinearLayout_calories);
		cyclingCaloriesLayout.setOnClickListener(this);
		cyclingDistanceLayout = (LinearLayout) v.findViewById(R.id.cycling_LinearLayout_distance);
		cyclingDistanceLayout.setOnClickListener(this);
		cyclingDurationLayout = (LinearLayout) v.findViewById(R.id.cycling_LinearLayout_duration);
		cyclingDurationLayout.setOnClickListener(this);
		cyclingPaceLayout = (LinearLayout) v.findViewById(R.id.cycling_LinearLayout_pace);
		cyclingPaceLayout.setOnClickListener(this);

		walkingTab.setOnClickListener(this);
		runningTab.setOnClickListener(this);
		cyclingTab.setOnClickListener(this);
	}

}
