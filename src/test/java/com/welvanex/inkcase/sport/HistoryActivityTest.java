/*
 * Checks HistoryActivity against records that SportDao writes into sports.db before the page
 * opens. One test steps the page from today to yesterday and then through its week and month tabs.
 * It uses clickAndQuery for this, because each step queries on a MessageSender thread and answers
 * through the main looper. The other test calls the page's date helpers directly on fixed dates.
 * The page gets Main_TabhostActivity as its parent, so the back key can switch that host's tab.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.storage.SportDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * HistoryActivity as the tab host's history page, from records saved in sports.db. Today's
 * walk and yesterday's run are chosen so that every check holds on any day of the week or month.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	/** Clicks a view and waits for the query thread the page starts, then runs its message. */
	static void clickAndQuery(View v) throws InterruptedException {
		v.performClick();
		// Joins every MessageSender thread alive after the click, without a timeout, then idles so
		// the message each thread posted updates the views.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof MessageSender) {
				t.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(HistoryActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void historyShowsDaysWeeksAndMonthsFromSavedRecords() throws InterruptedException {
		// Every record is stamped at noon of its day.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 12:00:00");
		Calendar day = Calendar.getInstance();
		String today = f.format(day.getTime());
		day.add(Calendar.DATE, -1);
		SportDao dao = new SportDao(RuntimeEnvironment.getApplication());
		// The arguments are read by the checks below as type, date, calories, seconds, top speed
		// and distance; the walk is type 1 and the run type 2.
		dao.insertSports(Arrays.asList(new SportRecord(1, today, 120.5, 1800, 5.5, 3.0),
				new SportRecord(2, f.format(day.getTime()), 200.0, 1200, 9.0, 4.0)));
		dao.close();

		Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		shadowOf(history).setParent(host);

		// Today: the walk's totals, in the 06:00-12:00 slot of the chart.
		assertEquals("120.50", text(history, R.id.histort_text_calories_value));
		assertEquals("3.00", text(history, R.id.histort_text_distance_value));
		assertEquals("00:30:00", text(history, R.id.histort_text_duration_value));
		// The average comes from 3.00 over 1800 s, half an hour, which gives 6.00.
		assertEquals("6.00", text(history, R.id.histort_text_avg_value));
		assertEquals("5.50", text(history, R.id.histort_text_top_value));
		assertEquals(3.0, history.dailyWalking[2], 0);

		// The left arrow steps to yesterday: the run's totals.
		clickAndQuery(history.findViewById(R.id.image_left));
		assertEquals("200.00", text(history, R.id.histort_text_calories_value));
		assertEquals("00:20:00", text(history, R.id.histort_text_duration_value));
		// The run covers 4.00 in 1200 s, a third of an hour, which gives 12.00.
		assertEquals("12.00", text(history, R.id.histort_text_avg_value));
		assertEquals("9.00", text(history, R.id.histort_text_top_value));

		// The week holds yesterday's run, the month today's walk.
		clickAndQuery(history.weeklyTab);
		assertTrue(history.topDateText.getText().toString().startsWith("WEEK "));
		assertEquals(View.GONE, history.avgSpeedLayout.getVisibility());
		// The run, type 2, lands in weekRunning.
		assertEquals(4.0, Arrays.stream(history.weekRunning).sum(), 0);
		clickAndQuery(history.monthlyTab);
		assertEquals(3.0, Arrays.stream(history.rangeWalking).sum(), 0);
		assertEquals(history.getMonthName(Calendar.getInstance().get(Calendar.MONTH) + 1) + ","
				+ Calendar.getInstance().get(Calendar.YEAR), history.dateText.getText().toString());

		// Back returns to the session tab.
		host.getTabHost().setCurrentTab(2);
		// Tab 2 is selected first, so the back key's switch to tab 0 can be seen.
		history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, host.getTabHost().getCurrentTab());
	}

	@Test
	public void weekStartsOnItsSundayAndFebruaryGetsALabelPerWindow() {
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		// March 2, 2025 is a Sunday and stays put; Wednesday March 5 moves back to it.
		day.set(2025, Calendar.MARCH, 2);
		assertEquals("2025-03-02", f.format(history.moveToWeekStart(day).getTime()));
		day.set(2025, Calendar.MARCH, 5);
		assertEquals("2025-03-02", f.format(history.moveToWeekStart(day).getTime()));

		// February 2026 fills four weeks, the chart has five windows.
		day.set(2026, Calendar.FEBRUARY, 10);
		history.loadYearWeeks(day);
		assertEquals("[6, 7, 8, 9, 10]", history.axisLabels.toString());
		// Drawing onto a 480 by 400 bitmap checks that the chart copes with the fifth, empty
		// window without throwing.
		history.findViewById(R.id.myChartView).draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)));
	}
}
