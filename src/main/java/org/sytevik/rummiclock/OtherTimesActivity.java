/*
 * Lets the user edit the countdown gap in seconds on a working copy, timeGap, taken from
 * ClockTime; only OK writes it back, while Cancel drops it. Each of the four buttons adds or
 * subtracts a minute or a second on touch-down. The step then repeats through a Timer while the
 * button is held, speeding up with longer holds, and stops on touch-up. Every change redraws the
 * value with the size and colour rules the main clock uses.
 */
package org.sytevik.rummiclock;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.sytevik.components.HighlightButton;
import org.sytevik.rummiclock.clock.ClockFontUpdater;
import org.sytevik.rummiclock.clock.ClockTime;
import org.sytevik.utils.timer.Timer;

public class OtherTimesActivity extends Activity {
	
	private ClockTime clockTime;
	private long timeGap;
	private Timer timeGapTimer;
	/**
	 * These three describe the held button: direction, 60 or 1 seconds per step, and a multiplier
	 * that starts at 1 and becomes 7 on long holds; btnDown reads them on every tick.
	 */
	private boolean isAdditive;
	private long minuteMod;
	private long timeMod;
	
	/**
	 * btnPlusDown and btnMinusDown clamp timeGap to the range 1 to 5999 seconds.
	 */
	private final long MAX_SECONDS = 5999;
	private final long MIN_SECONDS = 1;
	
	private final long MINUTE_MOD_ON = 60;
	private final long MINUTE_MOD_OFF = 1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_times);
		
		setup();
	}

	private void setup() {
	    clockTime = ClockTime.getInstance();
	    timeGap = clockTime.getGapTime();
		
        setFont();
        updateText();
        updateFont();
        setupTimeButton(R.id.btnPlusMin, true, MINUTE_MOD_ON);
        setupTimeButton(R.id.btnMinusMin, false, MINUTE_MOD_ON);
        setupTimeButton(R.id.btnPlusSec, true, MINUTE_MOD_OFF);
        setupTimeButton(R.id.btnMinusSec, false, MINUTE_MOD_OFF);
        timeGapTimer = new Timer(new Callable<Void>() {
			public Void call() throws Exception {
				onTimeGapTimer();
				return null;
			}
        }, 300);
	}

	/**
	 * Each tick applies one step, and reaching a bound calls reset instead. Otherwise the delay
	 * drops from 300 to 200 while getCurrentCount is under 10 and to 100 while it is under 20.
	 * After that the step grows sevenfold, so a held minute button moves 420 seconds per tick.
	 */
	private void onTimeGapTimer() {
		if(btnDown()) {
			timeGapTimer.reset();
		}
		else if(timeGapTimer.getCurrentCount() < 10) {
			timeGapTimer.setDelay(200);
		}
		else if (timeGapTimer.getCurrentCount() < 20) {
			timeGapTimer.setDelay(100);
		}
		else {
			timeMod = 7;
		}
	}

	/**
	 * The listener consumes only down and up: down starts the repeat for this button's direction
	 * and step, and up stops it.
	 */
	private void setupTimeButton(int btnId, final boolean isAdditive, final long minuteMod) {
		HighlightButton btn = findViewById(btnId);
		btn.setOnTouchListener(new View.OnTouchListener(){
	        public boolean onTouch(View v, MotionEvent event) {
	        	boolean handled = true;
	        	if (event.getAction() == MotionEvent.ACTION_DOWN){
	        		startTimeGapTimer(isAdditive, minuteMod);
	        	}
	        	else if(MotionEvent.ACTION_UP == event.getAction()){
	        		timeGapTimer.stop();
	        	}
	        	else{
					handled = false;
	        	}
				return handled;
	        }    
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.blank_menu, menu);
		return true;
	}
	
	//------------------------------------------------------------------
	// Text
	//------------------------------------------------------------------
	private void updateText(){
		TextView tvTime = findViewById(R.id.tvTime);
		// timeGap holds seconds and is scaled by 1000 before being passed to getClockTime.
		tvTime.setText(clockTime.getClockTime(timeGap * 1000));
	}
	
	private void updateFont(){
		TextView tvTime = findViewById(R.id.tvTime);
		tvTime.setTextSize(ClockFontUpdater.getInstance().calculateFontSize((int) timeGap));
		tvTime.setTextColor(ClockFontUpdater.getInstance().calculateFontColor((int) timeGap, getApplicationContext()));
	}
	
	private void setFont(){
        Typeface tf = 
                Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-BOLD.OTF");        
        
        TextView tvTime = findViewById(R.id.tvTime);
        tvTime.setTypeface(tf);
    }
	
	//------------------------------------------------------------------
	// Btns Actions
	//------------------------------------------------------------------
	private void startTimeGapTimer(boolean isAdditive, long minuteMod){
		this.isAdditive = isAdditive;
		this.minuteMod = minuteMod;
		timeMod = 1;
		// This immediate step makes a single tap change the value once, before any tick.
		btnDown();
		timeGapTimer.setDelay(300);
		timeGapTimer.reset();
		timeGapTimer.start();
	}
	
	private boolean btnDown(){
		return (isAdditive ? btnPlusDown() : btnMinusDown());
	}
	
	private boolean btnMinusDown() {
		boolean isOne = false;
		// Example: 30 seconds minus a minute step gives -30, below MIN_SECONDS, so timeGap becomes
		// 1 and true is returned.
		long futureGap = timeGap - (timeMod * minuteMod);
		if(futureGap >= MIN_SECONDS) {
			timeGap = futureGap;
		} 
		else {
			timeGap = MIN_SECONDS;
			isOne = true;
		}
		updateText();
		updateFont();
		return isOne;
	}
	
	private boolean btnPlusDown() {
		boolean isMax = false;
		long futureGap = timeGap + (timeMod * minuteMod);
		// Example: 5990 plus a minute step is 6050, over MAX_SECONDS, so timeGap becomes 5999 and
		// true is returned.
		if(futureGap <= MAX_SECONDS) {
			timeGap = futureGap;
		} 
		else {
			timeGap = MAX_SECONDS;
			isMax = true;
		}
		updateText();
		updateFont();
		return isMax;
	}
	
	public void onCancelClick (View v) {
		finish();
	}
	
	public void onOkClick (View v) {
		// Writes to the ClockTime returned by getInstance, which MainActivity also uses and on
		// which it registers its save-and-reset listener.
		clockTime.setGapTime(timeGap);
		finish();
	}
}
