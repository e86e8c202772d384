/*
 * Runs the countdown screen. The gap time is saved in shared preferences and loaded into
 * ClockTime, and a Timer built with a delay of 1000 calls onTimer, which refreshes the digits,
 * their size and their colour. onTimer ticks louder through the last ten seconds and ends with a
 * gong and the face image. Start toggles pause and resume, restart begins a fresh round, and the
 * menu sets a preset gap or opens OtherTimesActivity or AboutActivity. A full wake lock is held
 * while the screen is resumed.
 */
package org.sytevik.rummiclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.sytevik.rummiclock.clock.ClockFontUpdater;
import org.sytevik.rummiclock.clock.ClockSounds;
import org.sytevik.rummiclock.clock.ClockTime;
import org.sytevik.rummiclock.clock.OnGapTimeChangedListener;
import org.sytevik.utils.timer.Timer;

public class MainActivity extends Activity {

	private ClockTime clockTime;
	private Timer timer;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause; the Activity lifecycle
	 * always runs onResume before onPause, so each release matches an acquire.
	 */
	private PowerManager.WakeLock wakeLock;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); 
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Rummi Clock"); 

		setup();
	}

	protected void onPause() {
		super.onPause();
		wakeLock.release();
	}

	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
	}

	protected void onDestroy() {
		// The ticker would otherwise keep updating this screen and playing its sounds after it is gone.
		timer.stop();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Preset items return setGapTime's true, the two activity items keep this initial true,
		// and any other id returns false so the framework can handle it.
		boolean handled = true;
		
		if(item.getItemId() == R.id.time30){
			handled = setGapTime(30);
		}
		else if(item.getItemId() == R.id.time60){
			handled = setGapTime(60);
		}
		else if(item.getItemId() == R.id.time120){
			handled = setGapTime(120);
		}
		else if(item.getItemId() == R.id.time300){
			handled = setGapTime(300);
		}
		else if(item.getItemId() == R.id.timeOther){
			Intent myIntent = new Intent(getApplicationContext(), OtherTimesActivity.class);
	        startActivityForResult(myIntent, 0);
		}
		else if(item.getItemId() == R.id.info){
			Intent myIntent = new Intent(getApplicationContext(), AboutActivity.class);
	        startActivityForResult(myIntent, 0);
		}
		else {
			handled = false;
		}

		return handled;
	}
	
	/**
	 * Resets the clock here as well as through any reset the gap-time listener triggers, leaving
	 * it stopped and showing the full new gap.
	 */
	private boolean setGapTime(long time){
		clockTime.setGapTime(time);
		resetClock();
		return true;
	}

	private void setup() {
	    clockTime = ClockTime.getInstance();
		
		SharedPreferences settings = getSharedPreferences(SAVE_PREFERENCES, Context.MODE_PRIVATE);
	    // A gap that was never saved falls back to 60. This load runs before the listener below is
	    // registered, so it cannot reach resetClock, which needs timer, before timer exists.
	    clockTime.setGapTime(settings.getLong(GAP_TIME_PREF, 60));

	    clockTime.setGapTimeChangedEventListener(new OnGapTimeChangedListener(){
			@Override
			public void onEvent() {
				saveGapTime();
				resetClock();
			}
	    });

		timer = new Timer(new Callable<Void>(){
			public Void call() throws Exception {
				onTimer();
				return null;
			}
		}, 1000);
		
        setFont();
        ClockSounds.getInstance().setupSounds(getApplicationContext());
        // The first resetClock must come after the timer is created and the font is set, since it
        // resets the timer and restyles tvTime.
        resetClock();
	}

	//------------------------------------------------------------------
	// Gap Time
	//------------------------------------------------------------------
	private static final String SAVE_PREFERENCES = "RummiClockSavePreferences";
	private static final String GAP_TIME_PREF = "gapTime";
	
	private void saveGapTime(){
		SharedPreferences settings = getSharedPreferences(SAVE_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(GAP_TIME_PREF, clockTime.getGapTime());
		// commit writes the preference synchronously, so the value is stored before setup reads it
		// back on a later onCreate.
		editor.commit();
	}
	
	//------------------------------------------------------------------
	// Timer
	//------------------------------------------------------------------
	private void resetClock(){
		// Leaves the clock stopped at the full gap: play icon shown, digits shown instead of the
		// face.
		timer.reset();
		clockTime.setupEndTime();
		updateText();
		updateFont();
		changePlayIcon(true);
		changeFaceIcon(false);
	}
	
	private void onTimer() {
		int remainingTime = clockTime.getRemainingSeconds();
		if(remainingTime > 0) {
			updateText();
			updateFont();
			if(remainingTime <= 10){
				// Volume rises as time runs out: at 10 seconds left it is 1/11 + 0.1, about 0.19,
				// and at 1 second it is 10/11 + 0.1, about 1.01.
				float volume = (float) (((11-remainingTime)/11.0) + .1);
				ClockSounds.getInstance().playClock(volume);
			}
		}
		else {
			// Zero or less remaining ends the round instead of showing a count.
			onTimeEnd();
		}
	}
	
	private void onTimeEnd(){
		timer.stop();
		changePlayIcon(true);
		changeFaceIcon(true);
		ClockSounds.getInstance().playGong(1.0f);
	}
	
	private void updateText(){
        TextView tvTime = findViewById(R.id.tvTime);
        tvTime.setText(clockTime.getRemainingClockTime());
	}
	
	private void updateFont(){
		int remainingTime = clockTime.getRemainingSeconds();
		
        TextView tvTime = findViewById(R.id.tvTime);
        tvTime.setTextSize(ClockFontUpdater.getInstance().calculateFontSize(remainingTime));
        tvTime.setTextColor(ClockFontUpdater.getInstance().calculateFontColor(remainingTime, getApplicationContext()));
	}
	
	private void setFont() {
        Typeface tf = 
                Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-BOLD.OTF");        
        
        TextView tvTime = findViewById(R.id.tvTime);
        tvTime.setTypeface(tf);

        TextView tvStop = findViewById(R.id.tvStop);
        tvStop.setTypeface(tf);
    }
	
	//------------------------------------------------------------------
	// Btns Actions
	//------------------------------------------------------------------
	public void btnRestartClicked(View view) {
		resetClock();
		// resetClock leaves the play icon showing, so the pause icon is switched on afterwards for
		// the running clock.
		changePlayIcon(false);
		timer.start();
	}
	
	public void btnStartClicked(View view) {
		if(timer.isStopped())
		{
			// A stopped clock whose end time has passed starts a fresh round; otherwise it
			// continues through resumeTime.
			if(clockTime.hasEndTimePass()){
				resetClock();
			}
			else {
				clockTime.resumeTime();
			}
			timer.start();
			changePlayIcon(false);
		}
		else {
			// Both the ticker and clockTime are stopped; the next start press goes to resumeTime
			// unless the end time has passed by then.
			timer.stop();
			clockTime.stop();
			changePlayIcon(true);
		}
	}
	
	private void changePlayIcon(boolean playVisible) {
		ImageView imgPlay = findViewById(R.id.imgPlay);
		ImageView imgPause = findViewById(R.id.imgPause);
		
		// Exactly one of play or pause is visible; GONE also removes the hidden one from the
		// layout.
		if(playVisible) {
			imgPlay.setVisibility(View.VISIBLE);
			imgPause.setVisibility(View.GONE);
		}
		else {
			imgPlay.setVisibility(View.GONE);
			imgPause.setVisibility(View.VISIBLE);
		}
	}
	
	private void changeFaceIcon(boolean faceVisible) {
		LinearLayout llFace = findViewById(R.id.llFace);
		TextView tvTime = findViewById(R.id.tvTime);
		
		// The face image replaces the digits when time runs out.
		if(faceVisible) {
			llFace.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.GONE);
		}
		else {
			llFace.setVisibility(View.GONE);
			tvTime.setVisibility(View.VISIBLE);
		}
	}
}
