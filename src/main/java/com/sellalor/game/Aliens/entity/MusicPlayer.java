/*
 * Plays the looping music from one lazily created MediaPlayer, which stop releases.
 */
package com.sellalor.game.Aliens.entity;

import android.media.MediaPlayer;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

/**
 * The looping stage music.
 */
public class MusicPlayer {
    private static MediaPlayer player;

    public static void play() {
        if (player == null) {
            player = MediaPlayer.create(GameHost.Screen.getContext(), R.raw.music);
            // MediaPlayer.create gives null on failure; player stays null so the next play tries
            // again.
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        player.start();
    }

    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            // Nulling makes the next play build a new player.
            player = null;
        }
    }
}
