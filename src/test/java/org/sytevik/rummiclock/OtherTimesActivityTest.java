/*
 * Tests OtherTimesActivity, opened from MainActivity's menu: before each test a main activity is
 * built and the picker is started from the intent it sends. Buttons get raw touch events instead
 * of clicks because stepping follows press and hold: a press steps at once, holding repeats on
 * looper time, release stops it. hold only idles the looper, no wall clock. OK sets and saves the
 * main gap; cancel leaves it.
 */
package org.sytevik.rummiclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sytevik.rummiclock.MainActivityTest.select;
import static org.sytevik.rummiclock.MainActivityTest.startMain;
import static org.sytevik.rummiclock.MainActivityTest.time;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.sytevik.rummiclock.clock.ClockTime;

@RunWith(RobolectricTestRunner.class)
public class OtherTimesActivityTest {

	private MainActivity main;
	private OtherTimesActivity other;

	@Before
	public void openOtherTimesFromTheMenu() {
		// Cleared before the new main activity is built, as in MainActivityTest.
		ClockTime.getInstance().setGapTimeChangedEventListener(null);
		main = startMain();
		select(main, R.id.timeOther);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OtherTimesActivity.class.getName(), intent.getComponent().getClassName());
		other = Robolectric.buildActivity(OtherTimesActivity.class, intent).setup().get();
		// The picker opens on main's current gap.
		assertEquals("1:00", time(other));
	}

	public static void touch(Activity activity, int id, int action) {
		// obtain(downTime 0, eventTime 0, action, x 10, y 10, metaState 0), sent straight to the
		// view, so it reaches HighlightButton's colour change and any touch listener of that
		// button.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	static void tap(Activity activity, int id) {
		touch(activity, id, MotionEvent.ACTION_DOWN);
		touch(activity, id, MotionEvent.ACTION_UP);
	}

	private static void hold(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void tapsStepOnceAndOkSetsAndSavesTheMainGap() {
		// One tap is one step: a minute up from 1:00 gives 2:00, a second down then gives 1:59.
		tap(other, R.id.btnPlusMin);
		assertEquals("2:00", time(other));
		tap(other, R.id.btnMinusSec);
		assertEquals("1:59", time(other));
		// A second with no finger down changes nothing, so no repeat outlives the release.
		hold(1000);
		assertEquals("1:59", time(other));

		other.findViewById(R.id.btnOk).performClick();
		assertTrue(other.isFinishing());
		assertEquals("1:59", time(main));
		// 1:59 is 119 s; getLong's default 0 makes a missing key fail.
		assertEquals(119, RuntimeEnvironment.getApplication()
				.getSharedPreferences("RummiClockSavePreferences", 0).getLong("gapTime", 0));
	}

	@Test
	public void holdingRepeatsFasterAndStopsAtTheBounds() {
		touch(other, R.id.btnPlusMin, MotionEvent.ACTION_DOWN);
		assertEquals("2:00", time(other));
		// The first repeat comes 300 ms after the press, the next only 200 ms later, so repeats
		// speed up.
		hold(300);
		assertEquals("3:00", time(other));
		hold(200);
		assertEquals("4:00", time(other));
		hold(60000);
		// A minute of holding stops at the top bound of 99:59.
		assertEquals("99:59", time(other));
		touch(other, R.id.btnPlusMin, MotionEvent.ACTION_UP);

		touch(other, R.id.btnMinusMin, MotionEvent.ACTION_DOWN);
		hold(60000);
		// Holding minus stops at the bottom bound of 1 s, shown without minutes.
		assertEquals("1", time(other));
		touch(other, R.id.btnMinusMin, MotionEvent.ACTION_UP);
	}

	@Test
	public void cancelClosesAndLeavesTheGap() {
		tap(other, R.id.btnPlusMin);
		other.findViewById(R.id.btnCancel).performClick();

		assertTrue(other.isFinishing());
		// The singleton keeps 60 s though the picker had shown 2:00.
		assertEquals(60, ClockTime.getInstance().getGapTime());
		assertEquals("1:00", time(main));
	}
}
