/*
 * Maps a remaining time to a font size and to one of two color resources through one lazily
 * created shared instance; neither lookup keeps state.
 */
package org.sytevik.rummiclock.clock;

import android.content.Context;

import org.sytevik.rummiclock.R;

public class ClockFontUpdater {
    private ClockFontUpdater(){}

    private static ClockFontUpdater instance;

    public static ClockFontUpdater getInstance() {
        if(instance == null){
            instance = new ClockFontUpdater();
        }
        return instance;
    }

    /**
     * Bands are checked from the smallest up, so the first match wins: 9 gives 240, 45 gives 230,
     * 599 gives 170, and 600 or more gives 130.
     */
    public int calculateFontSize(int remainingTime){
        int fontSize;
        if(remainingTime < 10){
            fontSize = 240;
        }else if (remainingTime < 60){
            fontSize = 230;
        }else if (remainingTime < 600){
            fontSize = 170;
        }
        else {
            fontSize = 130;
        }

        return fontSize;
    }

    public int calculateFontColor(int remainingTime, Context context){
        int fontColor;
        // The bound is inclusive, so 10 is already red while calculateFontSize still gives it 230.
        if(remainingTime <= 10){
            fontColor = context.getResources().getColor(R.color.red);
        }
        else{
            fontColor = context.getResources().getColor(R.color.darkestBlue);
        }

        return fontColor;
    }
}
