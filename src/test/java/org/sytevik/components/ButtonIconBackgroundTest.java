/*
 * Checks two custom views inside activities built by Robolectric: a ButtonIconBackground given an
 * icon source holds an ImageView of that drawable while one without holds no child, and a
 * HighlightButton's background follows press, release and cancel. Touches come from
 * OtherTimesActivityTest.touch, which hands synthetic MotionEvents straight to the view.
 */
package org.sytevik.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.sytevik.rummiclock.OtherTimesActivityTest.touch;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sytevik.rummiclock.MainActivity;
import org.sytevik.rummiclock.OtherTimesActivity;
import org.sytevik.rummiclock.R;

@RunWith(RobolectricTestRunner.class)
public class ButtonIconBackgroundTest {

	@Test
	public void iconSourceAddsAnImageOfThatDrawableAndNoIconSourceAddsNone() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The icon is expected as the button's first child; the shadow's getCreatedFromResId names
		// the resource the drawable was loaded from.
		ImageView icon = (ImageView) ((ViewGroup) activity.findViewById(R.id.btnRestart)).getChildAt(0);
		assertEquals(R.drawable.restart, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// btnStart has no icon source, so any child at all fails the test.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.btnStart)).getChildCount());
	}

	@Test
	public void highlightButtonLightsWhilePressedAndDarkensOnReleaseOrCancel() {
		OtherTimesActivity activity = Robolectric.buildActivity(OtherTimesActivity.class).setup().get();
		HighlightButton button = (HighlightButton) activity.findViewById(R.id.btnPlusSec);
		// Colours are resolved to packed ARGB ints, the form ColorDrawable.getColor returns, not
		// compared as resource ids.
		int light = activity.getResources().getColor(R.color.lightBlue);
		int dark = activity.getResources().getColor(R.color.darkBlue);

		touch(activity, R.id.btnPlusSec, MotionEvent.ACTION_DOWN);
		// The background is read as a ColorDrawable because setBackgroundColor installs one.
		assertEquals(light, ((ColorDrawable) button.getBackground()).getColor());
		touch(activity, R.id.btnPlusSec, MotionEvent.ACTION_UP);
		assertEquals(dark, ((ColorDrawable) button.getBackground()).getColor());

		touch(activity, R.id.btnPlusSec, MotionEvent.ACTION_DOWN);
		// A cancel after a press must restore the dark colour just as a release does.
		touch(activity, R.id.btnPlusSec, MotionEvent.ACTION_CANCEL);
		assertEquals(dark, ((ColorDrawable) button.getBackground()).getColor());
	}
}
