/*
 * Loads two raw sound resources into a SoundPool and plays them on request through one shared
 * instance. setupSounds must run before playClock or playGong, since it creates both the pool and
 * the map from resource id to pool sound id that playSound reads.
 */
package org.sytevik.rummiclock.clock;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import org.sytevik.rummiclock.R;

public class ClockSounds {

    private static ClockSounds instance;
    private ClockSounds(){}

    public static ClockSounds getInstance() {
        if(instance == null){
            instance = new ClockSounds();
        }
        return instance;
    }

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    public void setupSounds(Context context){
        // The pool allows at most one stream at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>(3);
        soundPoolMap.put(R.raw.clock1, soundPool.load(context, R.raw.clock1, 1));
        soundPoolMap.put(R.raw.gong1, soundPool.load(context, R.raw.gong1, 2));
    }

    private void playSound(int resourceId, float volume){
        // resourceId must be one of the resource ids loaded in setupSounds.
        int soundId = soundPoolMap.get(resourceId);
        // Plays once at the same left and right volume, with no loop and normal rate.
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }

    public void playClock(float volume){
        playSound(R.raw.clock1, volume);
    }

    public void playGong(float volume){
        playSound(R.raw.gong1, volume);
    }

}
