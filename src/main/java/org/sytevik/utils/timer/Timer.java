/*
 * Runs a Callable on an Android Handler every delay milliseconds, either without limit (maxCount
 * -1) or maxCount times. start posts the first run after one delay, and each run reposts itself
 * until the count is reached or the timer is stopped; stop and reset remove the pending post. The
 * Handler is made in the constructor, so the thread that builds the Timer needs a Looper.
 */
package org.sytevik.utils.timer;

import android.os.Handler;

import java.util.concurrent.Callable;

public class Timer implements Runnable {

    private Callable<Void> handler;

    private int delay;
    private int currentCount;
    private int maxCount;


    private Handler timerHandler;
    private boolean isStopped;

    public Timer(Callable<Void> handler, int delay, int maxCount){
        setup(handler, delay, maxCount);
    }

    public Timer(Callable<Void> handler, int delay){
        setup(handler, delay, -1);
    }

    private void setup(Callable<Void> handler, int delay, int maxCount){
        this.handler = handler;
        this.delay = delay;
        this.maxCount = maxCount;
        timerHandler = new Handler();

        setDefaultValues();
    }

    private void setDefaultValues(){
        currentCount = 0;
        isStopped = true;
    }

    public void start(){
        isStopped = false;
        timerHandler.postDelayed(this, delay);
    }

    public void stop(){
        isStopped = true;
        timerHandler.removeCallbacks(this);
    }

    public void reset(){
        setDefaultValues();
        timerHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // An exception from the callable is printed and swallowed, so rescheduling goes on.
        try {
            handler.call();
        }
        catch (Exception ex){
            System.out.println("Timer Exception: " + ex.getMessage());
        }

        currentCount++;
        // With maxCount 3 the callable runs three times; the isStopped check keeps a stop() made
        // inside the callable from being undone by a repost.
        if( (currentCount < maxCount || maxCount == -1) && !isStopped){
            timerHandler.postDelayed(this, delay);
        }
    }

    public Callable<Void> getHandler() {
        return handler;
    }

    public void setHandler(Callable<Void> handler) {
        this.handler = handler;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public void setStopped(boolean isStopped) {
        this.isStopped = isStopped;
    }



}
