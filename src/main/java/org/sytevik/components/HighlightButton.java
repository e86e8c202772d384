package org.sytevik.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.sytevik.rummiclock.R;

/**
 * A ButtonIconBackground that turns light blue while a finger is down on it and dark blue again
 * when the finger lifts or the touch is cancelled. The colour changes in dispatchTouchEvent, so
 * they hold even when an OnTouchListener consumes the events.
 */
public class HighlightButton extends ButtonIconBackground {

	public HighlightButton(Context context) {
		super(context);
	}

	public HighlightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HighlightButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if(action == MotionEvent.ACTION_DOWN) {
			setBackgroundColor(getResources().getColor(R.color.lightBlue));
		}
		else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(getResources().getColor(R.color.darkBlue));
		}
		return super.dispatchTouchEvent(event);
	}
}
