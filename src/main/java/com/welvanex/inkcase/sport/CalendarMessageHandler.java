/*
 * Turns message codes into changes on the host's chart screen: codes 1 to 3 select a tab, restyle
 * the three tab labels, set the date text and redraw that tab's chart, while the two-digit codes
 * move the shown date by a day, a week or a month. The stepped date lives in host.weekCalendar for
 * day steps, host.monthCalendar for week steps and host.dayCalendar for month steps. While the
 * field for a tab is null, its next step starts from the current time. Every case ends by passing
 * a Calendar to the host's matching update method.
 */
package com.welvanex.inkcase.sport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles chart navigation messages on the thread of its Looper. Each tab keeps its stepped
 * position in a host field, and selecting any tab clears it.
 */
class CalendarMessageHandler extends Handler {
	final FragmentTabHost host;

	CalendarMessageHandler(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
		// A fresh instance is made for each message; a step case replaces it with the stored
		// calendar when one exists, and add then changes that stored object in place.
		Calendar currentCal = Calendar.getInstance();
		String date;
		int monthnum;
		// 1/2/3 select the day/week/month tab; 11/12, 21/22 and 31/32 step back/forward within it
		switch (msg.what) {
		case 1:
			// Selecting a tab clears the step state of all three tabs, so weekCalendar, which
			// cases 11 and 12 step, starts again from the today shown.
			this.host.dayCalendar = null;
			this.host.monthCalendar = null;
			this.host.weekCalendar = null;
			this.host.dateTopView.setVisibility(View.VISIBLE);
			// Calendar.MONTH is zero-based, so +1 gives 1 to 12; for 5 March 2024 the text is the
			// abbreviation for 3, then " 5,2024" with no space after the comma.
			date = this.host.monthAbbreviation(currentCal.get(Calendar.MONTH) + 1) + " "
					+ currentCal.get(Calendar.DAY_OF_MONTH) + "," + currentCal.get(Calendar.YEAR);
			this.host.dateView.setText(date);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is passed to weekdayName
			// unchanged.
			this.host.dateTopView.setText(this.host.weekdayName(currentCal.get(Calendar.DAY_OF_WEEK)));
			// The selected tab gets the black border drawable and the other two get the wirte one;
			// cases 2 and 3 move the black border in the same way.
			this.host.dailyTab.setBackgroundResource(R.drawable.text_view_border_black);
			this.host.weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			this.host.monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			// The speed rows show only on the day tab.
			this.host.topSpeedLayout.setVisibility(View.VISIBLE);
			this.host.avgSpeedLayout.setVisibility(View.VISIBLE);
			this.host.updateDayChart(currentCal);
			break;
		case 2:
			this.host.dayCalendar = null;
			this.host.weekCalendar = null;
			this.host.monthCalendar = null;
			Calendar currentCal1 = Calendar.getInstance();

			this.host.dateTopView.setVisibility(View.VISIBLE);
			// The number is today's WEEK_OF_YEAR, which follows the default locale's week rules,
			// so a date in late December can show WEEK 1.
			this.host.dateTopView
					.setText(String.valueOf("WEEK " + currentCal.get(Calendar.WEEK_OF_YEAR)));

			// The month and day of startOfWeek and endOfWeek form the "name day-name day" range
			// text, so a range from 28 April to 4 May shows both month names.
			Calendar sunday = this.host.startOfWeek(currentCal);
			String day = simpleDateFormat.format(sunday.getTime());
			System.out.println("sunday--------->" + day);
			this.host.dateFormat.format(sunday.getTime());
			String date1 = this.host.monthName(sunday.get(Calendar.MONTH) + 1) + " " + sunday.get(Calendar.DAY_OF_MONTH);

			Calendar saturday = this.host.endOfWeek(currentCal);
			String day2 = simpleDateFormat.format(saturday.getTime());
			System.out.println("saturday--------->" + day2);
			this.host.dateFormat.format(saturday.getTime());
			String date2 = this.host.monthName(saturday.get(Calendar.MONTH) + 1) + " " + saturday.get(Calendar.DAY_OF_MONTH);
			this.host.dateView.setText(date1 + "-" + date2);

			day2 = simpleDateFormat.format(currentCal.getTime());
			System.out.println("\ufffd\ufffd\ufffd\u06b5\ufffd\u02b1\ufffd\ufffd-------------->" + day2);
			this.host.dailyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			this.host.weeklyTab.setBackgroundResource(R.drawable.text_view_border_black);
			this.host.monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			// Week and month tabs hide both speed rows with GONE, so the rows take no layout space
			// until case 1 shows them again.
			this.host.topSpeedLayout.setVisibility(View.GONE);
			this.host.avgSpeedLayout.setVisibility(View.GONE);
			this.host.updateWeekChart(currentCal);
			break;
		case 3:
			this.host.weekCalendar = null;
			this.host.monthCalendar = null;
			this.host.dayCalendar = null;
			// INVISIBLE hides the top label but, unlike GONE, keeps its space in the layout.
			this.host.dateTopView.setVisibility(View.INVISIBLE);
			this.host.dailyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			this.host.weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
			this.host.monthlyTab.setBackgroundResource(R.drawable.text_view_border_black);
			this.host.topSpeedLayout.setVisibility(View.GONE);
			this.host.avgSpeedLayout.setVisibility(View.GONE);
			Date one = currentCal.getTime();
			String time = simpleDateFormat2.format(one);
			// Date.getMonth() is also zero-based; for July 2024 the text is the abbreviation for
			// 7, a comma, then 2024.
			int month = one.getMonth() + 1;
			this.host.dateView.setText(this.host.monthAbbreviation(month) + "," + currentCal.get(Calendar.YEAR));
			// Both month loaders get this calendar before updateMonthChart redraws for it.
			this.host.loadMonthSummary(currentCal);
			this.host.loadMonthData(currentCal);
			this.host.updateMonthChart(currentCal);
			break;
		case 11:
			// Day steps reuse weekCalendar when it is set and otherwise start from today.
			if (this.host.weekCalendar != null) {
				currentCal = this.host.weekCalendar;
			}
			// The step rolls across month and year ends: from 1 January 2024 it gives 31 December
			// 2023, shown as the abbreviation for 12 then " 31,2023".
			currentCal.add(Calendar.DATE, -1);
			monthnum = currentCal.get(Calendar.MONTH) + 1;
			this.host.weekCalendar = currentCal;

			String date3 = this.host.monthAbbreviation(monthnum) + " " + currentCal.get(Calendar.DAY_OF_MONTH) + ","
					+ currentCal.get(Calendar.YEAR);
			this.host.dateView.setText(date3);
			// This case only sets the top label's text and relies on case 1 having made it
			// visible.
			this.host.dateTopView.setText(this.host.weekdayName(currentCal.get(Calendar.DAY_OF_WEEK)));
			this.host.updateDayChart(currentCal);
			break;
		case 12:
			// This is the same as case 11 but one day forward; both cases share weekCalendar, so
			// back and forward steps add up.
			if (this.host.weekCalendar != null) {
				currentCal = this.host.weekCalendar;
			}
			currentCal.add(Calendar.DATE, 1);
			monthnum = currentCal.get(Calendar.MONTH) + 1;
			this.host.weekCalendar = currentCal;

			String date4 = this.host.monthAbbreviation(monthnum) + " " + currentCal.get(Calendar.DAY_OF_MONTH) + ","
					+ currentCal.get(Calendar.YEAR);
			this.host.dateView.setText(date4);
			this.host.dateTopView.setText(this.host.weekdayName(currentCal.get(Calendar.DAY_OF_WEEK)));
			this.host.updateDayChart(currentCal);
			break;
		case 21:
			SimpleDateFormat simpleDate = new SimpleDateFormat("MM-dd");
			// Week steps reuse monthCalendar when it is set and otherwise start from today.
			if (this.host.monthCalendar != null) {
				currentCal = this.host.monthCalendar;
			}
			// One week back keeps the weekday: Wednesday 3 January 2024 becomes Wednesday 27
			// December 2023.
			currentCal.add(Calendar.WEEK_OF_YEAR, -1);
			// Here the chart is redrawn before the labels change, while case 22 redraws after
			// them; both pass the calendar that has already been stepped.
			this.host.updateWeekChart(currentCal);
			this.host.dateTopView
					.setText(String.valueOf("WEEK " + currentCal.get(Calendar.WEEK_OF_YEAR)));
			System.out
					.println("------------------->\u01f0\u04bb\ufffd\u0735\ufffd\u02b1\ufffd\u48fa" + simpleDate.format(currentCal.getTime()));
			this.host.monthCalendar = currentCal;
			Calendar sunday2 = this.host.startOfWeek(currentCal);
			String day3 = this.host.dateFormat.format(sunday2.getTime());
			String date5 = this.host.monthName(sunday2.get(Calendar.MONTH) + 1) + " "
					+ sunday2.get(Calendar.DAY_OF_MONTH);
			System.out
					.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDateFormat.format(sunday2.getTime()));

			Calendar saturday2 = this.host.endOfWeek(currentCal);
			String day4 = this.host.dateFormat.format(saturday2.getTime());
			String date6 = this.host.monthName(saturday2.get(Calendar.MONTH) + 1) + " "
					+ saturday2.get(Calendar.DAY_OF_MONTH);
			System.out
					.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDateFormat.format(saturday2.getTime()));
			this.host.dateView.setText(date5 + "-" + date6);
			break;

		case 22:
			if (this.host.monthCalendar != null) {
				currentCal = this.host.monthCalendar;
			}
			// One week forward; as in case 21, the WEEK label comes from the stepped date, not
			// from today.
			currentCal.add(Calendar.WEEK_OF_YEAR, 1);
			this.host.dateTopView
					.setText(String.valueOf("WEEK " + currentCal.get(Calendar.WEEK_OF_YEAR)));
			this.host.monthCalendar = currentCal;
			Calendar sunday1 = this.host.startOfWeek(currentCal);
			String day1 = this.host.dateFormat.format(sunday1.getTime());
			String date7 = this.host.monthName(sunday1.get(Calendar.MONTH) + 1) + " "
					+ sunday1.get(Calendar.DAY_OF_MONTH);
			System.out
					.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDateFormat.format(sunday1.getTime()));

			Calendar saturday1 = this.host.endOfWeek(currentCal);
			String day5 = this.host.dateFormat.format(saturday1.getTime());
			String date8 = this.host.monthName(saturday1.get(Calendar.MONTH) + 1) + " "
					+ saturday1.get(Calendar.DAY_OF_MONTH);
			System.out
					.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDateFormat.format(saturday1.getTime()));
			this.host.dateView.setText(date7 + "-" + date8);
			this.host.updateWeekChart(currentCal);
			break;
		case 31:
			// Month steps reuse dayCalendar when it is set and otherwise start from today.
			if (this.host.dayCalendar != null) {
				currentCal = this.host.dayCalendar;
			}
			// The day is clamped to the shorter month, so 31 March 2024 becomes 29 February 2024
			// and later steps keep day 29; only the month and year are shown.
			currentCal.add(Calendar.MONTH, -1);
			this.host.loadMonthData(currentCal);
			this.host.loadMonthSummary(currentCal);
			Date last = currentCal.getTime();
			int month1 = last.getMonth() + 1;
			this.host.dateView.setText(this.host.monthAbbreviation(month1) + "," + currentCal.get(Calendar.YEAR));
			this.host.dayCalendar = currentCal;
			this.host.updateMonthChart(currentCal);
			break;
		case 32:
			if (this.host.dayCalendar != null) {
				currentCal = this.host.dayCalendar;
			}
			// One month forward with the same clamping: 31 January 2025 becomes 28 February 2025.
			currentCal.add(Calendar.MONTH, 1);
			this.host.loadMonthData(currentCal);
			this.host.loadMonthSummary(currentCal);
			Date next = currentCal.getTime();
			String times = simpleDateFormat2.format(next);
			int month2 = next.getMonth() + 1;
			System.out.println("------------------------------------>" + month2);
			this.host.dateView.setText(this.host.monthAbbreviation(month2) + "," + currentCal.get(Calendar.YEAR));
			this.host.dayCalendar = currentCal;
			this.host.updateMonthChart(currentCal);
			break;
		}

	}
}
