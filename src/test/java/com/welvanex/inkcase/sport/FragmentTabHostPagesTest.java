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

/** Jobs 5-7: FragmentTabHost's workout, history and settings pages, reached by the bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostPagesTest {
	FragmentTabHost host;

	void tap(int id) throws InterruptedException {
		host.findViewById(id).performClick();
		SessionSummaryTest.joinSenders();
	}

	String text(int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}

	/** Opens the editor the host started, turns one wheel, presses OK and hands the result back. */
	IntentForResult pick(Class<? extends Activity> editor, int wheel, int item, int resultCode) {
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(editor.getName(), started.intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(editor, started.intent).setup().get();
		((WheelView) a.findViewById(wheel)).setCurrentItem(item);
		a.findViewById(R.id.imageView_ok).performClick();
		assertEquals(resultCode, shadowOf(a).getResultCode());
		shadowOf(host).receiveResult(started.intent, resultCode, shadowOf(a).getResultIntent());
		return started;
	}

	@Test
	public void workoutPageSetsSportAndGoals() throws Exception {
		host = Robolectric.buildActivity(FragmentTabHost.class).setup().get();
		tap(R.id.title2);
		assertEquals(1, host.viewPager.getCurrentItem());
		tap(R.id.relative_cycling);
		assertEquals("0 8 8 Cycling", host.findViewById(R.id.layout_cycling_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_working_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_running_detail).getVisibility() + " " + text(R.id.textview_Running));
		ImageView icon = (ImageView) host.findViewById(R.id.imageview_running);
		assertEquals(R.drawable.ic_sport_cycling, shadowOf(icon.getDrawable()).getCreatedFromResId());
		tap(R.id.relative_running);
		assertEquals("8 0 Running", host.findViewById(R.id.layout_cycling_detail).getVisibility() + " "
				+ host.findViewById(R.id.layout_running_detail).getVisibility() + " " + text(R.id.textview_Running));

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
				int row = host.getResources().getIdentifier(sports[s] + "_LinearLayout_" + kinds[k], "id", host.getPackageName());
				int value = host.getResources().getIdentifier(sports[s] + "_running_" + kinds[k] + "_values", "id", host.getPackageName());
				String shown = text(value);
				tap(row);
				IntentForResult started = pick(editors[k], wheels[k], items[k], 11 + k);
				assertEquals(s + 2, started.requestCode);
				assertEquals(shown, started.intent.getStringExtra(oldKeys[k]));
				assertEquals(picked[k], text(value));
				assertEquals(picked[k], prefs.getString(sports[s] + "_" + kinds[k], null));
			}
		}
	}
}
