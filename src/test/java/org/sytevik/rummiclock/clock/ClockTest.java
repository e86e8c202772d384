/*
 * Unit tests of the shared ClockTime and ClockFontUpdater instances: the clock text format, when a
 * round counts as over across pause, resume and a new end time, measured with real sleeps, and the
 * font size and colour thresholds. Since the instances are shared, each test clears the listener
 * and sets its own gap.
 */
package org.sytevik.rummiclock.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sytevik.rummiclock.R;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	private final ClockTime clock = ClockTime.getInstance();

	@Before
	public void noListener() {
		clock.setGapTimeChangedEventListener(null);
	}

	@Test
	public void clockTextIsMinutesWithTwoDigitSecondsOrSecondsAloneUnderAMinute() {
		// 125000 ms is 2 min 5 s; 60999 ms shows "1:00" and 59999 ms shows "59", so part seconds
		// are dropped and minutes vanish below 60 s.
		assertEquals("2:05", clock.getClockTime(125000));
		assertEquals("1:00", clock.getClockTime(60999));
		assertEquals("99:59", clock.getClockTime(5999000));
		assertEquals("9", clock.getClockTime(9000));
		assertEquals("59", clock.getClockTime(59999));
	}

	@Test
	public void aPausedRoundIsNotOverAndResumingPushesTheEndOn() throws Exception {
		// A zero gap keeps the sleeps short.
		clock.setGapTime(0);
		clock.setupEndTime();
		clock.stop();
		Thread.sleep(900);
		// Even with a zero gap, 900 ms later a paused round is not over.
		assertFalse(clock.hasEndTimePass());

		// The 900 ms paused plus 400 ms: about 1.2 s are left.
		clock.resumeTime();
		// About 1.2 s left reads as 1, so whole seconds are cut down.
		assertEquals(1, clock.getRemainingSeconds());
		assertFalse(clock.hasEndTimePass());
		Thread.sleep(1300);
		assertTrue(clock.hasEndTimePass());
	}

	@Test
	public void aNewEndTimeIsOverWhenItPassesThoughTheRoundBeforeWasPausedLater() throws Exception {
		clock.setGapTime(300);
		clock.setupEndTime();
		clock.stop();

		clock.setGapTime(0);
		// The 300 s round paused before must not hold this zero-gap round open: it is over within
		// 900 ms.
		clock.setupEndTime();
		assertFalse(clock.hasEndTimePass());
		Thread.sleep(900);
		assertTrue(clock.hasEndTimePass());
	}

	@Test
	public void fontGrowsAsTimeRunsOutAndTurnsRedFromTenSeconds() {
		ClockFontUpdater font = ClockFontUpdater.getInstance();
		// Size steps: under 10 s gives 240, 10 to 59 gives 230, 60 to 599 gives 170, 600 up gives
		// 130.
		assertEquals(240, font.calculateFontSize(9));
		assertEquals(230, font.calculateFontSize(10));
		assertEquals(230, font.calculateFontSize(59));
		assertEquals(170, font.calculateFontSize(60));
		assertEquals(170, font.calculateFontSize(599));
		assertEquals(130, font.calculateFontSize(600));

		Context context = RuntimeEnvironment.getApplication();
		// 10 s is red while 11 s is dark blue, so red starts at 10.
		assertEquals(context.getResources().getColor(R.color.red), font.calculateFontColor(10, context));
		assertEquals(context.getResources().getColor(R.color.darkestBlue), font.calculateFontColor(11, context));
	}
}
