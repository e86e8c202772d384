/*
 * Keeps a turn countdown as an absolute end time in milliseconds, read against the system clock on
 * each call. setupEndTime starts a round from the gap length, and stop with resumeTime pauses it
 * by holding hasEndTimePass false and pushing the end time back by the pause. A gap change
 * notifies one listener.
 */
package org.sytevik.rummiclock.clock;

import java.util.Date;

public class ClockTime {

    /**
     * The listener is still null here, so the default 60-second gap raises no event.
     */
    private ClockTime(){ setGapTime(60); stopTime = 0;}

    private static ClockTime instance;

    public static ClockTime getInstance() {
        if(instance == null){
            instance = new ClockTime();
        }
        return instance;
    }

    private long gapTime;

    private long currentTime;

    private long endTime;

    private final long TIME_GAP_BUFFER = 800;

    private long stopTime;

    private OnGapTimeChangedListener listener;

    public int getRemainingSeconds(){
        Date date = new Date();
        currentTime = date.getTime();
        long delta = endTime - currentTime;
        // Integer division drops the fraction, so 59,999 ms left gives 59.
        return (int)Math.floor(delta /  1000);
    }

    public boolean hasEndTimePass(){
        Date date = new Date();
        long delta = endTime - date.getTime();
        // stop() sets stopTime past endTime, so this stays false until resumeTime moves the end
        // past it or setupEndTime clears it.
        return  delta <= 0 && endTime > stopTime;
    }

    public String getRemainingClockTime(){
        Date date = new Date();
        currentTime = date.getTime();
        long delta = endTime - currentTime;
        return getClockTime(delta);
    }

    public String getClockTime(long time){
        // For 125,000 ms this gives 125 seconds and 2 minutes with 5 seconds left over, so "2:05";
        // under a minute only seconds show, as in "45".
        long seconds = (long)Math.floor(time / 1000);
        long minutes = (long)Math.floor(seconds / 60);

        seconds = seconds - (minutes * 60);

        StringBuilder clock = new StringBuilder();
        if(minutes == 0){
            clock.append(seconds);
        }
        else{
            clock.append(minutes);
            clock.append(":");
            if(seconds < 10){
                clock.append("0");
            }
            clock.append(seconds);
        }

        return clock.toString();
    }


    public void resumeTime(){
        Date date = new Date();
        // The pause is measured from currentTime, which the last remaining-time read, setupEndTime
        // or resume set, and 400 ms are added on top.
        long delta = date.getTime() - currentTime;
        currentTime = date.getTime();
        endTime = endTime + delta + 400;
    }

    public void stop() {
        stopTime = endTime + 1;
    }

    public void setupEndTime(){
        Date date = new Date();
        currentTime = date.getTime();
        // With the 800 ms buffer, a 60-second gap reads as 60 right after the start, since 60,800
        // ms divide to 60.
        endTime =  currentTime + (getGapTime() * 1000) + TIME_GAP_BUFFER;
        // A pause of the round before belongs to that round's end time.
        stopTime = 0;
    }


    public long getGapTime() {
        return gapTime;
    }

    public void setGapTime(long gapTime) {
        this.gapTime = gapTime;
        if(listener != null){
            listener.onEvent();
        }
    }

    public void setGapTimeChangedEventListener(OnGapTimeChangedListener eventListener)
    {
        listener = eventListener;
    }
}
