/*
 * ClockTime calls onEvent, with no arguments, whenever setGapTime stores a gap.
 */
package org.sytevik.rummiclock.clock;

public interface OnGapTimeChangedListener {
    void onEvent();
}
