/*
 * Plays three short sounds from a SoundPool built on first use and rebuilt when the screen's
 * context changes; nothing is built or played while sound is off.
 */
package com.sellalor.game.Aliens.state;

import android.content.Context;
import android.media.SoundPool;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

/**
 * The game's short sounds, played only while sound is on.
 */
public class Sounds {
    private static final int[] resources = {R.raw.empty, R.raw.weapon_switch, R.raw.select};
    /**
     * sounds[i] holds the pool id for resources[i], so playEmpty, playSwitch and playSelect must
     * keep indices 0, 1 and 2 in step with resources.
     */
    private static final int[] sounds = new int[resources.length];
    static SoundPool pool;
    private static Context loadedFor;

    private static void play(int index) {
        if (!GameState.soundEnabled) {
            return;
        }
        Context context = GameHost.Screen.getContext();
        if (pool == null || loadedFor != context) {
            pool = new SoundPool.Builder().setMaxStreams(4).build();
            loadedFor = context;
            for (int sound = 0; sound < resources.length; sound++) {
                sounds[sound] = pool.load(context, resources[sound], 1);
            }
        }
        // Full volume on both sides, priority 1, no loop, normal rate.
        pool.play(sounds[index], 1f, 1f, 1, 0, 1f);
    }

    public static void playEmpty() {
        play(0);
    }

    public static void playSwitch() {
        play(1);
    }

    public static void playSelect() {
        play(2);
    }
}
