/*
 * Handles the history screen's message codes: 1, 2 and 3 switch to the day, week or month tab, 11
 * and 12 step one day back or forward, 21 and 22 one week, and 31 and 32 one month. Each step
 * reads its own cursor on the activity: endCalendar for days, tempCalendar for weeks,
 * startCalendar for months. When a cursor is null the step starts from a fresh current Calendar,
 * and the stepped Calendar is stored back as the cursor. Every tab switch clears all three
 * cursors. Each case then rewrites the date labels and asks the activity to load data for the
 * resulting Calendar.
 */
package com.welvanex.inkcase.sport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class HistoryHandler extends Handler {
    final HistoryActivity activity;

    HistoryHandler(HistoryActivity historyActivity) {
        super();
        activity = historyActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
        // A new Calendar is built for every message, so a step with no stored cursor always starts
        // from the current time.
        Calendar today = Calendar.getInstance();

        // MONTH is 0-based, so March gives 2 and the +1 passes 3 to getMonthName.
        switch (message.what) {
        case 1:// 点击Day时
            // Clears all three cursors, its own too, so the steps start again from the today shown.
            activity.startCalendar = null;
            activity.tempCalendar = null;
            activity.endCalendar = null;
            activity.topDateText.setVisibility(View.VISIBLE);

            // The day label reads month name, a space, day of month, a comma and the year, with no
            // space after the comma.
            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(today.get(Calendar.MONTH) + 1))).append(" ")
                    .append(today.get(Calendar.DAY_OF_MONTH)).append(",").append(today.get(Calendar.YEAR)).toString());

            activity.topDateText.setText(activity.getWeekdayName(today.get(Calendar.DAY_OF_WEEK)));
            // The black border marks the chosen tab, and the other two get the wirte drawable. The
            // week and month cases set the same trio to match.
            activity.dailyTab.setBackgroundResource(R.drawable.text_view_border_black);
            activity.weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.topSpeedLayout.setVisibility(View.VISIBLE);
            activity.avgSpeedLayout.setVisibility(View.VISIBLE);
            // Day data is loaded for the current moment. The day cursor stays null until the first
            // day step.
            activity.loadDayData(today);
            break;
        case 2: // 点击week时

            // Clears all three cursors, as the day tab does. The label covers moveToWeekStart to
            // moveToWeekEnd of today.
            activity.startCalendar = null;
            activity.endCalendar = null;
            activity.tempCalendar = null;

            Calendar nowC = Calendar.getInstance();

            activity.topDateText.setVisibility(View.VISIBLE);
            // WEEK_OF_YEAR uses the default locale's week rules, so the number can differ between
            // locales for the same day.
            activity.topDateText.setText(String.valueOf("WEEK " + today.get(Calendar.WEEK_OF_YEAR)));

            Calendar sunTime = activity.moveToWeekStart(today);

            System.out.println("sunday--------->" + simpleDate.format(sunTime.getTime()));

            String sunStartTime = activity.dateFormat.format(sunTime.getTime());

            // Each end of the range is the month abbreviation plus the day of month. They are
            // joined with a dash below, with no year.
            String sundayStart = new StringBuilder(String.valueOf(activity.getMonthAbbr(sunTime.get(Calendar.MONTH) + 1))).append(" ")
                    .append(sunTime.get(Calendar.DAY_OF_MONTH)).toString();

            Calendar saTime = activity.moveToWeekEnd(today);

            System.out.println("saturday--------->" + simpleDate.format(saTime.getTime()));

            String saTimeEnd = activity.dateFormat.format(saTime.getTime());

            String satudayEnd = new StringBuilder(String.valueOf(activity.getMonthAbbr(saTime.get(Calendar.MONTH) + 1))).append(" ")
                    .append(saTime.get(Calendar.DAY_OF_MONTH)).toString();

            activity.dateText.setText(new StringBuilder(String.valueOf(sundayStart)).append("-").append(satudayEnd).toString());

            System.out.println("\ufffd\ufffd\ufffd\u06b5\ufffd\u02b1\ufffd\ufffd-------------->" + simpleDate.format(today.getTime()));

            activity.dailyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.weeklyTab.setBackgroundResource(R.drawable.text_view_border_black);
            activity.monthlyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.topSpeedLayout.setVisibility(View.GONE);
            activity.avgSpeedLayout.setVisibility(View.GONE);

            // The chart gets today's Calendar itself, not the week start used for the label.
            activity.loadWeekdayChart(today);
            break;
        case 3:

            // Clears all three cursors, as the day tab does. Speed rows are hidden for the week and
            // month views and shown only for the day view.
            activity.endCalendar = null;
            activity.tempCalendar = null;
            activity.startCalendar = null;
            // INVISIBLE hides the weekday line but keeps its space, so the layout does not shift
            // between tabs.
            activity.topDateText.setVisibility(View.INVISIBLE);

            activity.dailyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.weeklyTab.setBackgroundResource(R.drawable.text_view_border_wirte);
            activity.monthlyTab.setBackgroundResource(R.drawable.text_view_border_black);

            activity.topSpeedLayout.setVisibility(View.GONE);
            activity.avgSpeedLayout.setVisibility(View.GONE);

            Date date = today.getTime();// 获取现在的时间

            String currTime = compactDateFormat.format(date);// 当前时间
            // Date.getMonth is also 0-based, so the +1 gives the same month number the Calendar
            // reading gives elsewhere.
            int currDate = date.getMonth() + 1;// 当前月份
            // The month label is month name, a comma and the year, with no day.
            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(currDate))).append(",").append(
                    today.get(Calendar.YEAR)).toString());

            // The month view loads three sets from the same Calendar: the summary, the month data
            // and the year's weeks.
            activity.loadMonthSummary(today);

            activity.loadMonthData(today);

            activity.loadYearWeeks(today);
            
            break;
            
        case 11:// 按顺序 先走前几天的数据
            // endCalendar is the day cursor. When it is set, today becomes that same object, so
            // the add below changes the stored cursor in place.
            if (activity.endCalendar != null) {
                today = activity.endCalendar;
            }
            
            // Adding -1 DATE carries across month and year: the 1st of a month becomes the last
            // day of the month before.
            today.add(Calendar.DATE, -1);
            int month = today.get(Calendar.MONTH) + 1;

            // The stepped Calendar is stored so the next press of either day arrow continues from
            // it.
            activity.endCalendar = today;

            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(month))).append(
                    " ").append(today.get(Calendar.DAY_OF_MONTH)).append(",").append(today.get(Calendar.YEAR)).toString());

            activity.topDateText.setText(activity.getWeekdayName(today.get(Calendar.DAY_OF_WEEK)));

            activity.loadDayData(today);
            break;
            
        case 12:// 相反地，下一天
            
            // Both day directions share endCalendar, so back and forward steps combine: one back
            // then one forward returns to the same day.
            if (activity.endCalendar != null) {
                today = activity.endCalendar;
            }
            
            today.add(Calendar.DATE, 1);// 按顺序 先走后几天的数据
            int nd = today.get(Calendar.MONTH) + 1;

            activity.endCalendar = today;

            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(nd))).append(
                    " ").append(today.get(Calendar.DAY_OF_MONTH)).append(",").append(today.get(Calendar.YEAR)).toString());

            activity.topDateText.setText(activity.getWeekdayName(today.get(Calendar.DAY_OF_WEEK)));
            activity.loadDayData(today);
            break;
            
        case 22:// 按顺序 下一周
            // tempCalendar is the week cursor, shared with the previous-week case below.
            if (activity.tempCalendar != null) {
                today = activity.tempCalendar;// 这一周
            }

            // Moving by WEEK_OF_YEAR keeps the weekday. The range label is recomputed from the new
            // date through moveToWeekStart and moveToWeekEnd.
            today.add(java.util.Calendar.WEEK_OF_YEAR, 1);

            activity.topDateText.setText(String.valueOf("WEEK " + today.get(Calendar.WEEK_OF_YEAR)));

            activity.tempCalendar = today;

            Calendar stTime = activity.moveToWeekStart(today);
            String sunStTime = activity.dateFormat.format(stTime.getTime());
            String sunStartTime2 = new StringBuilder(String.valueOf(activity.getMonthAbbr(stTime.get(Calendar.MONTH) + 1)))
                    .append(" ").append(stTime.get(Calendar.DAY_OF_MONTH)).toString();

            System.out.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDate.format(stTime.getTime()));

            Calendar saTime2 = activity.moveToWeekEnd(today);
            String saTimeEnd2 = activity.dateFormat.format(saTime2.getTime());
            String saTimeEnd3 = new StringBuilder(String.valueOf(activity.getMonthAbbr(saTime2.get(Calendar.MONTH) + 1)))
                    .append(" ").append(saTime2.get(Calendar.DAY_OF_MONTH)).toString();

            System.out.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDate.format(saTime2.getTime()));

            activity.dateText.setText(new StringBuilder(String.valueOf(sunStartTime2)).append("-").append(saTimeEnd3).toString());
            // Here the chart loads after the labels, while the previous-week case loads it first.
            // Both pass the stepped Calendar, not the week start.
            activity.loadWeekdayChart(today);
            break;
            
        case 21:// 按顺序 上一周
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

            if (activity.tempCalendar != null) {
                // Starts from the stored week cursor when there is one, so repeated presses keep
                // going back week by week.
                today = activity.tempCalendar;
            }

            today.add(java.util.Calendar.WEEK_OF_YEAR, -1);

            activity.loadWeekdayChart(today);

            activity.topDateText.setText(String.valueOf("WEEK " + today.get(Calendar.WEEK_OF_YEAR)));
            System.out.println("------------------->\u01f0\u04bb\ufffd\u0735\ufffd\u02b1\ufffd\u48fa" + monthDayFormat.format(today.getTime()));

            // The cursor is stored only after the chart load, but it is the same object already
            // changed by add, so the order does not change its value.
            activity.tempCalendar = today;

            Calendar sunTi = activity.moveToWeekStart(today);
            String sunStartTime4 = activity.dateFormat.format(sunTi.getTime());
            String sunStartTime4p = new StringBuilder(String.valueOf(activity.getMonthAbbr(sunTi.get(Calendar.MONTH) + 1)))
                    .append(" ").append(sunTi.get(Calendar.DAY_OF_MONTH)).toString();

            System.out.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDate.format(sunTi.getTime()));

            Calendar saT = activity.moveToWeekEnd(today);
            String satTimeEnd4 = activity.dateFormat.format(saT.getTime());

            String satTimeEnd4p = new StringBuilder(String.valueOf(activity.getMonthAbbr(saT.get(Calendar.MONTH) + 1)))
                    .append(" ").append(saT.get(Calendar.DAY_OF_MONTH)).toString();

            System.out.println("-----------------\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd" + simpleDate.format(saT.getTime()));

            // The label is set last in this case, from the start and end Calendars computed for
            // the stepped week.
            activity.dateText.setText(new StringBuilder(String.valueOf(sunStartTime4p)).append("-").append(satTimeEnd4p).toString());
            break;
            
        case 31:// 左 返回一个月

            // startCalendar is the month cursor, shared by both month directions.
            if (activity.startCalendar != null) {
                today = activity.startCalendar;
            }
            // Steps one month back.
            today.add(Calendar.MONTH, -1);

            activity.loadMonthData(today);
            activity.loadMonthSummary(today);
            
            // add clamps the day of month: a 31st moved into a 30-day month becomes the 30th, and
            // later steps keep that clamped day.
            int tim = today.getTime().getMonth() + 1;
            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(tim))).append(",").append(
                    today.get(Calendar.YEAR)).toString());
            // Stored after the loads. It is the same object that add already changed, so the loads
            // and the next step see the same month.
            activity.startCalendar = today;
            // Year weeks are reloaded on every month step, with the same Calendar that the month
            // loads used.
            activity.loadYearWeeks(today);
            break;
            
        case 32:// 下一个月Another month

            if (activity.startCalendar != null) {
                today = activity.startCalendar;
            }
            // Steps one month forward; add carries into the next year after December.
            today.add(Calendar.MONTH, +1);

            // As in the back case, data and summary load before the label and cursor update.
            activity.loadMonthData(today);

            activity.loadMonthSummary(today);

            Date mo = today.getTime();
            String beyondTime = compactDateFormat.format(mo);
            // Date.getMonth is 0-based, so the +1 gives the month number that getMonthName
            // receives.
            int beyondMd = mo.getMonth() + 1;

            System.out.println("------------------------------------>" + beyondMd);
            activity.dateText.setText(new StringBuilder(String.valueOf(activity.getMonthName(beyondMd))).append(",").append(
                    today.get(Calendar.YEAR)).toString());

            activity.startCalendar = today; // 右

            activity.loadYearWeeks(today);

            break;

        // Any other code is ignored and changes no state.
        default:
            break;
        }
    }
}
