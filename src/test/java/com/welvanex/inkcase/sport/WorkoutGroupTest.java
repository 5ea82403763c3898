/*
 * Walks the workout group from its list through the cycling detail page, a calorie pick and back,
 * checking each child's intent and the stored target. inGroup runs an action and reads the intent
 * the group recorded under a child id, child builds that intent as an activity parented to the
 * group, and results are passed between activities by hand.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The workout group. The host cannot start a child inside the group through its
 * LocalActivityManager (ActivityThread's SDK-sandbox check fails), so each such start is run up to
 * there and the child is then built with the intent the app handed to the LocalActivityManager.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutGroupTest {

	/** Runs a start inside the group and returns the intent it gave for the child with this id. */
	static Intent inGroup(Activity group, String id, Runnable start) {
		try {
			start.run();
		} catch (NullPointerException hostStop) {
			// Only the host's stop is expected here: ActivityThread.performLaunchActivity.
			assertEquals("SdkSandboxActivityAuthority.java", hostStop.getStackTrace()[0].getFileName());
		}
		// mActivities is the LocalActivityManager's private map from child id to its record; the
		// record's intent field holds what the group passed, and it is still found here after the
		// start was cut off.
		Map<String, Object> records = ReflectionHelpers.getField(
				((Workout_GroupTabActivity) group).getLocalActivityManager(), "mActivities");
		return ReflectionHelpers.getField(records.get(id), "intent");
	}

	/**
	 * Asserts the intent names the expected class, builds that class with it and parents it to the
	 * group, so the child's startActivityForResult is recorded on the group.
	 */
	static <T extends Activity> T child(Class<T> type, Intent intent, Activity parent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(activity).setParent(parent);
		return activity;
	}

	@Test
	public void rowsOpenDetailWhereTargetIsPickedAndStored() {
		Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();
		// Only created and started: each resume goes through inGroup with Instrumentation, so the
		// throw it causes is caught there.
		Workout_GroupTabActivity group = Robolectric.buildActivity(Workout_GroupTabActivity.class).create().start().get();
		shadowOf(group).setParent(host);
		Instrumentation inst = new Instrumentation();

		// No target yet: the group shows the list, whose rows open the detail page for their type.
		Intent list = inGroup(group, "FirstActivity", () -> inst.callActivityOnResume(group));
		WorkoutActivity workout = child(WorkoutActivity.class, list, group);
		int[] rows = { R.id.relative_walking, R.id.relative_running, R.id.relative_cycling };
		Intent detail = null;
		for (int i = 0; i < 3; i++) {
			int row = rows[i];
			// The index is copied into row because the lambda can only capture an effectively
			// final local.
			detail = inGroup(group, "SecondActivity", () -> workout.findViewById(row).performClick());
			assertEquals(WorkoutDetailActivity.class.getName(), detail.getComponent().getClassName());
			// Rows map to types 1, 2 and 3 in order, so after the loop detail holds the cycling
			// intent with type 3.
			assertEquals(String.valueOf(i + 1), detail.getStringExtra("type"));
		}

		// Cycling's calorie editor opens through the group, and its result goes back to the group.
		WorkoutDetailActivity page = child(WorkoutDetailActivity.class, detail, group);
		page.findViewById(R.id.LinearLayout_calories).performClick();
		Intent editor = shadowOf(group).getNextStartedActivityForResult().intent;
		CalorieshaveActivity picker = Robolectric.buildActivity(CalorieshaveActivity.class, editor).setup().get();
		// The page's "0" comes up as 0.00 on the wheels.
		assertEquals("0000", "" + picker.one.getCurrentItem() + picker.two.getCurrentItem()
				+ picker.three.getCurrentItem() + picker.four.getCurrentItem());
		// The four wheels are read as the digits of a number with two decimals: 0, 7, 2, 5 gives
		// 07.25, shown below as 7.25.
		picker.two.setCurrentItem(7);
		picker.three.setCurrentItem(2);
		picker.four.setCurrentItem(5);
		picker.findViewById(R.id.imageView_ok).performClick();
		// The result goes to the group, which started the editor, not to the page.
		shadowOf(group).receiveResult(editor, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		// On resume the group shows the detail page with the picked target, which stores it.
		Intent shown = inGroup(group, "FirstActivity", () -> inst.callActivityOnResume(group));
		page = child(WorkoutDetailActivity.class, shown, group);
		assertEquals("7.25", ((TextView) page.findViewById(R.id.running_calories_values)).getText().toString());
		SharedPreferences sp = page.getSharedPreferences("Sportinfo", 0);
		assertEquals(2, sp.getInt("Targettype", 0));
		assertEquals("7.25", sp.getString("Targetvalue", ""));
		// The target sport type is the intent's type extra, 3 for cycling, stored as a string.
		assertEquals("3", sp.getString("Targetsporttype", ""));

		// Done goes to the session tab; back returns to the list.
		host.getTabHost().setCurrentTab(1);
		page.findViewById(R.id.button_done).performClick();
		assertEquals(0, host.getTabHost().getCurrentTab());
		// page was reassigned above, so the lambda needs this final copy.
		WorkoutDetailActivity last = page;
		Intent back = inGroup(group, "SecondActivity",
				() -> last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(WorkoutActivity.class.getName(), back.getComponent().getClassName());
	}
}
