/*
 * Checks SettingActivity inside a Main_TabhostActivity host. Clicking a layout starts a picker
 * through the host. pick completes the picker and feeds its result back through the host to the
 * settings tab, after which the shown texts are read. Destroying the activity writes gender,
 * birthday, weight and height to the "userinfo" preferences, which the test reads last.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * SettingActivity, the settings tab. Its pickers start through the tab host, which hands their results to
 * the shown tab; the tab's parent and the host's current tab are set through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own host.
	 */
	Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();

	/** Runs the picker the host started, turns its wheels, confirms and hands its result back. */
	<T extends Activity> void pick(Class<T> type, Consumer<T> turnWheels) {
		Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), started.getComponent().getClassName());
		T picker = Robolectric.buildActivity(type, started).setup().get();
		turnWheels.accept(picker);
		picker.findViewById(R.id.imageView_ok).performClick();
		// The host forwards the result to its current activity, the settings tab, which updates
		// its text.
		shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void settingsPickShowAndWriteBack() {
		ActivityController<SettingActivity> ctl = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity setting = ctl.get();
		shadowOf(setting).setParent(host);
		shadowOf(host).setCurrentActivity(setting);

		setting.femaleText.performClick();
		// The chosen gender is drawn white and the other black; female is stored as gender 1.
		assertEquals(Color.WHITE, setting.femaleText.getCurrentTextColor());
		assertEquals(Color.BLACK, setting.maleText.getCurrentTextColor());

		setting.birthdayLayout.performClick();
		// Day wheel item 4 gives day 5; month and year stay at the picker's defaults.
		pick(DatehaveActivity.class, p -> p.day.setCurrentItem(4));
		assertEquals("May 5,1990", setting.birthdayText.getText().toString());
		setting.weightLayout.performClick();
		// Leaving the wheels where they start gives "060.0 lb".
		pick(NumberhaveActivity.class, p -> {});
		assertEquals("060.0 lb", setting.weightText.getText().toString());
		setting.heightLayout.performClick();
		pick(HeightgetActivity.class, p -> p.three.setCurrentItem(8));
		assertEquals("1.68m", setting.heightText.getText().toString());

		setting.aboutUsLayout.performClick();
		assertEquals(About_usActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		setting.transmissionLayout.performClick();
		assertEquals("Now cannot support setting", ShadowToast.getTextOfLatestToast());

		// Closing writes the values back.
		ctl.pause().stop().destroy();
		SharedPreferences user = setting.getSharedPreferences("userinfo", 0);
		assertEquals("May 5,1990", user.getString("birthday", ""));
		assertEquals("060.0 lb", user.getString("weight", ""));
		assertEquals("1.68m", user.getString("height", ""));
		assertEquals(1, user.getInt("gender", 0));
	}
}
