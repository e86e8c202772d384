/*
 * Tests Timer, which calls a Callable every delay, here 100 ms, on the main looper, up to maxCount
 * times or without limit at -1. Time moves only by idling the looper, so call counts are exact.
 * The callable counts calls and may reset its own timer, which is why the timer is kept in a field
 * before it starts.
 */
package org.sytevik.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

	private int calls;
	private Timer timer;

	private Timer timer(int maxCount, final int resetOnCall) {
		return new Timer(new Callable<Void>() {
			public Void call() {
				calls++;
				// Calls start at 1, so a resetOnCall of -1 never matches.
				if (calls == resetOnCall) {
					timer.reset();
				}
				return null;
			}
		}, 100, maxCount);
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void firstCallComesAfterOneDelayAndMaxCountBoundsTheRepeats() {
		timer = timer(3, -1);
		timer.start();
		idle(99);
		assertEquals(0, calls);
		idle(1);
		assertEquals(1, calls);
		idle(1000);
		// Calls at 100, 200 and 300 ms; maxCount 3 ends them though 1000 ms pass.
		assertEquals(3, calls);
	}

	@Test
	public void stopHaltsAndStartGoesOn() {
		timer = timer(-1, -1);
		timer.start();
		idle(250);
		timer.stop();
		idle(1000);
		// 250 ms gives the calls at 100 and 200 ms, and none after stop.
		assertEquals(2, calls);
		assertTrue(timer.isStopped());

		timer.start();
		idle(100);
		assertEquals(3, calls);
		// Start after stop goes on from the count kept, giving 3, not 1.
		assertEquals(3, timer.getCurrentCount());
	}

	@Test
	public void resetEndsTheRepeatsEvenFromTheCallableAndRewindsTheCount() {
		timer = timer(-1, 2);
		timer.start();
		idle(1000);
		// Reset inside the second call ends the repeats.
		assertEquals(2, calls);
		assertTrue(timer.isStopped());

		timer.start();
		idle(250);
		assertEquals(4, calls);
		timer.reset();
		// An outside reset rewinds the count to 0 and stops any further call.
		assertEquals(0, timer.getCurrentCount());
		idle(1000);
		assertEquals(4, calls);
	}
}
