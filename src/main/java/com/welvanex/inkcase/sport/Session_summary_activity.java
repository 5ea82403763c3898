/*
 * Shows the summary of a finished sport session, built entirely from Intent extras: the sport
 * name, save date, calories, distance, duration, average and top speed, plus a curve chart of
 * three points (zero, the calorie target and the calories reached). onCreate stores the raw extra
 * strings in shared fields. saveRecord later parses them into one SportRecord and inserts it
 * through the SportDao opened in onCreate and closed in onDestroy. Tapping the distance or
 * calories row starts a thread that carries message code 2 or 1. The done and delete images get
 * their own listeners, and any key returns result code 11.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.storage.SportDao;
import com.welvanex.inkcase.sport.widget.DiagramStyle;
import com.welvanex.inkcase.sport.widget.MyDiagram_SetImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Session_summary_activity  extends Activity implements View.OnClickListener{
	private TextView durationValue;
	private TextView distanceValue;
	private TextView caloriesValue;
	private TextView avgValue;
	private TextView saveDateText;
	private TextView topSpeedValue;
	private TextView sportTypeText;
	private LinearLayout caloriesLayout;
	private LinearLayout distanceLayout;
	private ImageView okImage;
	private ImageView deleteImage;
	private SportDao sportDb;
	Handler handler = null;
	MyDiagram_SetImage chartView;
	String sportName = "";
	String durationStr;
	String duration;
	String distance;
	String calories;
	String avg;
	String speed;
	String saveDate;
	String saveSqlDate;
	TextView sportValueText;
	HashMap seriesOne;
	HashMap seriesTwo;
	HashMap seriesThree;
	ArrayList axisLabels = new ArrayList();
	int sportType;
	int statusFlag = 1;
	int stopTime;
	int caloriesTargetTime;
	int distanceTargetTime;
	double caloriesTargetValue;
	double distanceTargetValue;
	int chartTargetTime;
 	float[] chartXValues = new float[5];
 	float[] chartYValues = new float[5];
 	DecimalFormat decimalFormat = new DecimalFormat("#0.0");


	/**
	 * The pattern waits 100 ms and then vibrates for 100 ms. A repeat index of -1 plays it once
	 * only.
	 */
	final void vibrateFeedback() {
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(new long[] {100, 100 }, -1);
	}

	/**
	 * Each call builds a new thread around the message, so every row tap starts its own thread.
	 * The caller must call start().
	 */
	private Thread createMessageThread(Message msg) {
		return new SummaryMessageThread(this, msg);
	}

	/**
	 * Parses the extra strings kept by onCreate, so it must run after onCreate. A missing extra
	 * makes valueOf throw. Duration goes through Long.valueOf, so a decimal string such as "12.5"
	 * throws NumberFormatException. The record's pace takes the "Speed" extra, not "Avg".
	 */
	final void saveRecord() {
		int _sportType = sportType;
		double _calories = Double.valueOf(calories);
		long _duration = Long.valueOf(duration).longValue();
		double _avg = Double.valueOf(speed);
		double _distance = Double.valueOf(distance);
		
		// insertSports takes a list, so the single record is wrapped in a one-element list.
		ArrayList list = new ArrayList();
		list.add(new SportRecord(_sportType, saveSqlDate, _calories, _duration, _avg, _distance));
		sportDb.insertSports(list);
		
		
	}

	/**
	 * The dialog only wires the two buttons. What OK and Cancel do is up to
	 * SummaryExitDialogListener and SummaryDialogCancelListener.
	 */
	protected void showDeleteDialog() {
		android.app.AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Would you want to delete this record in sports?");
		dialog.setPositiveButton("OK", new SummaryExitDialogListener(
				this));
		dialog.setNegativeButton("Cancel", new SummaryDialogCancelListener(this));
		dialog.create().show();
	}

	/**
	 * The loop overwrites the locals on every record, so only the last stored record is printed.
	 * With no records, the printed values stay 0 and "".
	 */
	protected void logRecords() {
		List records = sportDb.getAllSports();
		ArrayList list = new ArrayList();
		int _sportType = 0;
		String _saveDate = "";
		double _calories = 0;
		double _distance = 0;
		long _duration = 0;
		double _avg = 0;
		for (Iterator iter = records.iterator(); iter.hasNext();) {
			SportRecord display = (SportRecord) iter.next();
			_sportType = display.type;
			_saveDate = display.date;
			_calories = display.calories;
			_avg = display.pace;
			_duration = display.duration;
			_distance = display.distance;
		}
		System.out.println("************************************************"+_sportType+" "+_saveDate+" "+_calories+" "+_avg+" "+_duration+" "+_distance);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_session_summary);
		sportDb = new SportDao(this);
		Intent intent = getIntent();
		// A missing "sporttype" defaults to 1, which the switch below maps to Walking. A value
		// outside 1 to 3 leaves sportName as "".
		sportType = intent.getIntExtra("sporttype", 1);
		saveSqlDate=intent.getStringExtra("savesqldate");
		saveDate =intent.getStringExtra("savedate");
		calories = intent.getStringExtra("Calories");
		distance =intent.getStringExtra("Distance");
		duration =intent.getStringExtra("Duration");
		durationStr=intent.getStringExtra("Durationstr");
		avg = intent.getStringExtra("Avg");
		speed = intent.getStringExtra("Speed");
		// Each time extra falls back to 1 when absent. The target values, put as ints, fall back to 0.
		stopTime= intent.getIntExtra("stoptime", 1);
		caloriesTargetTime= intent.getIntExtra("calories_targettime", 1);
		distanceTargetTime =intent.getIntExtra("distance_targettime", 1);
		caloriesTargetValue = intent.getIntExtra("calories_targetvalues",0);
		distanceTargetValue = intent.getIntExtra("distance_targetvalues", 0);
		
		System.out.println(""+stopTime+" "+caloriesTargetTime+"  "+distanceTargetTime+" "+caloriesTargetValue+" "+distanceTargetValue);
		switch (sportType) {
		case 1:
			sportName = "Walking";
			break;
		case 2:
			sportName = "Running";
			break;
		case 3:
			sportName = "Cycling";
			break;
		}
		sportTypeText = (TextView) findViewById(R.id.summary_sporttype);

		sportTypeText.setText(sportName);

		sportValueText = (TextView) findViewById(R.id.summary_sportvalue);
		saveDateText= (TextView) findViewById(R.id.text_savedate);
		saveDateText.setText(saveDate);
		caloriesValue = (TextView) findViewById(R.id.text_calories_valuse);
		caloriesValue.setText(calories);
		distanceValue = (TextView) findViewById(R.id.text_distance_valuse);
		distanceValue.setText(distance);
		
		durationValue = (TextView) findViewById(R.id.text_duration_valuse);
		durationValue.setText(durationStr);
		avgValue = (TextView) findViewById(R.id.text_avg_valuse);
		avgValue.setText(avg);
		topSpeedValue = (TextView) findViewById(R.id.text_topspeed_valuse);
		topSpeedValue.setText(speed);
		
		distanceLayout = (LinearLayout) findViewById(R.id.distance_linearlayout);
		distanceLayout.setOnClickListener(this);
		caloriesLayout = (LinearLayout) findViewById(R.id.calories_linearlayout);
		caloriesLayout.setOnClickListener(this);
		
		Bitmap bitmap =BitmapFactory.decodeResource(getResources(),R.drawable.target_completion);
		// The chart's target time is the calorie target time, so the chart always shows calories,
		// even when distance data was passed.
		chartTargetTime= caloriesTargetTime;
		
		
		chartView = (MyDiagram_SetImage) findViewById(R.id.summary_myChartView);
		// The series maps are still null at this call. The filled maps reach the chart through
		// setData further down, and axisLabels is filled after this call, using the same list
		// object.
		chartView.setParams(seriesOne, seriesTwo, seriesThree, axisLabels, 50, 10,
				"", "", true,chartTargetTime,stopTime,bitmap);
		
		axisLabels.add("0");
		axisLabels.add("15");
		axisLabels.add("30");
		axisLabels.add("45");
		axisLabels.add("60");
		axisLabels.add("75");
		axisLabels.add("90");
		seriesOne = new HashMap();
		seriesTwo = new HashMap();
		seriesThree = new HashMap();
		// The keys are point positions 1 to 3. Point 2, the calorie target, is added only when
		// chartTargetTime is non-zero. With the default time of 1 it is present, so target 0 still
		// plots a 0. Double.valueOf(calories) throws if the Calories extra is absent.
		seriesThree.put((double) 1, (double) 0);
		if(chartTargetTime!=0)
		seriesThree.put((double) 2, caloriesTargetValue);
		seriesThree.put((double) 3, Double.valueOf(calories));

		chartView.setTotalvalue(200);
		chartView.setPjvalue(10);
		chartView.setData(seriesOne, seriesTwo, seriesThree);
		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(DiagramStyle.Curve);
		// The handler is created only after the chart is fully configured.
		handler = new SummaryChartHandler(this);
		okImage = (ImageView) findViewById(R.id.imageView_ok);
		okImage.setOnClickListener(new SummaryDoneClickListener(this));

		deleteImage = (ImageView) findViewById(R.id.imageView_delete);
		deleteImage.setOnClickListener(new SummaryDeleteClickListener(this));
	}
@Override
public void onClick(View v) {
	

	switch (v.getId()) {
	case R.id.distance_linearlayout:
		// Code 2 stands for the distance row and code 1 for the calories row. The receiving code
		// tells the rows apart by the value of what.
		Message distanceMsg=new Message();
		distanceMsg.what=2;
	createMessageThread(distanceMsg).start();
	System.out.println("distance\ufffd\ufffd\ufffd\ufffd\ufffd----------->");

		break;
	case R.id.calories_linearlayout:
		Message caloriesMsg=new Message();
		caloriesMsg.what=1;
	createMessageThread(caloriesMsg).start();
	break;
	
	default:
		break;
	}
	
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sportDb.close();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not just Back, sets result 11 and closes the screen. Returning false leaves
		// the event unconsumed.
		this.setResult(11);
		this.finish();
		return false;
	}
	
	
}
