/*
 * Holds the whole game's progress, stage values and flags in static fields shared by every caller,
 * and offers helpers that act on them. startLevel resets levels and storage, copies one Level
 * entry into these fields through loadLevel, and takes a snapshot of money, stage number and bonus
 * total; restartLevel reloads the entry without the resets. Score and bonus are kept between 0 and
 * 99999999, the largest value the eight-digit number drawers show in full. Other helpers send
 * buffered touches to menu buttons, load or free three extra images, draw random numbers and save
 * sound, music, score and level records through storage and levels.
 */
package com.sellalor.game.Aliens.state;

import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.ui.MenuButton;
import com.sellalor.game.Aliens.entity.MusicPlayer;
import com.sellalor.game.Aliens.entity.Settings;

import java.util.Calendar;
import java.util.Random;

/**
 * ゲーム全体の状態と、数字描画・タッチ配信などの共通処理。
 */
public class GameState {
    public static int target;
    public static boolean triggered;
    public static int tick;
    public static int frame;
    public static int phase;
    public static int step;
    public static int selectedIndex;
    public static boolean itemUsed;
    public static boolean locked;
    public static int levelKind;
    /**
     * Snapshot of money, stageNumber and bonusTotal, taken by startLevel and saveStageState after
     * a level's values are loaded.
     */
    public static int savedMoney;
    public static int savedStageNumber;
    public static int savedBonusTotal;
    public static int elapsed;
    public static int cursor;
    public static boolean bossStage;
    public static boolean paused;
    public static boolean imagesFailed;
    public static boolean pauseRequested;
    public static boolean dialogOpen;
    public static float speed;
    public static boolean finished;
    public static int viewX = 0;
    public static int viewY = 0;
    public static int viewTop = 0;
    public static int screenHeight = 480;
    public static Random random = new Random();
    public static int stageNumber = 0;
    public static int bonusTotal = 0;
    public static int timeBonus = 0;
    public static int money = 1000;
    public static int levelIndex = 0;
    /**
     * Copied from the current Level entry, where it starts at -1; finishLevel raises it when a
     * better stageNumber is reached.
     */
    public static int bestStage = 0;
    public static int hitsTotal = 0;
    public static int bestCount = 0;
    /**
     * setTriggered(false) sets this to 1, which stops later setTriggered(true) and checkUnlock
     * calls until loadLevel copies a new value from the entry.
     */
    public static int stateCode = 0;
    public static boolean soundEnabled = false;
    public static boolean menuShown = false;
    public static boolean musicEnabled = false;
    public static boolean loaded = false;
    public static boolean effectsOn = false;
    public static int difficulty = 5;
    /**
     * Read once, when the class is first initialised.
     */
    public static int startMinute = Calendar.getInstance().get(Calendar.MINUTE);
    public static boolean scoreChanged = false;
    public static int score = 0;
    public static int currentWeapon = 0;
    public static int stageLength = 0;
    public static int hitStreak = 0;
    public static int timeLeft = 0;
    public static int scrollDistance = 0;
    public static int bonus = 0;
    public static Settings settings = new Settings();
    public static Levels levels = new Levels();
    public static Storage storage = new Storage();
    /**
     * Indexed by the digit value 0 to 9; the number drawers pass these or another ten-image table
     * as digitImages.
     */
    public static final int[] digitImageIds = {com.android.game.Aliens.R.drawable.act_num0000, com.android.game.Aliens.R.drawable.act_num0001, com.android.game.Aliens.R.drawable.act_num0002, com.android.game.Aliens.R.drawable.act_num0003, com.android.game.Aliens.R.drawable.act_num0004, com.android.game.Aliens.R.drawable.act_num0005, com.android.game.Aliens.R.drawable.act_num0006, com.android.game.Aliens.R.drawable.act_num0007, com.android.game.Aliens.R.drawable.act_num0008, com.android.game.Aliens.R.drawable.act_num0009};
    public static final int[] menuImages = {com.android.game.Aliens.R.drawable.act_menu0200, com.android.game.Aliens.R.drawable.act_menu0201, com.android.game.Aliens.R.drawable.act_menu0202, com.android.game.Aliens.R.drawable.act_menu0203, com.android.game.Aliens.R.drawable.act_menu0204, com.android.game.Aliens.R.drawable.act_menu0205, com.android.game.Aliens.R.drawable.act_menu0206, com.android.game.Aliens.R.drawable.act_menu0207, com.android.game.Aliens.R.drawable.act_menu0208, com.android.game.Aliens.R.drawable.act_menu0209, com.android.game.Aliens.R.drawable.act_menu020a};
    public static final int[] extraImages = {80, 81, 82};

    /**
     * Counts decimal digits by comparison: 345 gives 3. Zero and any negative value give 1, and
     * anything of 10000000 or more gives 8, the most the drawers can show.
     */
    public static int digitCount(long value) {
        return value < 10L ? 1
                : value < 100L ? 2
                : value < 1000L ? 3 : value < 10000L ? 4 : value < 100000L ? 5 : value < 1000000L ? 6 : value < 10000000L ? 7 : 8;
    }

    /**
     * Resets the run's flags, then resets levels and storage before loadLevel, so the copied entry
     * values are those left after the resets.
     */
    public static void startLevel() {
        finished = false;
        tick = 0;
        imagesFailed = false;
        dialogOpen = false;
        pauseRequested = false;
        triggered = false;
        bossStage = false;
        levels.resetLevels();
        storage.resetRecords();
        speed = 1.0F;
        loadLevel(levelIndex);
        // difficulty here is the value loadLevel just copied from the entry; a difficulty of 0
        // starts with no money, stage or bonus total.
        if (difficulty == 0) {
            money = 0;
            stageNumber = 0;
            bonusTotal = 0;
        }
        savedMoney = money;
        savedStageNumber = stageNumber;
        savedBonusTotal = bonusTotal;
        elapsed = 0;
        itemUsed = false;
        selectedIndex = -1;
        // Starts paused, which also clears pauseRequested and stops music.
        setPaused(true);
        soundEnabled = storage.isSoundEnabled();
        musicEnabled = storage.isMusicEnabled();
    }

    /**
     * index must be a valid slot of levels.entries; score and bonus for that slot come from
     * storage after the entry and saved progress are loaded.
     */
    public static void loadLevel(int index) {
        stateCode = levels.entries[index].stateCode;
        target = levels.entries[index].target;
        levelKind = levels.entries[index].levelKind;
        hitsTotal = levels.entries[index].hitsTotal;
        difficulty = levels.entries[index].difficulty;
        bonusTotal = levels.entries[index].bonusTotal;
        stageNumber = levels.entries[index].stageNumber;
        money = levels.entries[index].money;
        timeBonus = levels.entries[index].timeBonus;
        bestStage = levels.entries[index].bestStage;
        bestCount = levels.entries[index].bestCount;
        levels.loadProgress(settings.progress);
        score = storage.getScore(index);
        bonus = storage.getBonus(index);
    }

    /**
     * Adds amount, then clamps the total to 0 through 99999999 so it always fits the eight digits
     * the drawers show; markChanged also flags storage as changed.
     */
    public static void addScore(int amount, boolean markChanged) {
        score += amount;
        if (score < 0) {
            score = 0;
        } else if (score > 99999999) {
            score = 99999999;
        }
        if (markChanged) {
            scoreChanged = true;
            storage.setChanged(true);
        }
    }

    // align: 0 = x から右へ, 1 = x から左へ(下の桁から), 2 = x を中心に
    public static void drawNumberScaled(long value, int x, int y, float alpha, int spacing, int anchor, int align, int[] digitImages) {
        // Negative values and align values other than 0, 1 or 2 draw nothing; the image is drawn
        // with the given alpha.
        if (value >= 0L) {
            int count = digitCount(value);
            switch (align) {
                case 0:
                    {
                        // Starts at the ninth and eighth powers of ten and drops one power per
                        // unused leading digit: for 345, count is 3, five steps leave modulus 1000
                        // and divisor 100, giving digits 3, 4, 5 from left to right.
                        int modulus = 100000000;
                        int divisor = 10000000;
                        for (int skip = 0; skip < 8 - count; skip++) {
                            modulus /= 10;
                            divisor = modulus / 10;
                        }
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus /= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawTransformed(digitImages[digit], x, y, anchor, 0.0F, 1.0F, alpha, (short) 0, (short) 0);
                            x += spacing;
                        }
                        break;
                    }
                case 1:
                    {
                        // Walks upward from the ones digit, placing each further digit spacing
                        // pixels to the left: 345 puts 5 at x, 4 at x minus spacing and 3 at x
                        // minus twice spacing.
                        int modulus = 10;
                        int divisor = 1;
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus *= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawTransformed(digitImages[digit], x, y, anchor, 0.0F, 1.0F, alpha, (short) 0, (short) 0);
                            x -= spacing;
                        }
                        break;
                    }
                case 2:
                    {
                        int modulus = 100000000;
                        int divisor = 10000000;
                        for (int skip = 0; skip < 8 - count; skip++) {
                            modulus /= 10;
                            divisor = modulus / 10;
                        }
                        // Shifts left by half the total digit span: with 3 digits and spacing 10,
                        // drawX starts at x minus 10, so the digits land at x minus 10, x and x
                        // plus 10.
                        int drawX = x - ((count - 1) * spacing >> 1);
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus /= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawTransformed(digitImages[digit], drawX, y, anchor, 0.0F, 1.0F, alpha, (short) 0, (short) 0);
                            drawX += spacing;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Same digit walk as drawNumberScaled, drawn with drawImage; a value above eight digits shows
     * only its low eight, since modulus starts at 100000000.
     */
    public static void drawNumber(long value, int x, int y, int spacing, int anchor, int align, int[] digitImages) {
        if (value >= 0L) {
            int count = digitCount(value);
            switch (align) {
                case 0:
                    {
                        int modulus = 100000000;
                        int divisor = 10000000;
                        for (int skip = 0; skip < 8 - count; skip++) {
                            modulus /= 10;
                            divisor = modulus / 10;
                        }
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus /= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawImage(digitImages[digit], x, y, anchor);
                            x += spacing;
                        }
                        break;
                    }
                case 1:
                    {
                        int modulus = 10;
                        int divisor = 1;
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus *= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawImage(digitImages[digit], x, y, anchor);
                            x -= spacing;
                        }
                        break;
                    }
                case 2:
                    {
                        int modulus = 100000000;
                        int divisor = 10000000;
                        for (int skip = 0; skip < 8 - count; skip++) {
                            modulus /= 10;
                            divisor = modulus / 10;
                        }
                        int drawX = x - ((count - 1) * spacing >> 1);
                        for (int pos = 0; pos < count; pos++) {
                            int digit = (int) (value % modulus / divisor);
                            modulus /= 10;
                            divisor = modulus / 10;
                            GameHost.engine.getCanvas().drawImage(digitImages[digit], drawX, y, anchor);
                            drawX += spacing;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Storage records are saved whether or not store is set; store only controls whether the
     * current soundEnabled is written first.
     */
    public static void saveSound(boolean store) {
        if (store) {
            storage.setSoundEnabled(soundEnabled);
        }
        storage.saveRecords();
    }

    /**
     * bestCount can rise only when stageNumber beats bestStage. bestStage starts at -1, so a first
     * result of 0 still counts.
     */
    public static void finishLevel(boolean saveProgress, boolean result) {
        if (stageNumber > bestStage) {
            bestStage = stageNumber;
            if (bestCount < hitsTotal) {
                bestCount = hitsTotal;
            }
        }
        // The result and, if asked, the progress are handed to levels before saveLevels runs.
        levels.setResult(result);
        if (saveProgress) {
            levels.storeProgress(settings.progress);
        }
        levels.saveLevels();
    }

    // タッチの押下(0)・移動(2)・離し(1)を各ボタンへ渡す
    public static void dispatchTouches(MenuButton[] buttons, int from, int to) {
        // Checks four pointer slots in each group; an id of -1 marks an empty slot. All presses go
        // out before moves, and moves before releases, to buttons from inclusive to to exclusive.
        if (GameHost.touch.hasDown()) {
            for (int pointer = 0; pointer < 4; pointer++) {
                int id = GameHost.touch.getDownId(pointer);
                if (id != -1) {
                    for (int index = from; index < to; index++) {
                        buttons[index].onTouch(0, id, GameHost.touch.getDownX(pointer), GameHost.touch.getDownY(pointer));
                    }
                }
            }
        }
        if (GameHost.touch.hasMove()) {
            for (int pointer = 0; pointer < 4; pointer++) {
                int id = GameHost.touch.getMoveId(pointer);
                if (id != -1) {
                    int moveCount = GameHost.touch.getMoveCount(pointer);
                    // Only the last recorded position of a move is sent, so buttons see where the
                    // pointer ended, not its path.
                    if (moveCount >= 1) {
                        int last = moveCount - 1;
                        for (int index = from; index < to; index++) {
                            buttons[index].onTouch(2, id, GameHost.touch.getMoveX(pointer, last), GameHost.touch.getMoveY(pointer, last));
                        }
                    }
                }
            }
        }
        if (GameHost.touch.hasUp()) {
            for (int pointer = 0; pointer < 4; pointer++) {
                int id = GameHost.touch.getUpId(pointer);
                if (id != -1) {
                    for (int index = from; index < to; index++) {
                        buttons[index].onTouch(1, id, GameHost.touch.getUpX(pointer), GameHost.touch.getUpY(pointer));
                    }
                }
            }
        }
    }

    public static boolean collides(int x, int y, int targetX, int targetY, int range) {
        return GameHost.engine.gfx.collides(x, y, 16, 16, 16, 16, targetX, targetY, range);
    }

    public static void updateBossStage() {
        // True for stageNumber 9, 19, 29, and so on.
        if (stageNumber % 10 == 9) {
            bossStage = true;
        } else {
            bossStage = false;
        }
    }

    /**
     * Clamped to the same 0 to 99999999 range as score.
     */
    public static void addBonus(int amount) {
        bonus += amount;
        if (bonus < 0) {
            bonus = 0;
        } else if (bonus > 99999999) {
            bonus = 99999999;
        }
    }

    /**
     * As with saveSound, records are saved either way; store only writes musicEnabled first.
     */
    public static void saveMusic(boolean store) {
        if (store) {
            storage.setMusicEnabled(musicEnabled);
        }
        storage.saveRecords();
    }

    public static void checkUnlock() {
        if (stateCode == 0 && !triggered) {
            int count = 0;
            // Looks at settings slots 9, 6, 3 and 0; if slots 3 and 9 are both locked with a count
            // above zero, count reaches 2 and the trigger is set.
            for (int slot = 3; slot >= 0; slot--) {
                if (settings.isLocked(slot * 3) && settings.getCount(slot * 3) > 0) {
                    count++;
                }
            }
            if (count > 1) {
                setTriggered(true);
            }
        }
    }

    /**
     * index must be 0, 1 or 2.
     */
    public static void loadExtraImage(int index) {
        GameHost.engine.gfx.loadImage(extraImages[index], com.kekedou.R.string.app_name);
    }

    /**
     * Unpausing changes only the flag; pauseRequested and music are left as they are.
     */
    public static void setPaused(boolean value) {
        paused = value;
        if (value) {
            pauseRequested = false;
            MusicPlayer.stop();
        }
    }

    /**
     * A bound of 0 becomes 1 and so always yields 0; otherwise the result lies from 0 to bound
     * minus 1, and Random.nextInt throws for a negative bound.
     */
    public static int randomInt(int bound) {
        if (bound == 0) {
            bound = 1;
        }
        return random.nextInt(bound) % bound;
    }

    public static void saveStageState() {
        savedMoney = money;
        savedStageNumber = stageNumber;
        savedBonusTotal = bonusTotal;
    }

    /**
     * true sets triggered only while stateCode is 0 and it is not yet set; false clears it and
     * moves stateCode to 1.
     */
    public static void setTriggered(boolean value) {
        if (value) {
            if (stateCode == 0 && !triggered) {
                triggered = true;
            }
        } else {
            stateCode = 1;
            triggered = false;
        }
    }

    /**
     * Draws below 10000000 and takes the remainder, so bound 3 gives 0 to 2, bound 0 always gives
     * 0, and no result reaches 10000000 however large bound is.
     */
    public static int randomBelow(int bound) {
        int divisor = bound == 0 ? 1 : bound;
        return random.nextInt(10000000) % divisor;
    }

    public static void storeScores() {
        storage.storeLevel(levelIndex, score, bonus);
        storage.saveRecords();
    }

    public static void checkFinished() {
        if (finished) {}
    }

    /**
     * Reloads the current entry and retakes the snapshot, without the level and storage resets or
     * the pause that startLevel applies.
     */
    public static void restartLevel() {
        loadLevel(levelIndex);
        saveStageState();
        settings.refresh();
        settings.apply();
    }

    public static void storeProgress() {
        levels.storeProgress(settings.progress);
    }

    public static void saveLevels() {
        levels.saveLevels();
    }

    /**
     * Loads the three extra images in order; on OutOfMemoryError it frees images, sets
     * imagesFailed and returns false at once.
     */
    public static boolean loadExtraImages() {
        boolean result = false;
        if (!imagesFailed) {
            int index = 0;
            while (index < 3) {
                try {
                    GameHost.engine.gfx.loadImage(extraImages[index], com.kekedou.R.string.app_name);
                    index++;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    GameHost.engine.gfx.releaseImage(3);
                    GameHost.engine.gfx.releaseImage(6);
                    releaseExtraImages();
                    imagesFailed = true;
                    return result;
                }
            }
        }
        return true;
    }

    /**
     * Frees all three extra images, including any that never loaded.
     */
    public static void releaseExtraImages() {
        for (int index = 0; index < 3; index++) {
            GameHost.engine.gfx.releaseImage(extraImages[index]);
        }
    }

    /**
     * Clears engine state, held keys and buffered touches together, so no earlier input reaches
     * the next screen.
     */
    public static void resetInput() {
        GameHost.engine.resetState();
        GameHost.engine.keyState.clear();
        GameHost.touch.clearTouches();
    }
}
