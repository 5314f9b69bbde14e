/*
 * Robolectric tests that run a whole GameHost through the Game harness. They check walking and
 * scrolling under a held touch, where a carrier appears and what a hit on it yields, how loot
 * splits into money or ammo, and the boss stage's own scrolling with its cap of eight carriers per
 * spawner reset. GameState is static and shared, so each test starts from a new Game. Several
 * tests swap GameState.random for scripted answers to pick spawn slots and loot rolls, then
 * restore a seeded source.
 */
package com.sellalor.game.Aliens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.sellalor.game.Aliens.entity.StageController;
import com.sellalor.game.Aliens.entity.WaveSpawner;
import com.sellalor.game.Aliens.entity.WeaponSelector;
import com.sellalor.game.Aliens.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oms.GameEngine.SpriteCache;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CarrierTest {
    /** A random source that answers the given values in turn. */
    private static Random answers(Integer... values) {
        ArrayDeque<Integer> queue = new ArrayDeque<>(List.of(values));
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return queue.poll();
            }
        };
    }

    @Test
    public void holdingATouchWalksThePlayerAndScrollsTheWorld() {
        Game game = new Game();
        game.run();
        StageController stage = game.host.stage;
        int start = GameState.scrollDistance;
        game.touch(MotionEvent.ACTION_DOWN, 470, 260);
        game.frames(300);
        assertEquals(480 - 16, stage.player.i.s);
        // Scroll is kept in 16.16 fixed point, and * binds tighter than <<, so this reads (598) <<
        // 16: at least 2 pixels for each of 299 frames.
        assertTrue(GameState.scrollDistance - start >= 2 * 299 << 16);
        // The background moves at half the scroll speed and wraps every 480 pixels; for example,
        // 1000 scrolled pixels give -(500 % 480) = -20.
        assertEquals(-((GameState.scrollDistance >> 16) / 2 % 480), game.drawn("act_background00").get(0).x);
        assertEquals(1, game.drawn("act_marker00").get(0).flip);
        game.touch(MotionEvent.ACTION_UP, 470, 260);
        // One frame after the release lets the game take it in before the scroll is recorded, so
        // walking left is measured from a still world.
        game.frames(1);
        int scrolled = GameState.scrollDistance;
        game.touch(MotionEvent.ACTION_DOWN, 10, 260);
        game.frames(300);
        assertEquals(16, stage.player.i.s);
        // Walking left all the way to x 16 must leave the scroll unchanged.
        assertEquals(scrolled, GameState.scrollDistance);
        assertEquals(0, game.drawn("act_marker00").get(0).flip);
    }

    /**
     * Returns the first draw of either carrier picture in the recorded draw list, or null when
     * neither is there.
     */
    private static SpriteCache.Draw carrier(Game game) {
        List<SpriteCache.Draw> drawn = new ArrayList<>(game.drawn("act_carrier00"));
        drawn.addAll(game.drawn("act_carrier01"));
        return drawn.isEmpty() ? null : drawn.get(0);
    }

    /**
     * Counts the updates after which a carrier is drawn when none was drawn before, over 5000
     * spawner updates with 100 ms of clock time between them. Clearing the draw list before each
     * update means carrier() sees only what that update drew.
     */
    private static int spawns(Game game, WaveSpawner spawner) {
        int spawns = 0;
        for (int call = 0; call < 5000; call++) {
            boolean shown = carrier(game) != null;
            SystemClock.sleep(100);
            GameHost.Screen.graphics.clear();
            spawner.updateSpawner();
            if (!shown && carrier(game) != null) {
                spawns++;
            }
        }
        return spawns;
    }

    @Test
    public void theCarrierAppearsAtItsTargetAndAShotThatReachesItDropsLoot() {
        Game game = new Game();
        game.run();
        StageController stage = game.host.stage;
        // Puts the scroll at 672 pixels in 16.16 fixed point.
        GameState.scrollDistance = (1152 - 480) << 16;
        // Tries slots 0 to 9 in turn: each round scripts the two rolls initSlots takes (the slot,
        // then 0), restores a seeded source for the frames, and stops as soon as a carrier is
        // drawn.
        for (int slot = 0; slot < 10 && carrier(game) == null; slot++) {
            GameState.random = answers(slot, 0);
            stage.waveSpawner.initSlots();
            GameState.random = new Random(1);
            game.frames(2);
        }
        assertEquals(480 - 2, carrier(game).x);

        // With every B flag at 1, the loot comes out as a money roll (see the next test), which
        // the money check below relies on.
        Arrays.fill(stage.weaponSelector.readyFlagsB, 1);
        GameState.hitStreak = 2;
        game.tap(400, 260);
        game.frames(40);
        assertEquals(null, carrier(game));
        // A hit raises the streak from 2 to 3, and the miss that follows drops it to 0.
        assertEquals(3, GameState.hitStreak);
        assertTrue(GameState.money >= 40);
        game.tap(400, 260);
        game.frames(40);
        assertEquals(0, GameState.hitStreak);
    }

    @Test
    public void dropLootRollsMoneyOrAddsAmmoToTheGroupsHighestUnlockedWeapon() {
        Game game = new Game();
        WeaponSelector selector = game.host.stage.weaponSelector;
        GameState.stageNumber = 10;
        Arrays.fill(selector.readyFlagsB, 1);
        GameState.random = answers(0, 5);
        selector.dropLoot(200, 260);
        // Stage 10 with rolls 0 and 5 gives 10 * 8 + 40 + 5 = 125 money.
        assertEquals(10 * 8 + 40 + 5, GameState.money);

        // With the B flags cleared and weapon 4 unlocked, rolls 0, 1, 2 put 10 ammo on weapon 4
        // (it reaches 40) and leave weapon 3 at its 30.
        Arrays.fill(selector.readyFlagsB, 0);
        GameState.settings.setLevel(4, 1);
        GameState.random = answers(0, 1, 2);
        selector.dropLoot(200, 260);
        assertEquals(40, GameState.settings.getAmmo(4));
        assertEquals(30, GameState.settings.getAmmo(3));
        GameHost.Screen.graphics.clear();
        selector.updateLoot();
        assertEquals(1, game.drawn("act_weaponicon0002").size());

        GameState.settings.setAmmo(4, 100);
        Arrays.fill(selector.readyFlagsA, 1);
        // With weapon 4 at 100 ammo and the A flags set, these rolls leave its ammo at 100 and add
        // 123 money to the earlier 125.
        GameState.random = answers(0, 1, 0, 0, 3);
        selector.dropLoot(200, 260);
        assertEquals(100, GameState.settings.getAmmo(4));
        assertEquals(125 + 123, GameState.money);

        // addMoney clamps the total to the range 0 to 999999 in both directions.
        game.host.stage.addMoney(999999);
        assertEquals(999999, GameState.money);
        game.host.stage.addMoney(-2000000);
        assertEquals(0, GameState.money);
    }

    @Test
    public void bossStageScrollsByItselfAndSendsAtMostEightCarriersPerReset() {
        Game game = new Game();
        game.run();
        GameState.bossStage = true;
        int start = GameState.scrollDistance;
        game.frames(10);
        // No touch is held, yet the boss stage scrolls 2 pixels a frame: 10 frames add 20 << 16.
        assertEquals(start + (2 * 10 << 16), GameState.scrollDistance);

        WaveSpawner spawner = game.host.stage.waveSpawner;
        GameState.random = new Random(1);
        spawner.resetSpawn();
        assertEquals(8, spawns(game, spawner));
        spawner.resetSpawn();
        // A forceSpawn straight after a reset is expected to leave no carrier spawns for the whole
        // 5000-update run.
        spawner.forceSpawn();
        assertEquals(0, spawns(game, spawner));
    }
}
