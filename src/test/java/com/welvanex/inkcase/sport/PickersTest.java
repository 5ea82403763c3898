/*
 * Opens each picker the way FragmentTabHost does. open() taps a row of the page, takes the intent
 * it started for a result and builds the picker from it, so the old value comes from the page's
 * stored settings or the Sportinfo goals seeded there. wheels() reads the current item index of
 * each wheel present. tap() presses OK or cancel and reports the result code with the returned
 * extra. Each test opens a picker, turns one wheel, checks what OK returns, then opens it again
 * and cancels; the last tests build pickers straight from hand-made intents.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvanex.inkcase.sport.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picker screens, started with the intents FragmentTabHost builds from its settings and
 * workout rows: the old value on the wheels, OK returns the new one, cancel returns none.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
	private FragmentTabHost host;

	/** Taps a row of FragmentTabHost and starts the picker with the intent the row built. */
	private <T extends Activity> T open(int row, Class<T> picker) {
		// JUnit builds a new test instance for each test, so the page is built on the first open
		// of a test and reused by the second; the goals are seeded before the page reads them.
		if (host == null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("Sportinfo", 0).edit()
					.putString("walking_calories", "12.34").putString("walking_distance", "7.3")
					.putString("walking_duration", "01:30:05").putString("walking_pace", "5.3").commit();
			host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		}
		host.findViewById(row).performClick();
		Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(picker, intent).setup().get();
	}

	private static WheelView wheel(Activity picker, int id) {
		return (WheelView) picker.findViewById(id);
	}

	private static String wheels(Activity picker, int... ids) {
		StringBuilder items = new StringBuilder();
		for (int id : ids) {
			// Ids a picker lacks are skipped, so one helper serves pickers with three to six
			// wheels. Indexes are joined with no separator, so 90, 4 and 14 read "90414".
			if (picker.findViewById(id) != null) {
				items.append(wheel(picker, id).getCurrentItem());
			}
		}
		return items.toString();
	}

	/** Taps OK or cancel: the result code and the extra returned under the given name. */
	private static String tap(Activity picker, int button, String extra) {
		picker.findViewById(button).performClick();
		assertTrue(picker.isFinishing());
		Intent data = shadowOf(picker).getResultIntent();
		// Gives the result code, then the extra, or "null" when no data intent was set.
		return shadowOf(picker).getResultCode() + " " + (data == null ? null : data.getStringExtra(extra));
	}

	/** Starts a picker on an old value: the wheels it shows, then what OK returns unturned. */
	private static String reopen(Class<? extends Activity> picker, Intent old, String extra) {
		Activity p = Robolectric.buildActivity(picker, old).setup().get();
		return wheels(p, R.id.one, R.id.two, R.id.three, R.id.four) + " " + tap(p, R.id.imageView_ok, extra);
	}

	private static int days(DatehaveActivity picker) {
		// The day wheel's item count, which is the length of the month shown.
		return picker.day.getAdapter().getItemsCount();
	}

	@Test
	public void datePicker() {
		DatehaveActivity p = open(R.id.birthday_layout, DatehaveActivity.class);
		// Items count from the year 1900, January and day 1, giving 90, 4 and 14.
		assertEquals("90414", wheels(p, R.id.year, R.id.month, R.id.day)); // May 15,1990
		p.monthWheel.setCurrentItem(1);
		// Month item 1 is February, which has 28 days in 1990; year item 100 is 2000, a leap year.
		assertEquals(28, days(p));
		p.year.setCurrentItem(100);
		assertEquals(29, days(p));
		// The chosen day, 15, is kept across the month and year change.
		assertEquals("41 February 15,2000", tap(p, R.id.imageView_ok, "date"));
		p = open(R.id.birthday_layout, DatehaveActivity.class);
		assertEquals("0 null", tap(p, R.id.imageView_cancel, "date"));
	}

	@Test
	public void heightPicker() {
		HeightgetActivity p = open(R.id.heightlayout, HeightgetActivity.class);
		// One digit per wheel: 1, 6 and 5.
		assertEquals("165", wheels(p, R.id.one, R.id.two, R.id.three)); // 1.65m
		p.three.setCurrentItem(8);
		// The third wheel at 8 makes 1.68m.
		assertEquals("42 1.68m", tap(p, R.id.imageView_ok, "height"));
		p = open(R.id.heightlayout, HeightgetActivity.class);
		assertEquals("0 null", tap(p, R.id.imageView_cancel, "height"));
	}

	@Test
	public void weightPicker() {
		NumberhaveActivity p = open(R.id.weightlayout, NumberhaveActivity.class);
		// Four digit wheels, the last one after the point: 0, 6, 1 and 0.
		assertEquals("0610", wheels(p, R.id.one, R.id.two, R.id.three, R.id.four)); // 61.0lb
		wheel(p, R.id.four).setCurrentItem(5);
		// The last wheel at 5 gives 061.5 lb, keeping the leading zero.
		assertEquals("43 061.5 lb", tap(p, R.id.imageView_ok, "weight"));
		p = open(R.id.weightlayout, NumberhaveActivity.class);
		assertEquals("-1 null", tap(p, R.id.imageView_cancel, "weight"));
	}

	@Test
	public void intervalPicker() {
		SetInkcaseInterval p = open(R.id.transmission_layout, SetInkcaseInterval.class);
		assertEquals("10", wheels(p, R.id.two, R.id.three)); // 10 sec
		p.unitsWheel.setCurrentItem(5);
		// The units wheel at 5 returns 15 sec.
		assertEquals("44 15 sec", tap(p, R.id.imageView_ok, "interval"));
		p = open(R.id.transmission_layout, SetInkcaseInterval.class);
		assertEquals("0 null", tap(p, R.id.imageView_cancel, "interval"));
	}

	@Test
	public void caloriesPicker() {
		CalorieshaveActivity p = open(R.id.walking_LinearLayout_calories, CalorieshaveActivity.class);
		// The seeded goal of 12.34 is shown one digit per wheel.
		assertEquals("1234", wheels(p, R.id.one, R.id.two, R.id.three, R.id.four));
		p.four.setCurrentItem(9);
		// The last wheel at 9 gives 12.39.
		assertEquals("11 12.39", tap(p, R.id.imageView_ok, "numhundred"));
		p = open(R.id.walking_LinearLayout_calories, CalorieshaveActivity.class);
		assertEquals("-1 null", tap(p, R.id.imageView_cancel, "numhundred"));
	}

	@Test
	public void distancePicker() {
		NumberhaveActivity p = open(R.id.walking_LinearLayout_distance, NumberhaveActivity.class);
		// The seeded 7.3 fills the four wheels as 0, 0, 7 and 3.
		assertEquals("0073", wheels(p, R.id.one, R.id.two, R.id.three, R.id.four)); // 7.3
		wheel(p, R.id.two).setCurrentItem(4);
		// Wheel two at 4 makes 47.3.
		assertEquals("12 47.3", tap(p, R.id.imageView_ok, "numhundred"));
		p = open(R.id.walking_LinearLayout_distance, NumberhaveActivity.class);
		assertEquals("-1 null", tap(p, R.id.imageView_cancel, "numhundred"));
	}

	@Test
	public void durationPicker() {
		DurationhaveActivity p = open(R.id.walking_LinearLayout_duration, DurationhaveActivity.class);
		// The seeded 01:30:05 takes one wheel per digit.
		assertEquals("013005", wheels(p, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six));
		wheel(p, R.id.three).setCurrentItem(4);
		// Wheel three, the tens of minutes, at 4 gives 01:40:05.
		assertEquals("13 01:40:05", tap(p, R.id.imageView_ok, "numhundred"));
		p = open(R.id.walking_LinearLayout_duration, DurationhaveActivity.class);
		assertEquals("-1 null", tap(p, R.id.imageView_cancel, "numhundred"));
	}

	@Test
	public void pacePicker() {
		PacehaveActivity p = open(R.id.walking_LinearLayout_pace, PacehaveActivity.class);
		// The seeded 5.3 shows as 0, 5 and 3.
		assertEquals("053", wheels(p, R.id.one, R.id.two, R.id.three)); // 5.3
		p.firstWheel.setCurrentItem(1);
		// The first wheel at 1 gives 15.3.
		assertEquals("14 15.3", tap(p, R.id.imageView_ok, "numhundred"));
		p = open(R.id.walking_LinearLayout_pace, PacehaveActivity.class);
		assertEquals("-1 null", tap(p, R.id.imageView_cancel, "numhundred"));
	}

	@Test
	public void dateWheelsFollowMonthLengthsAndLeapYears() {
		DatehaveActivity p = Robolectric.buildActivity(DatehaveActivity.class,
				new Intent().putExtra("olddate", "February 29,2000")).setup().get();
		// February 29, 2000 is day index 28 of a 29-day month.
		assertEquals(29, days(p));
		assertEquals(28, p.day.getCurrentItem());
		p = Robolectric.buildActivity(DatehaveActivity.class,
				new Intent().putExtra("olddate", "February 10,1900")).setup().get();
		// 1900 is divisible by 100 but not by 400, so its February has 28 days.
		assertEquals(28, days(p));
		p = Robolectric.buildActivity(DatehaveActivity.class,
				new Intent().putExtra("olddate", "April 30,2001")).setup().get();
		assertEquals(30, days(p));
		// Month items count from 0: 11 is December, 1 is February (28 days in 2001) and 8 is
		// September.
		p.monthWheel.setCurrentItem(11);
		assertEquals(31, days(p));
		p.monthWheel.setCurrentItem(1);
		assertEquals(28, days(p));
		// Year items 104, 200 and 101 are 2004 (a leap year), 2100 (not a leap year) and 2001.
		p.year.setCurrentItem(104);
		assertEquals(29, days(p));
		p.year.setCurrentItem(200);
		assertEquals(28, days(p));
		p.monthWheel.setCurrentItem(8);
		assertEquals(30, days(p));
		p.year.setCurrentItem(101);
		assertEquals(30, days(p));
	}

	@Test
	public void returnedValuesLandBackOnTheWheels() {
		// Each case gives the wheels on opening, then what OK returns without any turn.
		assertEquals("0725 11 7.25", reopen(CalorieshaveActivity.class,
				new Intent().putExtra("oldcalories", "7.25"), "numhundred"));
		assertEquals("0000 11 0.00", reopen(CalorieshaveActivity.class,
				new Intent().putExtra("oldcalories", "0.00"), "numhundred"));
		assertEquals("0425 12 42.5", reopen(NumberhaveActivity.class,
				new Intent().putExtra("type", "2").putExtra("oldDistance", "42.5"), "numhundred"));
		// 102.5 fills all four wheels as 1, 0, 2 and 5.
		assertEquals("1025 12 102.5", reopen(NumberhaveActivity.class,
				new Intent().putExtra("type", "2").putExtra("oldDistance", "102.5"), "numhundred"));
		// Type "1" makes NumberhaveActivity read oldweight and return weight, while type "2" makes
		// it read oldDistance.
		assertEquals("0452 43 045.2 lb", reopen(NumberhaveActivity.class,
				new Intent().putExtra("type", "1").putExtra("oldweight", "045.2 lb"), "weight"));
		assertEquals("120 14 12.0", reopen(PacehaveActivity.class,
				new Intent().putExtra("oldpace", "12.0"), "numhundred"));
		// An old pace of 0.00 shows as 0, 0 and 0 and comes back as 0.0.
		assertEquals("000 14 0.0", reopen(PacehaveActivity.class,
				new Intent().putExtra("oldpace", "0.00"), "numhundred"));
	}
}
