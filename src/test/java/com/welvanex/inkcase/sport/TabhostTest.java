/*
 * Checks Main_TabhostActivity in two steps: each tab's intent, title and memorytrue write while
 * switching tabs, then a weight pick routed from SettingActivity through the host to
 * NumberhaveActivity, with the result handed back by hand.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Main_TabhostActivity's four tabs, the title and memorytrue on each switch, and a picker
 * result handed on to the shown tab. The tab children come from Robolectric's TabHost shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class TabhostTest {

	@Test
	public void tabsSwitchTitleAndHandResultsToShownTab() {
		Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();
		TabHost tabs = Main_TabhostActivity.tabHost;
		String[] tags = { "Session", "Workout", "History", "Settings" };
		Class<?>[] pages = { SessionActivity.class, Workout_GroupTabActivity.class,
				HistoryActivity.class, SettingActivity.class };
		String[] titles = { "InkCase Sports", "Workout", "History", "Settings" };
		SharedPreferences sp = host.getSharedPreferences("Sportinfo", 0);
		// Counting down from 3 makes every setCurrentTab a real change: tab 0 is current after
		// setup, and TabHost does nothing when asked for the tab it already shows.
		for (int i = 3; i >= 0; i--) {
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getSpecByTag(tags[i]));
			assertEquals(pages[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			// The reset to 0 means the value read after the switch can only come from that switch:
			// 0 for the session tab, 1 for the others.
			sp.edit().putInt("memorytrue", 0).commit();
			tabs.setCurrentTab(i);
			assertEquals(titles[i], host.getTitle().toString());
			// The default 2 tells a missing key apart from either written value.
			assertEquals(i == 0 ? 0 : 1, sp.getInt("memorytrue", 2));
		}
		System.out.println("Started: Main_TabhostActivity with tabs " + String.join(", ", tags));

		// The settings tab shown: its weight picker goes through the host and comes back to it.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With the host as parent and current activity, the settings page's startActivityForResult
		// is recorded on the host, where the picker intent is read.
		shadowOf(setting).setParent(host);
		shadowOf(host).setCurrentActivity(setting);
		setting.weightLayout.performClick();
		Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(NumberhaveActivity.class.getName(), picker.getComponent().getClassName());
		NumberhaveActivity weight = Robolectric.buildActivity(NumberhaveActivity.class, picker).setup().get();
		weight.findViewById(R.id.imageView_ok).performClick();
		// Robolectric does not pass a finished activity's result on, so the code and intent are
		// given to the host, which hands them to the shown tab.
		shadowOf(host).receiveResult(picker, shadowOf(weight).getResultCode(), shadowOf(weight).getResultIntent());
		assertEquals("060.0 lb", setting.weightText.getText().toString());
	}
}
