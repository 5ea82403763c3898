/*
 * Robolectric tests that drive FragmentTabHost's pages by clicks. tap clicks and then waits on
 * SessionSummaryTest's senders. pick plays out an editor the host started: it builds the editor
 * from the host's intent, turns one wheel, presses OK and feeds the result back through
 * receiveResult. Each test then checks the shown texts, the stored preferences and the host's page
 * and chart series.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.storage.SportDao;
import com.welvanex.inkcase.sport.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/** FragmentTabHost's workout, history and settings pages, reached by the bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostPagesTest {
	FragmentTabHost host;

	/**
	 * Calls SessionSummaryTest.joinSenders after each click, before any assertion reads the host's
	 * state.
	 */
	void tap(int id) throws InterruptedException {
		host.findViewById(id).performClick();
		SessionSummaryTest.joinSenders();
	}

	String text(int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}

	/** Opens the editor the host started, turns one wheel, presses OK and hands the result back. */
	IntentForResult pick(Class<? extends Activity> editor, int wheel, int item, int resultCode) {
		// getNextStartedActivityForResult removes the start it returns, so each pick must follow
		// exactly one tap that started an editor.
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(editor.getName(), started.intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(editor, started.intent).setup().get();
		((WheelView) a.findViewById(wheel)).setCurrentItem(item);
		a.findViewById(R.id.imageView_ok).performClick();
		// The OK result code is checked first: 11 to 14 for the workout editors and 41 to 44 for
		// the settings pickers, as the callers pass them.
		assertEquals(resultCode, shadowOf(a).getResultCode());
		// receiveResult hands the code and intent to the host's onActivityResult under the request
		// code the host used.
		shadowOf(host).receiveResult(started.intent, resultCode, shadowOf(a).getResultIntent());
		return started;
	}

	@Test
	public void workoutPageSetsSportAndGoals() throws Exception {
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		tap(R.id.title2);
		assertEquals(1, host.viewPager.getCurrentItem());
		tap(R.id.relative_cycling);
		// Visibility 0 is VISIBLE and 8 is GONE, so only cycling's detail shows and the title
		// reads Cycling.
		assertEquals("0 8 8 Cycling", host.findViewById(R.id.layout_cycling_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_working_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_running_detail).getVisibility() + " " + text(R.id.textview_Running));
		ImageView icon = (ImageView) host.findViewById(R.id.imageview_running);
		assertEquals(R.drawable.ic_sport_cycling, shadowOf(icon.getDrawable()).getCreatedFromResId());
		tap(R.id.relative_running);
		assertEquals("8 0 Running", host.findViewById(R.id.layout_cycling_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_running_detail).getVisibility() + " " + text(R.id.textview_Running));

		// The arrays are parallel over k: kind k opens editors[k], turns wheels[k] to items[k] and
		// expects picked[k], e.g. k = 3 opens PacehaveActivity, sets wheel two to 5 and expects
		// 5.0.
		String[] sports = { "walking", "running", "cycling" };
		String[] kinds = { "calories", "distance", "duration", "pace" };
		String[] oldKeys = { "oldcalories", "oldDistance", "oldduration", "oldpace" };
		Class[] editors = { CalorieshaveActivity.class, NumberhaveActivity.class, DurationhaveActivity.class,
				PacehaveActivity.class };
		int[] wheels = { R.id.one, R.id.two, R.id.two, R.id.two };
		int[] items = { 1, 4, 1, 5 };
		String[] picked = { "10.00", "40.0", "01:00:00", "5.0" };
		SharedPreferences prefs = host.getSharedPreferences("Sportinfo", 0);
		for (int s = 0; s < 3; s++) {
			for (int k = 0; k < 4; k++) {
				// Ids are looked up by built names like cycling_LinearLayout_pace; getIdentifier
				// returns 0 when no such id exists.
				int row = host.getResources().getIdentifier(sports[s] + "_LinearLayout_" + kinds[k], "id", host.getPackageName());
				int value = host.getResources().getIdentifier(sports[s] + "_running_" + kinds[k] + "_values", "id", host.getPackageName());
				String shown = text(value);
				tap(row);
				IntentForResult started = pick(editors[k], wheels[k], items[k], 11 + k);
				// The request code follows the sport, 2, 3 and 4 for walking, running and cycling,
				// whatever the kind.
				assertEquals(s + 2, started.requestCode);
				assertEquals(shown, started.intent.getStringExtra(oldKeys[k]));
				assertEquals(picked[k], text(value));
				assertEquals(picked[k], prefs.getString(sports[s] + "_" + kinds[k], null));
			}
		}
	}

	/**
	 * Shifts a copy of day, so the caller's Calendar is untouched, and appends the given time
	 * after yyyy-MM-dd, the form the tests store in SportRecord.date.
	 */
	static String at(Calendar day, int field, int amount, String time) {
		Calendar c = (Calendar) day.clone();
		c.add(field, amount);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
	}

	String totals() {
		return text(R.id.histort_text_calories_value) + " " + text(R.id.histort_text_distance_value) + " "
				+ text(R.id.histort_text_duration_value);
	}

	/** The walking, running and cycling series (the host's three maps), each summed over its points. */
	String seriesSums() {
		// Every value must be a Double; each map's values are added, e.g. 2.0 and 3.0 give 5.0,
		// and the three sums are joined by spaces.
		HashMap[] all = { host.primarySeries, host.secondarySeries, host.tertiarySeries };
		String out = "";
		for (HashMap m : all) {
			double sum = 0;
			for (Object v : m.values()) {
				sum += (Double) v;
			}
			out += sum + " ";
		}
		return out.trim();
	}

	@Test
	public void historyPageTotalsAndCharts() throws Exception {
		Calendar now = Calendar.getInstance();
		SportDao dao = new SportDao(org.robolectric.RuntimeEnvironment.getApplication());
		String lastWeek = at(now, Calendar.DATE, -7, "10:00:00");
		dao.insertSports(Arrays.asList(new SportRecord(2, at(now, Calendar.DATE, 0, "07:30:00"), 100, 1800, 12, 5),
				new SportRecord(1, at(now, Calendar.DATE, 0, "19:00:00"), 50, 1200, 8, 2),
				new SportRecord(3, lastWeek, 30, 600, 20, 4),
				new SportRecord(2, at(now, Calendar.MONTH, -1, "10:00:00"), 70, 900, 9, 3)));
		dao.close();
		// The record seven days back may or may not fall in the current month, so the monthly
		// expectations branch on it and hold on any run day.
		boolean lastWeekThisMonth = lastWeek.startsWith(new SimpleDateFormat("yyyy-MM").format(now.getTime()));
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		tap(R.id.title3);
		assertEquals(2, host.viewPager.getCurrentItem());

		String today = "150.00 7.00 00:50:00";
		// Today's rows give 100 + 50 = 150 calories, 5 + 2 = 7 distance and 1800 + 1200 = 3000 s.
		// The average is 7 / (3000 / 3600) = 8.40 per hour and the top is the larger pace, 12.
		// Walking's 2 at 19:00 and running's 5 at 07:30 land in keys 5 and 3.
		assertEquals(today + " 8.40 12.00", totals() + " " + text(R.id.histort_text_avg_value) + " "
				+ text(R.id.histort_text_top_value));
		// Day buckets (0-6], (6-12], (12-18], (18-24] under keys 2-5.
		assertEquals("{5.0=2.0} {3.0=5.0}", nonZero(host.primarySeries) + " " + nonZero(host.secondarySeries));
		tap(R.id.image_left);
		assertEquals("0.00 0.00 00:00:00", totals());
		tap(R.id.image_right);
		assertEquals(today, totals());
		tap(R.id.text_Dailk);
		assertEquals(today, totals());

		// DAY_OF_WEEK runs 1 to 7 from Sunday, so the weekly key runs 0 to 6.
		int weekday = now.get(Calendar.DAY_OF_WEEK) - 1;
		tap(R.id.text_Weekly);
		assertEquals(today, totals());
		assertEquals("2.0 5.0", host.primarySeries.get((double) weekday) + " " + host.secondarySeries.get((double) weekday));
		tap(R.id.image_left);
		// A week back holds only the cycling row: 30 calories, 4 distance and 600 s, plotted under
		// the same weekday key.
		assertEquals("30.00 4.00 00:10:00", totals());
		assertEquals(4.0, (Double) host.tertiarySeries.get((double) weekday), 0);
		tap(R.id.image_right);
		assertEquals(today, totals());

		// If last week is in this month, the totals are 150 + 30, 7 + 4 and 3000 + 600 s =
		// 01:00:00.
		String month = lastWeekThisMonth ? "180.00 11.00 01:00:00" : today;
		tap(R.id.text_Monthly);
		assertEquals(month, totals());
		assertEquals(lastWeekThisMonth ? "2.0 5.0 4.0" : "2.0 5.0 0.0", seriesSums());
		tap(R.id.image_left);
		// The previous month holds the month-old row (70, 3, 900 s) and, if last week fell in it,
		// the cycling row too: 70 + 30 = 100, 3 + 4 = 7, 900 + 600 = 1500 s = 00:25:00.
		assertEquals(lastWeekThisMonth ? "70.00 3.00 00:15:00" : "100.00 7.00 00:25:00", totals());
		assertEquals(lastWeekThisMonth ? "0.0 3.0 0.0" : "0.0 3.0 4.0", seriesSums());
		tap(R.id.image_right);
		assertEquals(month, totals());
	}

	/**
	 * Drops zero points and sorts by key through a TreeMap, so the printed map has a fixed order,
	 * e.g. {5.0=2.0}; the keys must be comparable with each other.
	 */
	static String nonZero(HashMap series) {
		java.util.TreeMap<Object, Object> m = new java.util.TreeMap<Object, Object>();
		for (Object k : series.keySet()) {
			if ((Double) series.get(k) != 0) {
				m.put(k, series.get(k));
			}
		}
		return m.toString();
	}

	@Test
	public void settingsPageStoresPickedValues() throws Exception {
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		tap(R.id.title4);
		assertEquals(3, host.viewPager.getCurrentItem());
		SharedPreferences user = host.getSharedPreferences("userinfo", 0);
		tap(R.id.textview_female);
		assertEquals(1, user.getInt("gender", -1));
		tap(R.id.textview_male);
		assertEquals(0, user.getInt("gender", -1));

		tap(R.id.aboutus_layout);
		Intent about = shadowOf(host).getNextStartedActivity();
		Activity aboutUs = Robolectric.buildActivity(About_usActivity.class, about).setup().get();
		aboutUs.findViewById(R.id.learn_more_image).performClick();
		Intent site = shadowOf(aboutUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.sportshare.example", site.getAction() + " " + site.getDataString());

		int[] rows = { R.id.birthday_layout, R.id.heightlayout, R.id.weightlayout, R.id.transmission_layout };
		int[] shown = { R.id.textview_date, R.id.textheight, R.id.textview_weight, R.id.interval };
		Class[] pickers = { DatehaveActivity.class, HeightgetActivity.class, NumberhaveActivity.class,
				SetInkcaseInterval.class };
		String[] oldKeys = { "olddate", "oldheight", "oldweight", "oldInterval" };
		String[] keys = { "birthday", "height", "weight", "interval" };
		int[] wheels = { R.id.year, R.id.two, R.id.one, R.id.two };
		int[] items = { 100, 8, 1, 2 };
		// Only one wheel is turned, so the others keep the old value's digits; getting 161.0 lb
		// after setting wheel one to 1 needs the old weight's digits to read 6, 1 and 0.
		String[] picked = { "May 15,2000", "1.85m", "161.0 lb", "20 sec" };
		for (int i = 0; i < 4; i++) {
			String old = text(shown[i]);
			tap(rows[i]);
			IntentForResult started = pick(pickers[i], wheels[i], items[i], 41 + i);
			assertEquals(old, started.intent.getStringExtra(oldKeys[i]));
			assertEquals(picked[i], text(shown[i]));
			assertEquals(picked[i], user.getString(keys[i], null));
		}
		assertEquals(20, host.saveIntervalSeconds);
	}
}
