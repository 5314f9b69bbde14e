/*
 * Keeps each of three levels' score and bonus and the sound and music switches in the "records"
 * preferences. resetRecords loads them with 0 and true as defaults; setters mark the data changed,
 * and saveRecords writes everything only when it is changed, then clears the mark.
 */
package com.sellalor.game.Aliens.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalor.game.Aliens.GameHost;

/**
 * Each level's diamonds and bonus and the sound and music switches, kept in the app's
 * preferences.
 */
public class Storage {
    private static final String PREFERENCES = "records";
    private static final int LEVELS = 3;
    private final int[] scores = new int[LEVELS];
    private final int[] bonuses = new int[LEVELS];
    private boolean soundEnabled = true;
    private boolean musicEnabled = true;
    private boolean changed;

    private static SharedPreferences preferences() {
        return GameHost.Screen.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void resetRecords() {
        SharedPreferences saved = preferences();
        for (int index = 0; index < LEVELS; index++) {
            // Keys run from "score0" to "score2" and "bonus0" to "bonus2"; the index for
            // storeLevel and the getters must be 0 to 2.
            scores[index] = saved.getInt("score" + index, 0);
            bonuses[index] = saved.getInt("bonus" + index, 0);
        }
        soundEnabled = saved.getBoolean("sound", true);
        musicEnabled = saved.getBoolean("music", true);
        // Freshly loaded data counts as unchanged.
        changed = false;
    }

    public void saveRecords() {
        // Unchanged data skips the write; setChanged lets a caller force or cancel one.
        if (!changed) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit();
        for (int index = 0; index < LEVELS; index++) {
            editor.putInt("score" + index, scores[index]);
            editor.putInt("bonus" + index, bonuses[index]);
        }
        // One editor writes all keys, applied in the background.
        editor.putBoolean("sound", soundEnabled).putBoolean("music", musicEnabled).apply();
        changed = false;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void storeLevel(int index, int score, int bonus) {
        scores[index] = score;
        bonuses[index] = bonus;
        changed = true;
    }

    public int getScore(int index) {
        return scores[index];
    }

    public int getBonus(int index) {
        return bonuses[index];
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        // Setting the same value still marks the data changed.
        changed = true;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        changed = true;
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }
}
