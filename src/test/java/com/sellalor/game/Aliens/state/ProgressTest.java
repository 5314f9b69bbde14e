/*
 * Tests stage progress and what carries over between runs: stage ends and boss stages, saving and
 * loading, restartLevel, the best records kept by finishLevel, the unlock trigger, Android pause
 * and resume with the music player, and when sounds play. A second new Game within a test reads
 * back what the first stored, which several tests rely on.
 */
package com.sellalor.game.Aliens.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.Game;
import com.sellalor.game.Aliens.entity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    private final Settings weapons = GameState.settings;

    @Test
    public void aStageEndsAtItsLengthAndEveryTenthIsABossStage() {
        Game game = new Game();
        game.run();
        // The tap fires one shot, so weapon 0 holds 49 when the game is rebuilt below.
        game.tap(400, 260);
        // Setting the scroll to the stage length ends the stage within one frame: the stage number
        // becomes 1, the player is back at -60 and the scroll restarts at 0.
        GameState.scrollDistance = GameState.stageLength << 16;
        game.frames(1);
        assertEquals(1, GameState.stageNumber);
        assertEquals(-60, game.host.stage.player.i.s);
        assertEquals(0, GameState.scrollDistance);
        game.frames(1);
        assertEquals(260, game.drawn("act_num0001").get(0).x);

        game.controller.pause().stop().destroy();
        game = new Game();
        // The rebuilt game still has 49 rounds and level 0 at stage 1, so ending a stage saved
        // both.
        assertEquals(49, weapons.getAmmo(0));
        assertEquals(1, GameState.levels.entries[0].stageNumber);
        game.run();
        GameState.stageNumber = 8;
        GameState.scrollDistance = GameState.stageLength << 16;
        game.frames(1);
        // Ending stage 8 starts a boss stage. After 505 frames the number is 9, one more frame
        // makes it 10, and the boss stage is over.
        assertTrue(GameState.bossStage);
        game.frames(505);
        assertEquals(9, GameState.stageNumber);
        game.frames(1);
        assertEquals(10, GameState.stageNumber);
        assertFalse(GameState.bossStage);
    }

    @Test
    public void aSecondStartLoadsWhatWasSaved() {
        new Game();
        assertTrue(GameState.soundEnabled);
        assertTrue(GameState.musicEnabled);
        for (int weapon = 0; weapon < 15; weapon++) {
            // At first only weapons 0, 3, 6 and 9 are unlocked; 10 to 14 are locked as well.
            assertEquals(weapon % 3 != 0 || weapon > 9, weapons.isLocked(weapon));
        }
        GameState.addScore(35, true);
        GameState.addBonus(4);
        GameState.storeScores();
        GameState.soundEnabled = false;
        GameState.saveSound(true);
        GameState.musicEnabled = false;
        GameState.saveMusic(true);
        weapons.setAmmo(3, 7);
        weapons.setLevel(4, 1);
        // Scores, sound, music and weapon state are each stored through their own call before the
        // reload.
        GameState.storeProgress();

        new Game();
        assertEquals(35, GameState.score);
        assertEquals(4, GameState.bonus);
        assertFalse(GameState.soundEnabled);
        assertFalse(GameState.musicEnabled);
        assertEquals(7, weapons.getAmmo(3));
        assertFalse(weapons.isLocked(4));
    }

    @Test
    public void restartLevelReloadsTheLevelAndRefillsAndSelectsUsableWeapons() {
        new Game();
        weapons.setAmmo(0, 0);
        GameState.storeProgress();
        GameState.money = 500;
        GameState.currentWeapon = 1;
        // restartLevel reloads the stored progress (weapon 0 at 0 ammo), yet it zeroes the money,
        // refills weapon 0 to 50 and selects it.
        GameState.restartLevel();
        assertEquals(0, GameState.money);
        assertEquals(50, weapons.getAmmo(0));
        assertEquals(0, GameState.currentWeapon);
    }

    @Test
    public void finishLevelKeepsTheBestStageAndItsHits() {
        new Game();
        GameState.bestStage = -1;
        GameState.stageNumber = 0;
        GameState.hitsTotal = 3;
        // The first finish at stage 0 records 3 hits. A later finish at the same stage with 9 hits
        // keeps 3, and reaching stage 2 with 1 hit raises the best stage but leaves the count at
        // 3.
        GameState.finishLevel(false, false);
        assertEquals(0, GameState.bestStage);
        assertEquals(3, GameState.bestCount);
        GameState.hitsTotal = 9;
        GameState.finishLevel(false, false);
        assertEquals(3, GameState.bestCount);
        GameState.stageNumber = 2;
        GameState.hitsTotal = 1;
        GameState.finishLevel(false, false);
        assertEquals(2, GameState.bestStage);
        assertEquals(3, GameState.bestCount);
        assertEquals(2, GameState.levels.entries[0].bestStage);
    }

    @Test
    public void checkUnlockTriggersOnceWhenTwoLockedWeaponsHaveACount() {
        new Game();
        weapons.setLevel(3, 0);
        weapons.setCount(3, 1);
        weapons.setLevel(6, 0);
        // Only weapon 3 is locked with a count, so nothing triggers. A count on unlocked weapon 0
        // does not help, but a second locked weapon (6) with a count does.
        GameState.checkUnlock();
        assertFalse(GameState.triggered);
        weapons.setCount(0, 1);
        GameState.checkUnlock();
        assertFalse(GameState.triggered);
        weapons.setCount(6, 2);
        GameState.checkUnlock();
        assertTrue(GameState.triggered);
        GameState.setTriggered(false);
        // Once the flag is cleared, the same counts do not trigger it again.
        GameState.checkUnlock();
        assertFalse(GameState.triggered);
    }

    @Test
    public void androidPauseFreezesTheGameAndStopsTheMusicUntilResumed() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the game creates, so the one before the pause and the one
        // after can each be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Game game = new Game();
        game.run();
        game.touch(MotionEvent.ACTION_DOWN, 400, 260);
        game.frames(2);
        assertTrue(players.get(0).isPlaying());
        game.controller.pause();
        assertTrue(GameState.paused);
        // Pausing the activity pauses the game and ends the first player; resuming starts a second
        // one that plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        game.controller.resume();
        assertTrue(players.get(1).isPlaying());

        int x = game.host.stage.player.i.s;
        game.frames(10);
        // While paused, a held touch does not move the player, yet the lead arm and the weapon
        // icon are still drawn.
        assertEquals(x, game.host.stage.player.i.s);
        assertEquals(1, game.drawn("act_leadarm_l_0000").size());
        assertEquals(1, game.drawn("act_weaponicon0008").size());
        game.touch(MotionEvent.ACTION_UP, 400, 260);
        // The touch is released before the tap, so the tap starts from no touch.
        game.tap(400, 260);
        assertFalse(GameState.paused);
        game.touch(MotionEvent.ACTION_DOWN, 400, 260);
        game.frames(10);
        assertTrue(game.host.stage.player.i.s > x);
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        Game game = new Game();
        GameState.soundEnabled = false;
        Sounds.playSwitch();
        GameState.soundEnabled = true;
        Sounds.playSelect();
        // The switch sound, played while sound was off, is not recorded on the pool; the select
        // sound, played while it was on, is.
        assertFalse(shadowOf(Sounds.pool).wasResourcePlayed(R.raw.weapon_switch));
        assertTrue(shadowOf(Sounds.pool).wasResourcePlayed(R.raw.select));
    }

    @Test
    public void withNoUsableWeaponNothingFiresAndTheEmptySoundPlaysOnEveryFourthTickBit() {
        Game game = new Game();
        // All 15 weapons are emptied so that neither fireWeapon call can fire anything.
        for (int weapon = 0; weapon < 15; weapon++) {
            weapons.setAmmo(weapon, 0);
        }
        GameState.tick = 3;
        assertFalse(game.host.stage.fireWeapon());
        Sounds.playSelect();
        assertFalse(shadowOf(Sounds.pool).wasResourcePlayed(R.raw.empty));
        GameState.tick = 4;
        assertFalse(game.host.stage.fireWeapon());
        // At tick 3 the empty sound stays silent, and at tick 4 it plays. Playing select in
        // between does not play it.
        assertTrue(shadowOf(Sounds.pool).wasResourcePlayed(R.raw.empty));
        assertFalse(game.host.stage.shots[0].i.H);
    }
}
