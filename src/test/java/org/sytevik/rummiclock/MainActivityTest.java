/*
 * Drives MainActivity end to end through clicks, menu selections and lifecycle steps, then checks
 * the clock text, which icons are visible, the wake lock, played sounds and the saved preference.
 * The static helpers startMain, time, shown, click and select are reused by
 * OtherTimesActivityTest. Time must move on two clocks: ClockTime reads the wall clock, so tests
 * sleep, and the Timer posts its ticks to the main looper, so tests idle it; pass advances both by
 * the same amount. Each test first clears the listener on the shared ClockTime.
 */
package org.sytevik.rummiclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.sytevik.rummiclock.clock.ClockSounds;
import org.sytevik.rummiclock.clock.ClockTime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void forgetEarlierActivities() {
		// ClockTime is a singleton: an activity of an earlier test must not hear this test's gaps.
		ClockTime.getInstance().setGapTimeChangedEventListener(null);
	}

	static MainActivity startMain() {
		// setup() runs the lifecycle through resume, so the activity is visible and the wake lock
		// taken.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String time(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tvTime)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Inflates the activity's options menu and selects the item, as the action bar does. */
	static void select(Activity activity, int itemId) {
		// The PopupMenu only supplies an empty Menu to inflate into; it is never shown.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		// Fails the test if the activity does not report the item as handled.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(itemId)));
	}

	/** ClockTime reads the wall clock and the Timer runs on Robolectric's looper: both move. */
	static void pass(long millis) throws InterruptedException {
		// Sleeping first moves the wall clock, so the ticks then run by the looper read the later
		// time.
		Thread.sleep(millis);
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void firstStartShowsOneMinuteReadyToPlayAndKeepsTheScreenOnWhileResumed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		// With nothing saved the gap is 60 s, shown as "1:00".
		assertEquals("1:00", time(activity));
		assertTrue(shown(activity, R.id.imgPlay));
		assertFalse(shown(activity, R.id.imgPause));
		assertFalse(shown(activity, R.id.llFace));
		// getLatestWakeLock is the last lock acquired, so it is held only while the activity is
		// resumed.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void startCountsDownAndASecondPressPausesUntilTheNextResumes() throws Exception {
		MainActivity activity = startMain();

		click(activity, R.id.btnStart);
		assertTrue(shown(activity, R.id.imgPause));
		// 1.3 s rather than 1 s lets the looper's one-second tick fire after the wall clock has
		// moved, so the text has left "1:00".
		pass(1300);
		assertEquals("59", time(activity));

		click(activity, R.id.btnStart);
		assertTrue(shown(activity, R.id.imgPlay));
		pass(2500);
		// 2.5 s of pause leave the text unchanged, so a paused clock neither ticks nor counts the
		// pause.
		assertEquals("59", time(activity));

		// Resumed from 59.x s (plus ClockTime's 400 ms), not restarted and not counting the pause.
		click(activity, R.id.btnStart);
		assertTrue(shown(activity, R.id.imgPause));
		pass(1800);
		assertEquals("58", time(activity));
	}

	@Test
	public void restartGoesBackToTheFullGapAndRunsAtOnce() throws Exception {
		MainActivity activity = startMain();
		click(activity, R.id.btnStart);
		pass(1300);
		assertEquals("59", time(activity));

		click(activity, R.id.btnRestart);
		// Restart shows the full gap at once and the clock is already running, with the pause icon
		// shown.
		assertEquals("1:00", time(activity));
		assertTrue(shown(activity, R.id.imgPause));
		pass(1300);
		assertEquals("59", time(activity));
	}

	@Test
	public void leavingTheScreenWhileItCountsStopsItsTicker() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		click(activity, R.id.btnStart);

		// After destroy no tick may change the text, so the ticker is stopped on the way out.
		controller.pause().stop().destroy();
		pass(1300);
		assertEquals("1:00", time(activity));
	}

	@Test
	public void lastSecondsTickLouderInRedThenTheGongShowsTheFaceAndStartBeginsAFreshRound()
			throws Exception {
		// commit writes synchronously, so the 3 s gap is stored before startMain reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("RummiClockSavePreferences", 0)
				.edit().putLong("gapTime", 3).commit();
		MainActivity activity = startMain();
		// The shadow of the private soundPool inside ClockSounds records which raw resources were
		// played and at what volume.
		ShadowSoundPool sounds = shadowOf(
				(SoundPool) ReflectionHelpers.getField(ClockSounds.getInstance(), "soundPool"));
		TextView tvTime = (TextView) activity.findViewById(R.id.tvTime);
		assertEquals("3", time(activity));

		// The wall clock lags the looper by half a second, so each tick reads the middle of a second.
		click(activity, R.id.btnStart);
		Thread.sleep(500);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Three seconds left is within the red range, which ClockTest shows begins at 10 s.
		assertEquals(activity.getResources().getColor(R.color.red), tvTime.getCurrentTextColor());
		// Up to six more seconds, stopping once the face shows, so the test does not rest on the
		// exact second of the gong.
		for (int i = 0; i < 6 && !shown(activity, R.id.llFace); i++) {
			pass(1000);
		}

		assertTrue(shown(activity, R.id.llFace));
		assertFalse(shown(activity, R.id.tvTime));
		assertTrue(shown(activity, R.id.imgPlay));
		assertTrue(sounds.wasResourcePlayed(R.raw.gong1));
		List<ShadowSoundPool.Playback> ticks = sounds.getResourcePlaybacks(R.raw.clock1);
		// One tick sound per second of the 3 s gap.
		assertEquals(3, ticks.size());
		for (int i = 1; i < ticks.size(); i++) {
			// Each tick must be strictly louder than the one before.
			assertTrue(ticks.get(i).leftVolume > ticks.get(i - 1).leftVolume);
		}

		pass(1000);
		click(activity, R.id.btnStart);
		// After the gong, start begins a fresh round from the full 3 s instead of resuming, and
		// swaps the face back for the time.
		assertEquals("3", time(activity));
		assertTrue(shown(activity, R.id.tvTime));
		assertFalse(shown(activity, R.id.llFace));
		assertTrue(shown(activity, R.id.imgPause));
	}

	@Test
	public void presetsSetTheGapAndANewStartShowsTheSavedOne() {
		MainActivity activity = startMain();
		select(activity, R.id.time30);
		assertEquals("30", time(activity));
		select(activity, R.id.time300);
		// 300 s reaches a minute, so it is written as minutes and two-digit seconds.
		assertEquals("5:00", time(activity));

		// A newly built activity shows the last preset, so the choice outlives the activity.
		assertEquals("5:00", time(startMain()));
	}

	@Test
	public void infoOpensTheAboutScreenInWhite() {
		MainActivity activity = startMain();
		select(activity, R.id.info);
		// Robolectric only records the started intent, so the test builds AboutActivity from it
		// itself.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		TextView author = (TextView) about.findViewById(R.id.author);
		assertEquals(about.getString(R.string.author), author.getText().toString());
		assertEquals(about.getResources().getColor(R.color.white), author.getCurrentTextColor());
	}
}
