/*
 * Shows sport-record history for a day, week or month: totals of calories, distance, duration,
 * average and top speed, plus a curve chart of distance for record types 1, 2 and 3. Each load
 * method builds a where-clause string with quoted "yyyy-MM-dd HH:mm:ss" bounds and passes it to
 * SportDao.querySports. loadSummary totals the whole period into the text views, and sumByQuery
 * sums distance for each chart slot. The chart loaders copy those slot arrays into fresh HashMaps
 * for MyChartView. Taps set selectedPeriod and start a MessageSender thread carrying a Message
 * code, while onCreate draws today's daily view directly.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.inkcase.sport.storage.SportDao;
import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.widget.ChartStyle;
import com.welvanex.inkcase.sport.widget.MyChartView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryActivity extends Activity implements View.OnClickListener {
	/**
	 * Summary views that loadSummary fills: two-decimal numbers, and hh:mm:ss for the duration.
	 */
	private TextView caloriesText, distanceText, durationText, avgSpeedText,
			topSpeedText;
	private ImageView leftArrow, rightArrow;
	/**
	 * Opened in onCreate before the first load and closed in onDestroy. Every query in this class
	 * goes through it.
	 */
	private SportDao database;
	private MyChartView chartView;
	TextView dailyTab, weeklyTab, monthlyTab, dateText, topDateText;
	/**
	 * Raw maps keyed by a Double slot index, with summed distance as the value. Each chart loader
	 * replaces them with new maps instead of clearing them, so chartView receives new objects
	 * through setSeries.
	 */
	HashMap walkingSeries, runningSeries, cyclingSeries;
	LinearLayout topSpeedLayout, avgSpeedLayout;
	private LinearLayout caloriesLayout, distanceLayout;
	Handler handler = null;
	/**
	 * Hourly slots: index i holds the distance in the window that ends at the i-th of the
	 * boundaries 00:00, 06:00, 12:00, 18:00 and 23:59:59. loadHourlyData writes only indexes 1 to
	 * 4, so index 0 keeps its starting 0.0.
	 */
	double[] dailyWalking = new double[5];// (0-6)0,6,12,18,24
	double[] dailyRunning = new double[5];
	double[] dailyCycling = new double[5];
	/**
	 * Sunday-first day slots, from index 0 for Sunday to 6 for Saturday, filled by loadWeekData.
	 */
	double[] weekWalking = new double[7];// (0:6)
	double[] weekRunning = new double[7];
	double[] weekCycling = new double[7];
	// month for chart
	double[] rangeWalking = new double[5];// (0,1,2,3,4)5weeks
	double[] rangeRunning = new double[5];
	double[] rangeCycling = new double[5];
	/**
	 * One list object that is shared with chartView through setData. Each chart loader clears it
	 * and refills it in place.
	 */
	ArrayList axisLabels = new ArrayList();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 1 daily, 2 weekly, 3 monthly. The tab branches of onClick set it, and the arrow branches
	 * read it to pick their message code.
	 */
	int selectedPeriod = 1;
	Calendar pageCalendar = Calendar.getInstance();
	/**
	 * Captured when the activity object is built. onCreate uses it for the header text and the
	 * first daily load.
	 */
	Calendar todayCalendar = Calendar.getInstance();
	Calendar startCalendar, endCalendar, tempCalendar;

	/**
	 * Maps a 1-based month to its English name by scanning the array. onCreate passes
	 * Calendar.MONTH + 1, so a MONTH of 2 gives 3 and "March". A value of 0 matches nothing and
	 * returns the default "January".
	 */
	String getMonthName(int monthnum) {
		String[] monthNames = { "January", "February", "March", "April", "May",
				"June", "July", "August", "September", "October", "November",
				"December" };
		String result = "January";
		for (int i = 0; i <= monthNames.length; i++) {
			if (monthnum == i + 1) {
				result = monthNames[i];
			}
		}
		return result;
	}

	/**
	 * Splits a second count into hours, minutes and seconds, then pads each part to two digits.
	 * Example: 3725 gives 1 hour, 3725 % 3600 = 125 so 2 minutes, and 3725 - 3600 - 120 = 5
	 * seconds, which prints "01:02:05". Hours of 100 or more print three digits, for example
	 * 360000 gives "100:00:00".
	 */
	private String formatDuration(long timeInSeconds) {
		int hours = (int) (timeInSeconds / 3600);
		// Java division and remainder truncate toward zero, so negative input gives zero or
		// negative parts. The clamps turn them to 0, and -5 becomes "00:00:00".
		if (hours < 0) {
			hours = 0;
		}
		int minutes = (int) (timeInSeconds % 3600 / 60);
		if (minutes < 0) {
			minutes = 0;
		}
		int seconds = (int) (timeInSeconds - hours * 3600 - minutes * 60);
		if (seconds < 0) {
			seconds = 0;
		}
		String result = "";
		if (hours < 10) {
			result += "0" + hours + ":";
		} else {
			result += hours + ":";
		}

		if (minutes < 10) {
			result += "0" + minutes + ":";
		} else {
			result += minutes + ":";
		}

		if (seconds < 10) {
			result += "0" + seconds;
		} else {
			result += seconds;
		}

		return result;
	}

	/**
	 * Returns the thread unstarted. Every caller in onClick calls start() on it right away.
	 */
	private Thread createQueryThread(Message msg) {
		return new MessageSender(this, msg);
	}

	/**
	 * Adds the distance field of every record that the selection matches. No match gives 0.0. The
	 * result is boxed and then unboxed into the slot arrays.
	 */
	private Double sumByQuery(String selection) {
		List<SportRecord> sports = database.querySports(selection);
		double oDist = 0.0;
		DecimalFormat df = new DecimalFormat("#0.00");
		List<String[]> rows = new ArrayList<String[]>();
		for (SportRecord sport : sports) {
			oDist += sport.distance;
		}

		return oDist;
	}

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the array
	 * order. 4 gives "Wednesday".
	 */
	String getWeekdayName(int weekDay) {
		String[] dayName = { "Sunday", "Monday", "Tuesday", "Wednesday",
				"Thursday", "Friday", "Saturday" };
		String result = "Monday";
		for (int i = 0; i <= dayName.length; i++) {
			if (weekDay == i + 1) {
				result = dayName[i];
			}
		}
		return result;
	}

	/**
	 * Works like getMonthName, but returns the three-letter name. 12 gives "Dec".
	 */
	String getMonthAbbr(int monthnum) {
		String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
				"Aug", "Sep", "Oct", "Nov", "Dec" };
		String result = "Monday";
		for (int i = 0; i <= monthNames.length; i++) {
			if (monthnum == i + 1) {
				result = monthNames[i];
			}
		}
		return result;
	}

	/**
	 * Moves the given Calendar in place and returns that same object. After the remapping, the
	 * shift is 13 - weekDay days. A Sunday (7) moves 6 days to the next Saturday. A Monday (1)
	 * moves 12 days, and a Saturday (6) moves 7 days, so both land on the Saturday of the
	 * following week.
	 */
	final Calendar moveToWeekEnd(Calendar calendar) {

		// Turns Calendar's numbering, Sunday 1 to Saturday 7, into Monday 1 to Saturday 6, with
		// Sunday remapped from 0 to 7.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay == 0) {
			weekDay = 7;
		}
		calendar.add(Calendar.DAY_OF_MONTH, -weekDay + 7 + 6);
		return calendar;
	}

	final Calendar moveToWeekStart(Calendar calendar) {

		// DAY_OF_WEEK minus one runs from 0 for Sunday to 6 for Saturday. That value is the count
		// of days back to the week's Sunday.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// Lands on the Sunday that starts the given day's week and changes the caller's Calendar.
		// A Wednesday moves back 3 days, and a Sunday stays.
		calendar.add(Calendar.DAY_OF_MONTH, -weekDay);
		return calendar;
	}

	/**
	 * Runs the selection once and walks the records. It adds up calories, duration and distance,
	 * and it keeps the largest pace as the top speed. Top speed starts at 0, so with no records,
	 * or only non-positive paces, it shows 0.00.
	 */
	protected void loadSummary(String selection) {
		List<SportRecord> sports = database.querySports(selection);
		double oDist = 0.0;
		DecimalFormat df = new DecimalFormat("#0.00");
		double calories = 0;
		double speed = 0;
		long duration = 0;
		double avgSpeed = 0;
		List<String[]> rows = new ArrayList<String[]>();
		for (SportRecord sport : sports) {
			int type = sport.type;
			String date = sport.date;
			calories += sport.calories;
			duration += sport.duration;
			if ((sport.pace) > speed) {
				speed = sport.pace;
			}
			oDist += sport.distance;

		}
		// This guard keeps the division from running on a zero duration. Average speed is distance
		// × 1000 / duration × 3.6. Example: distance 5 and duration 1800 give 5000 / 1800 × 3.6 =
		// 10.00.
		if (duration != 0 && oDist != 0) {
			avgSpeed = (oDist * 1000) / duration * 3.6;
		}
		caloriesText.setText(df.format(calories));
		distanceText.setText(df.format(oDist));
		durationText.setText(formatDuration(duration));
		avgSpeedText.setText(String.valueOf(df.format(avgSpeed)));
		topSpeedText.setText(String.valueOf(df.format(speed)));
	}

	/**
	 * Works on copies of the given date, so the caller's Calendar is not changed. It builds five
	 * [start, end] date pairs for the month and sums distance per pair for each type into the
	 * range arrays.
	 */
	protected void loadMonthData(Calendar date) {
		int i;
		int j;
		Date da = date.getTime();
		Calendar cal = Calendar.getInstance();
		cal.setTime(da);
		// getActualMinimum(DATE) is 1, so cal sits on the first day of the month.
		cal.set(Calendar.DAY_OF_MONTH, date.getActualMinimum(Calendar.DATE));
		System.out.println("firstdayofmonth--------->"
				+ dateFormat.format(cal.getTime()));
		String firstdayofmonth = dateFormat.format(cal.getTime());
		Date date1 = cal.getTime();
		Calendar firstweek = Calendar.getInstance();
		firstweek.setTime(date1);
		// x is the DAY_OF_WEEK of day 1. Adding 7 - x days reaches the Saturday of that week. If
		// day 1 is a Wednesday (x = 4), the first window ends on day 4.
		int x = firstweek.get(Calendar.DAY_OF_WEEK);
		firstweek.add(Calendar.DAY_OF_WEEK, -x + 7);
		System.out.println("Sunday****************>"
				+ dateFormat.format(firstweek.getTime()));
		String Sunday = dateFormat.format(firstweek.getTime());
		Calendar MondayWeek = Calendar.getInstance();
		MondayWeek.setTime(date1);
		// Adding k weeks and then 1 - x days lands on the Sunday of week k + 1. With x = 4, the
		// next Sunday is day 5, and the k = 4 Sunday is day 26.
		MondayWeek.add(Calendar.WEEK_OF_YEAR, 1);
		MondayWeek.add(Calendar.DAY_OF_WEEK, -x + 1);
		System.out.println("\ufffd\u06b6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(MondayWeek.getTime()));
		String nextMonday = dateFormat.format(MondayWeek.getTime());
		Calendar nextsunDay = Calendar.getInstance();
		nextsunDay.setTime(date1);
		nextsunDay.add(Calendar.WEEK_OF_YEAR, 1);
		nextsunDay.add(Calendar.DAY_OF_WEEK, -x + 7);
		System.out.println("\ufffd\u06b6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(nextsunDay.getTime()));
		String nextSunday = dateFormat.format(nextsunDay.getTime());

		Calendar nextMonWeek = Calendar.getInstance();
		nextMonWeek.setTime(date1);
		nextMonWeek.add(Calendar.WEEK_OF_YEAR, 2);
		nextMonWeek.add(Calendar.DAY_OF_WEEK, -x + 1);
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(nextMonWeek.getTime()));
		String dayfNexttMonday = dateFormat.format(nextMonWeek.getTime());
		Calendar nextsunweek = Calendar.getInstance();
		nextsunweek.setTime(date1);
		nextsunweek.add(Calendar.WEEK_OF_YEAR, 2);
		nextsunweek.add(Calendar.DAY_OF_WEEK, -x + 7);
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(nextsunweek.getTime()));
		String dayfNextSunday = dateFormat.format(nextsunweek.getTime());

		Calendar f_nextMonWeek = Calendar.getInstance();
		f_nextMonWeek.setTime(date1);
		f_nextMonWeek.add(Calendar.WEEK_OF_YEAR, 3);
		f_nextMonWeek.add(Calendar.DAY_OF_WEEK, -x + 1);
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(f_nextMonWeek.getTime()));
		String f_dayNextMonday = dateFormat.format(f_nextMonWeek.getTime());
		Calendar f_weeksunday = Calendar.getInstance();
		f_weeksunday.setTime(date1);
		f_weeksunday.add(Calendar.WEEK_OF_YEAR, 3);
		f_weeksunday.add(Calendar.DAY_OF_WEEK, -x + 7);
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(f_weeksunday.getTime()));
		String f_dayNextSunday = dateFormat.format(f_weeksunday.getTime());

		Calendar lastMonWeek = Calendar.getInstance();
		lastMonWeek.setTime(date1);
		lastMonWeek.add(Calendar.WEEK_OF_YEAR, 4);
		lastMonWeek.add(Calendar.DAY_OF_WEEK, -x + 1);
		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd--------->"
				+ dateFormat.format(lastMonWeek.getTime()));
		String lastMonday = dateFormat.format(lastMonWeek
				.getTime());

		// The last window runs from the fifth Sunday to the true month end, so it can span more
		// than 7 days. If day 1 is a Sunday in a 28-day February, the fifth Sunday falls after the
		// last day, and that window's start lies past its end.
		Calendar lastDaycalendar = Calendar.getInstance();
		lastDaycalendar.setTime(date1);
		lastDaycalendar
				.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DATE));
		String lastDayOfmonth = dateFormat.format(lastDaycalendar.getTime());

		// Even indexes hold the window starts at 00:00:00 and odd indexes hold the ends at
		// 23:59:59. Both are quoted so they can drop straight into the clause.
		String[] splitString = new String[] { "'" + firstdayofmonth
				+ " 00:00:00'", "'" + Sunday + " 23:59:59'",
				"'" + nextMonday + " 00:00:00'",
				"'" + nextSunday + " 23:59:59'",
				"'" + dayfNexttMonday + " 00:00:00'",
				"'" + dayfNextSunday + " 23:59:59'",
				"'" + f_dayNextMonday + " 00:00:00'",
				"'" + f_dayNextSunday + " 23:59:59'",
				"'" + lastMonday + " 00:00:00'",
				"'" + lastDayOfmonth + " 23:59:59'" };

		// Pair (i-1, i) fills slot j. The clause ends in "type=", a digit is appended, and then
		// the last character is cut to swap 1 for 2 and 2 for 3. This swap works only for
		// one-digit type codes.
		for (i = 1, j = 0; i < splitString.length; i += 2, j++) {
			String selection = "where date>=" + splitString[i - 1]
					+ " and date<=" + splitString[i] + " and type=";
			selection += "1";
			rangeWalking[j] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += "2";
			rangeRunning[j] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += "3";
			rangeCycling[j] = sumByQuery(selection);
		}
	}

	/**
	 * flag is the DAY_OF_WEEK of the given date. Adding k - flag days gives the day numbered k in
	 * the same Sunday-to-Saturday week. For a Wednesday (flag 4), Sunday is 3 days back, Monday 2
	 * days back, and Saturday 3 days ahead. current itself is not moved.
	 */
	protected void loadWeekData(Calendar current) {
		Date d = current.getTime();// 现在时间
		Calendar mMonday = Calendar.getInstance();
		mMonday.setTime(d);

		int flag = mMonday.get(Calendar.DAY_OF_WEEK);
		mMonday.add(Calendar.DAY_OF_WEEK, -flag + 2);
		String Monday = dateFormat.format(mMonday.getTime());
		System.out.println("Monday----->" + dateFormat.format(mMonday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));
		Calendar tuesday = Calendar.getInstance();
		tuesday.setTime(d);
		tuesday.add(Calendar.DAY_OF_WEEK, -flag + 3);
		String Tuesday = dateFormat.format(tuesday.getTime());
		System.out.println("Tuesday----->" + dateFormat.format(tuesday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));
		Calendar wednesday = Calendar.getInstance();
		wednesday.setTime(d);
		wednesday.add(Calendar.DAY_OF_WEEK, -flag + 4);
		String Wednesday = dateFormat.format(wednesday.getTime());
		System.out.println("Wednesday----->"
				+ dateFormat.format(wednesday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));
		Calendar thursday = Calendar.getInstance();
		thursday.setTime(d);
		thursday.add(Calendar.DAY_OF_WEEK, -flag + 5);
		String Thursday = dateFormat.format(thursday.getTime());
		System.out.println("Thursday----->"
				+ dateFormat.format(thursday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));
		Calendar friday = Calendar.getInstance();
		friday.setTime(d);
		friday.add(Calendar.DAY_OF_WEEK, -flag + 6);
		String Friday = dateFormat.format(friday.getTime());
		System.out.println("Friday----->" + dateFormat.format(friday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));

		Calendar Saturday = Calendar.getInstance();
		Saturday.setTime(d);
		Saturday.add(Calendar.DAY_OF_WEEK, -flag + 7);
		String DaySaturDay = dateFormat.format(Saturday.getTime());
		System.out.println("Saturday----->"
				+ dateFormat.format(Saturday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));

		Calendar Sunday = Calendar.getInstance();
		Sunday.setTime(d);
		Sunday.add(Calendar.DAY_OF_WEEK, -flag + 1);
		String DaySunday = dateFormat.format(Sunday.getTime());
		System.out.println("Sunday----->" + dateFormat.format(Sunday.getTime()));
		System.out.println("rightnow===>" + dateFormat.format(current.getTime()));

		String weekEnd = "'" + dateFormat.format(Saturday.getTime())
				+ " 23:59:59'";
		String weekStart = "'" + dateFormat.format(Sunday.getTime()) + " 00:00:00'";
		// The summary uses a strict < on Saturday 23:59:59, while the per-day clauses below use
		// <=. A record stamped exactly at that second counts in the chart but not in the summary.
		String weekSelection = "where date>=" + weekStart + " and date<" + weekEnd;
		loadSummary(weekSelection);
		String[] splitString = new String[] { DaySunday, Monday, Tuesday,
				Wednesday, Thursday, Friday, DaySaturDay };// 分割字符数组
		// Index i follows the Sunday-first order of splitString. Each day costs three queries, one
		// for each type.
		for (int i = 0; i < splitString.length; i++) {
			String selection = "where date>='" + splitString[i]
					+ " 00:00:00' and date<='" + splitString[i]
					+ " 23:59:59' and type=";
			System.out.println(selection);
			selection += "1";
			weekWalking[i] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += "2";
			weekRunning[i] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += "3";
			weekCycling[i] = sumByQuery(selection);
			System.out.println("weekwalkingdistances------------->"
					+ weekWalking[i]);
			System.out.println("weekrunningdistances------------->"
					+ weekRunning[i]);
			System.out.println("weekcyclingdistances------------->"
					+ weekCycling[i]);
		}
	}

	protected void loadDayData(Calendar current) {
		// loadHourlyData runs first, so both the summary views and the daily arrays are current
		// before the maps are built.
		loadHourlyData(current);
		// setData receives the maps from the previous load, which are null on the very first call,
		// along with the shared label list. That list is then cleared and refilled in place, and
		// setSeries below passes the new maps.
		chartView.setData(walkingSeries, runningSeries, cyclingSeries,
				axisLabels, 50, 10, "", "", true);
		axisLabels.clear();
		axisLabels.add("0h");
		axisLabels.add("6h");
		axisLabels.add("12h");
		axisLabels.add("18h");
		axisLabels.add("24h");
		walkingSeries = new HashMap();
		runningSeries = new HashMap();
		cyclingSeries = new HashMap();
		// Daily keys start at 1.0 (1.0 to 5.0). The week and month loaders key from 0.0.
		for (int i = 0; i < dailyWalking.length; i++) {
			walkingSeries.put((double) (i + 1), dailyWalking[i]);
		}
		for (int i = 0; i < dailyRunning.length; i++) {
			runningSeries.put((double) (i + 1), dailyRunning[i]);
		}
		for (int i = 0; i < dailyCycling.length; i++) {
			cyclingSeries.put((double) (i + 1), dailyCycling[i]);
		}

		// Every loader uses the same fixed values 50 and 10 and the same margins. postInvalidate
		// asks for a redraw and can be called from a thread other than the UI thread.
		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);
		chartView.setSeries(walkingSeries, runningSeries, cyclingSeries);
		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);
		chartView.postInvalidate();
	}

	// load monthly chart by week of year

	protected void loadYearWeeks(Calendar calendar) {

		// This method does not query. It only turns the range arrays into chart data, so
		// loadMonthData must run first for the same month.
		chartView.setData(walkingSeries, runningSeries, cyclingSeries,
				axisLabels, 50, 10, "", "", true);
		axisLabels.clear();
		// Moves the caller's Calendar to day 1 and then to the last day of its month. week1 is the
		// WEEK_OF_YEAR of day 1.
		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
		String startDate = dateFormat.format(calendar.getTime());
		int week1 = calendar.get(Calendar.WEEK_OF_YEAR);

		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		String endDate = dateFormat.format(calendar.getTime());
		int week2;
		// In December, WEEK_OF_YEAR of the last day can already be week 1 of the next year.
		// Pinning week2 at 53 keeps the label range ascending.
		if (calendar.get(Calendar.MONTH) == 11) {// 获取本周是否为本年的最后一周，如果是取53为最大周。
			week2 = 53;
		} else {
			week2 = calendar.get(Calendar.WEEK_OF_YEAR);
		}
		int listan[] = new int[6];
		int k = 0;
		System.out.println("------------------->" + week1);
		System.out.println("------------------->" + week2);
		axisLabels.clear();
		// The chart draws one label per window, so a February of four weeks still gets five.
		for (int i = week1; i <= week2 || k < rangeWalking.length; i++) {
			// Labels are consecutive week numbers starting at week1. The loop runs while i <=
			// week2, or until five labels exist. Example: a month with week1 = 10 and week2 = 14
			// gets "10" to "14". listan has room for six.
			listan[k] = i;
			System.out.println("------------->" + listan[k]);
			axisLabels.add(String.valueOf(listan[k]));
			k++;
		}
	
		walkingSeries = new HashMap();
		runningSeries = new HashMap();
		cyclingSeries = new HashMap();
		// Keys 0.0 to 4.0 line up with the five month windows.
		for (int i = 0; i < rangeWalking.length; i++) {
			walkingSeries.put((double) (i), rangeWalking[i]);
		}
		for (int i = 0; i < rangeRunning.length; i++) {
			runningSeries.put((double) (i), rangeRunning[i]);
		}
		for (int i = 0; i < rangeCycling.length; i++) {
			cyclingSeries.put((double) (i), rangeCycling[i]);
		}
		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);
		chartView.setSeries(walkingSeries, runningSeries, cyclingSeries);
		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);
		chartView.postInvalidate();
	}

	// load weekly chart by day
	protected void loadWeekdayChart(Calendar calendar) {
		// loadWeekData fills both the summary views and the week arrays before the maps are built.
		// Here the labels are cleared before setData, unlike in the other loaders.
		loadWeekData(calendar);
		axisLabels.clear();
		chartView.setData(walkingSeries, runningSeries, cyclingSeries,
				axisLabels, 50, 10, "", "", true);
		// The letters follow the Sunday-first order of the week arrays, so the first "S" is Sunday
		// and the last is Saturday.
		axisLabels.add("S");
		axisLabels.add("M");
		axisLabels.add("T");
		axisLabels.add("W");
		axisLabels.add("T");
		axisLabels.add("F");
		axisLabels.add("S");
		walkingSeries = new HashMap();
		runningSeries = new HashMap();
		cyclingSeries = new HashMap();
		for (int i = 0; i < weekWalking.length; i++) {
			walkingSeries.put((double) (i), weekWalking[i]);
		}
		for (int i = 0; i < weekRunning.length; i++) {
			runningSeries.put((double) (i), weekRunning[i]);
		}
		for (int i = 0; i < weekCycling.length; i++) {
			cyclingSeries.put((double) (i), weekCycling[i]);
		}
		chartView.setTotalvalue(50);
		chartView.setPjvalue(10);
		chartView.setSeries(walkingSeries, runningSeries, cyclingSeries);
		chartView.setMargint(20);
		chartView.setMarginb(50);
		chartView.setMstyle(ChartStyle.Curve);
		chartView.postInvalidate();
	}

	protected void loadMonthSummary(Calendar date) {
		// Changes the caller's Calendar to the last day of its month. The summary covers the whole
		// month containing the date.
		date.set(Calendar.DATE, date.getActualMinimum(Calendar.DATE));
		String startDate = dateFormat.format(date.getTime());
		System.out.println("*****************>"
				+ dateFormat.format(date.getTime()));
		// getActualMaximum follows the length of the month: 28 or 29 for February, 30 or 31 for
		// the other months.
		date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE));
		System.out.println("*****************>"
				+ dateFormat.format(date.getTime()));
		String endDate = dateFormat.format(date.getTime());
		String startCount = "'" + startDate + " 00:00:00'";
		String endCount = "'" + endDate + " 23:59:59'";
		// The end bound is strict, so the range runs from 00:00:00 on day 1 up to, but not
		// including, 23:59:59 on the last day.
		String selection = "where date>=" + startCount + " and date<" + endCount;
		loadSummary(selection);
	}

	protected void loadHourlyData(Calendar date) {
		String dateS = dateFormat.format(date.getTime());
		String startDate = "'" + dateS + " 00:00:00'";
		String endDate = "'" + dateS + " 23:59:59'";
		// Boundaries for four six-hour windows. The last boundary is 23:59:59 rather than a
		// next-day midnight, so every bound stays within dateS.
		String[] startDates = new String[] { "'" + dateS + " 00:00:00'",
				"'" + dateS + " 06:00:00'", "'" + dateS + " 12:00:00'",
				"'" + dateS + " 18:00:00'", "'" + dateS + " 23:59:59'" };
		String selection = null;
		// Whole-day summary for the text views, with a strict end bound at 23:59:59.
		selection = "where date>=" + startDate + " and date<" + endDate;
		loadSummary(selection);
		// Window i is (startDates[i-1], startDates[i]]. The lower bound is strict, so a record
		// stamped exactly 00:00:00 falls in none of the four windows. Adding the int 1, 2 or 3
		// appends one digit, which the trim then swaps.
		for (int i = 1; i < startDates.length; i++) {
			selection = "where date>" + startDates[i - 1] + " and date<="
					+ startDates[i] + " and type=";
			selection += 1;
			dailyWalking[i] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += 2;
			dailyRunning[i] = sumByQuery(selection);
			selection = selection.substring(0, selection.length() - 1);
			selection += 3;
			dailyCycling[i] = sumByQuery(selection);
		}
	}

	@Override
	public void onClick(View v) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar now = Calendar.getInstance();
		Date d = new Date();
		now.setTime(d);
		// Message codes: the tabs send 1, 2 or 3. The left arrow sends 10 × period + 1, and the
		// right arrow sends 10 × period + 2. Example: weekly selected and left tapped sends 21.
		// Every branch builds a new Message and a new thread per tap.
		switch (v.getId()) {
		case R.id.text_Dailk: {
			// The tab branches set selectedPeriod before they start the thread, so later arrow
			// taps send that period's codes.
			selectedPeriod = 1;
			Message msg1 = new Message();
			msg1.what = 1;
			Thread it = createQueryThread(msg1);
			it.start();
			break;
		}
		case R.id.text_Weekly: {
			selectedPeriod = 2;
			Message msg2 = new Message();
			msg2.what = 2;
			Thread it2 = createQueryThread(msg2);
			it2.start();
			break;
		}
		case R.id.text_Monthly: {
			selectedPeriod = 3;
			Message msg3 = new Message();
			msg3.what = 3;
			Thread it3 = createQueryThread(msg3);
			it3.start();
			break;
		}
		case R.id.image_left:
			// The arrows do not change selectedPeriod. They only read it, so with any value other
			// than 1, 2 or 3 no message is sent.
			switch (selectedPeriod) {
			case 1:
				Message msg = new Message();
				msg.what = 11;
				Thread it = createQueryThread(msg);
				it.start();
				break;
			case 2:
				Message msg1 = new Message();
				msg1.what = 21;
				Thread it1 = createQueryThread(msg1);
				it1.start();
				break;
			case 3:
				Message msg2 = new Message();
				msg2.what = 31;
				Thread it2 = createQueryThread(msg2);
				it2.start();

			}
			break;
		case R.id.image_right:
			switch (selectedPeriod) {
			case 1:
				Message msg = new Message();
				msg.what = 12;
				Thread it = createQueryThread(msg);
				it.start();
				break;
			case 2:
				Message msg1 = new Message();
				msg1.what = 22;
				Thread it1 = createQueryThread(msg1);
				it1.start();
				break;
			case 3:
				Message msg2 = new Message();
				msg2.what = 32;
				Thread it2 = createQueryThread(msg2);
				it2.start();
				break;
			}
			break;
		// The calories and distance panels send 51 and 52, which HistoryHandler has no case for,
		// so the chart stays as it is.
		case R.id.linearlayout_calories: {
			Message msg3 = new Message();
			msg3.what = 51;
			Thread it3 = createQueryThread(msg3);
			it3.start();
			break;
		}
		case R.id.linearlayout_distance: {
			Message msg4 = new Message();
			msg4.what = 52;
			Thread it4 = createQueryThread(msg4);
			it4.start();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// database is assigned before loadDayData, because loadSummary and sumByQuery query it.
		// The first daily view loads here on the UI thread, and the handler is created only at the
		// very end.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_history);
		caloriesText = (TextView) findViewById(R.id.histort_text_calories_value);
		distanceText = (TextView) findViewById(R.id.histort_text_distance_value);
		durationText = (TextView) findViewById(R.id.histort_text_duration_value);
		avgSpeedText = (TextView) findViewById(R.id.histort_text_avg_value);
		topSpeedText = (TextView) findViewById(R.id.histort_text_top_value);
		database = new SportDao(HistoryActivity.this);
		chartView = (MyChartView) findViewById(R.id.myChartView);
		leftArrow = (ImageView) findViewById(R.id.image_left);
		rightArrow = (ImageView) findViewById(R.id.image_right);
		dailyTab = (TextView) findViewById(R.id.text_Dailk);
		weeklyTab = (TextView) findViewById(R.id.text_Weekly);
		monthlyTab = (TextView) findViewById(R.id.text_Monthly);
		topDateText = (TextView) findViewById(R.id.Date_textview_top);
		dateText = (TextView) findViewById(R.id.Date_textview);
		topSpeedLayout = (LinearLayout) findViewById(R.id.layout_Topspeed);
		avgSpeedLayout = (LinearLayout) findViewById(R.id.layout_Avgspeed);
		caloriesLayout = (LinearLayout) findViewById(R.id.linearlayout_calories);
		caloriesLayout.setOnClickListener(this);
		distanceLayout = (LinearLayout) findViewById(R.id.linearlayout_distance);
		distanceLayout.setOnClickListener(this);
		
		
		topDateText.setVisibility(View.VISIBLE);
		// Calendar.MONTH is 0-based, hence the +1. The header reads as "<Month> <day>,<year>" with
		// no space after the comma.
		dateText.setText(getMonthName(todayCalendar.get(Calendar.MONTH) + 1)
				+ " " + todayCalendar.get(Calendar.DATE) + ","
				+ todayCalendar.get(Calendar.YEAR));
		topDateText.setText(getWeekdayName(todayCalendar
				.get(Calendar.DAY_OF_WEEK)));
		// The daily tab gets the black border and the other two get the white one, matching
		// selectedPeriod's starting value of 1.
		dailyTab.setBackgroundResource(R.drawable.text_view_border_black);
		weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
		monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
		topSpeedLayout.setVisibility(View.VISIBLE);
		avgSpeedLayout.setVisibility(View.VISIBLE);
		loadDayData(todayCalendar);
		dailyTab.setOnClickListener(this);
		weeklyTab.setOnClickListener(this);
		monthlyTab.setOnClickListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		handler = new HistoryHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DAO that onCreate opened.
		database.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back switches the static tab host to its first tab. super.onKeyDown is never called,
			// and false is returned for every key.
			Main_TabhostActivity.tabHost.setCurrentTab(0);
		}
		return false;
	}

}
