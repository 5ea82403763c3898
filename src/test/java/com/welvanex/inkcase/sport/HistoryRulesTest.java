/*
 * Checks the day, week and month summaries FragmentTabHost builds from sports.db. save() writes
 * the records at chosen boundary times. Each test first saves records, then calls the page's
 * update or load methods for a fixed 2025 date. It then reads the three total views and the three
 * chart series, which hold sport types 1, 2 and 3 in that order.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.welvanex.inkcase.sport.model.SportRecord;
import com.welvanex.inkcase.sport.storage.SportDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** The history page's query ranges and chart buckets, on fixed dates (March 2025 starts on a Saturday). */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {
	FragmentTabHost host;

	@Before
	public void launch() {
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
	}

	/** One record per date, the type and distance given after it. */
	void save(Object... dateTypeDistance) {
		// A raw list, as insertSports takes it. Each record gets calories of ten times its
		// distance and 600 s, with the distance used as both top speed and distance, so a saved 4
		// yields 40.00, 00:10:00 and 4.00.
		ArrayList list = new ArrayList();
		for (int i = 0; i < dateTypeDistance.length; i += 3) {
			double distance = ((Number) dateTypeDistance[i + 2]).doubleValue();
			list.add(new SportRecord((Integer) dateTypeDistance[i + 1], (String) dateTypeDistance[i], 10 * distance, 600,
					distance, distance));
		}
		SportDao dao = new SportDao(host);
		dao.insertSports(list);
		dao.close();
	}

	static Calendar day(int month, int date) {
		Calendar c = Calendar.getInstance();
		c.set(2025, month - 1, date, 12, 0, 0);
		return c;
	}

	String totals() {
		return ((TextView) host.findViewById(R.id.histort_text_calories_value)).getText() + " "
				+ ((TextView) host.findViewById(R.id.histort_text_distance_value)).getText() + " "
				+ ((TextView) host.findViewById(R.id.histort_text_duration_value)).getText();
	}

	String series() {
		// Each series is compared through FragmentTabHostPagesTest.nonZero, written as
		// bucket=value pairs.
		return FragmentTabHostPagesTest.nonZero(host.primarySeries) + " " + FragmentTabHostPagesTest.nonZero(host.secondarySeries)
				+ " " + FragmentTabHostPagesTest.nonZero(host.tertiarySeries);
	}

	@Test
	public void dayBucketsEndOnTheSixHourMarks() {
		save("2025-03-05 06:00:00", 1, 1, "2025-03-05 06:00:01", 2, 2, "2025-03-05 18:30:00", 3, 4,
				"2025-03-04 23:00:00", 1, 8, "2025-03-06 01:00:00", 1, 8);
		// Only March 5 counts: 1 + 2 + 4 = 7 distance, 70.00 calories and three records of 600 s.
		// The 23:00 and 01:00 records on the days either side are left out.
		host.updateDayChart(day(3, 5));
		assertEquals("70.00 7.00 00:30:00", totals());
		// A record at 06:00:00 falls in bucket 2.0, one a second later in 3.0, and the one at
		// 18:30 in 5.0.
		assertEquals("{2.0=1.0} {3.0=2.0} {5.0=4.0}", series());
	}

	@Test
	public void weekRunsFromSundayToSaturday() {
		save("2025-03-01 22:00:00", 1, 8, "2025-03-02 00:00:00", 1, 1, "2025-03-05 09:00:00", 3, 4,
				"2025-03-08 22:00:00", 2, 2, "2025-03-09 00:00:00", 2, 8);
		// The week of Wednesday March 5 runs from Sunday March 2 to Saturday March 8. The Saturday
		// and Sunday records outside it drop out, leaving 1 + 4 + 2 = 7.
		host.updateWeekChart(day(3, 5));
		assertEquals("70.00 7.00 00:30:00", totals());
		// Buckets count days from Sunday: March 2 is 0, the Wednesday is 3 and the Saturday is 6.
		assertEquals("{0.0=1.0} {6.0=2.0} {3.0=4.0}", series());
		// Asked for the Sunday itself, the page finds the same week.
		host.updateWeekChart(day(3, 2));
		assertEquals("70.00 7.00 00:30:00", totals());

		// The week tab's label: Sunday to Saturday of the week holding the day, a Sunday included.
		SimpleDateFormat f = new SimpleDateFormat("MM-dd");
		String[] labels = new String[3];
		// d takes the values 2, 5 and 8, a Sunday, a Wednesday and a Saturday, which fill labels 0
		// to 2.
		for (int d = 2; d <= 8; d += 3) {
			Calendar c = day(3, d);
			labels[(d - 2) / 3] = f.format(host.startOfWeek(c).getTime()) + "/" + f.format(host.endOfWeek(c).getTime());
		}
		assertEquals("03-02/03-08 03-02/03-08 03-02/03-08", labels[0] + " " + labels[1] + " " + labels[2]);
	}

	@Test
	public void monthBucketsFollowItsWeeks() {
		save("2025-02-28 12:00:00", 1, 8, "2025-03-01 12:00:00", 1, 1, "2025-03-02 00:00:00", 2, 2,
				"2025-03-08 23:59:59", 2, 4, "2025-03-16 08:00:00", 3, 1, "2025-03-31 20:00:00", 3, 2,
				"2025-04-01 00:00:00", 1, 8);
		Calendar march = day(3, 20);
		// February 28 and April 1 fall outside the month; the five March records add up to 10
		// distance and 3000 s.
		host.loadMonthSummary(march);
		host.loadMonthData(march);
		host.updateMonthChart(march);
		assertEquals("100.00 10.00 00:50:00", totals());
		// March 1, the Saturday closing the week before, is its own first bucket. March 2 and
		// March 8 at 23:59:59 share the next one, 2 + 4 = 6.
		assertEquals("{0.0=1.0} {1.0=6.0} {3.0=1.0, 4.0=2.0}", series());
		assertEquals("[9, 10, 11, 12, 13, 14]", host.xLabels.toString());

		// December ends on week 53 whatever the calendar says; February 2026 fills four weeks but
		// has five buckets, and the chart still draws.
		host.updateMonthChart(day(12, 10));
		assertEquals("[49, 50, 51, 52, 53]", host.xLabels.toString());
		Calendar february = day(2, 10);
		february.set(Calendar.YEAR, 2026);
		host.updateMonthChart(february);
		assertEquals("[6, 7, 8, 9, 10]", host.xLabels.toString());
		host.findViewById(R.id.myChartView).draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)));
	}
}
