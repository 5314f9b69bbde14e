/*
 * Saves and loads the three Level entries and the weapon progress array in the "levels"
 * preferences as comma-joined integers. resetLevels fills the entries from "level0" to "level2",
 * setResult copies the current GameState values into the entry at GameState.levelIndex, and
 * saveLevels writes all three back in one edit. loadProgress and storeProgress do the same for the
 * Settings array under "progress".
 */
package com.sellalor.game.Aliens.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.entity.Settings;

/**
 * The three levels' values and the weapon progress, kept in the app's preferences.
 */
public class Levels {
    private static final String PREFERENCES = "levels";
    private static final String PROGRESS = "progress";
    public Level[] entries = {new Level(this), new Level(this), new Level(this)};

    private static SharedPreferences preferences() {
        return GameHost.Screen.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String join(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int value : values) {
            // Each value gets a trailing comma, so {1, 2} becomes "1,2,"; String.split drops the
            // trailing empty part when reading it back.
            text.append(value).append(',');
        }
        return text.toString();
    }

    private static int[] split(String text) {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int index = 0; index < parts.length; index++) {
            // A part that isn't a number makes parseInt throw NumberFormatException.
            values[index] = Integer.parseInt(parts[index]);
        }
        return values;
    }

    public void resetLevels() {
        SharedPreferences saved = preferences();
        for (int index = 0; index < entries.length; index++) {
            Level level = entries[index];
            // Resetting first leaves the defaults on a level with no saved text.
            level.resetLevel();
            String text = saved.getString("level" + index, null);
            if (text != null) {
                int[] values = split(text);
                // The eleven values are read in the order saveLevels writes them; fewer than
                // eleven throws ArrayIndexOutOfBoundsException.
                level.levelKind = values[0];
                level.difficulty = values[1];
                level.bonusTotal = values[2];
                level.target = values[3];
                level.money = values[4];
                level.stageNumber = values[5];
                level.bestStage = values[6];
                level.bestCount = values[7];
                level.timeBonus = values[8];
                level.hitsTotal = values[9];
                level.stateCode = values[10];
            }
        }
    }

    public void loadProgress(int[] progress) {
        String text = preferences().getString(PROGRESS, null);
        // With nothing saved, a new Settings gives the default with weapons 0, 3, 6 and 9
        // unlocked; arraycopy fills exactly progress.length values, so a shorter saved list
        // throws.
        int[] values = text == null ? new Settings().progress : split(text);
        System.arraycopy(values, 0, progress, 0, progress.length);
    }

    public void storeProgress(int[] progress) {
        // apply writes in the background without blocking.
        preferences().edit().putString(PROGRESS, join(progress)).apply();
    }

    public void setResult(boolean result) {
        // GameState.levelIndex must be 0 to 2.
        Level level = entries[GameState.levelIndex];
        level.levelKind = GameState.levelKind;
        level.difficulty = GameState.difficulty;
        level.bonusTotal = GameState.bonusTotal;
        level.target = GameState.target;
        level.money = GameState.money;
        level.stageNumber = GameState.stageNumber;
        level.bestStage = GameState.bestStage;
        level.bestCount = GameState.bestCount;
        level.timeBonus = GameState.timeBonus;
        level.hitsTotal = GameState.hitsTotal;
        level.stateCode = GameState.stateCode;
    }

    public void saveLevels() {
        SharedPreferences.Editor editor = preferences().edit();
        for (int index = 0; index < entries.length; index++) {
            Level level = entries[index];
            editor.putString("level" + index, join(new int[] {level.levelKind, level.difficulty, level.bonusTotal,
                    level.target, level.money, level.stageNumber, level.bestStage, level.bestCount,
                    level.timeBonus, level.hitsTotal, level.stateCode}));
        }
        editor.apply();
    }
}
