/*
 * Tests GameState's static helpers: drawing numbers in each alignment, digit counts, clamped score
 * and bonus totals, the random helpers, loading and releasing the extra images, clearing input,
 * the pause flags, SpawnTimer's clamping, and a level's reset of its spawn points.
 */
package com.sellalor.game.Aliens.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.sellalor.game.Aliens.Game;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.entity.SpawnPoints;
import com.sellalor.game.Aliens.entity.SpawnTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import oms.GameEngine.SpriteCache;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private static String drawn(Game game) {
        StringBuilder text = new StringBuilder();
        for (SpriteCache.Draw draw : GameHost.Screen.graphics.draws) {
            text.append(game.name(draw.id).substring(10)).append('@').append(draw.x).append(' ');
        }
        GameHost.Screen.graphics.clear();
        return text.toString().trim();
    }

    @Test
    public void numbersAreDrawnFromTheLeftFromTheRightOrCentred() {
        Game game = new Game();
        GameHost.Screen.graphics.clear();
        // For 345 at x 100 with spacing 10: align 0 runs right from 100, align 1 ends at 100 and
        // draws the last digit first, align 2 centres the digits on 100, and align 3 draws
        // nothing. The scaled version at 0.5 gives the same x values.
        String[] expected = {"3@100 4@110 5@120", "5@100 4@90 3@80", "3@90 4@100 5@110", ""};
        for (int align = 0; align < 4; align++) {
            GameState.drawNumber(345, 100, 0, 10, 0, align, GameState.digitImageIds);
            assertEquals(expected[align], drawn(game));
            GameState.drawNumberScaled(345, 100, 0, 0.5f, 10, 0, align, GameState.digitImageIds);
            assertEquals(expected[align], drawn(game));
        }
        GameState.drawNumber(-1, 100, 0, 10, 0, 0, GameState.digitImageIds);
        GameState.drawNumber(123456789, 100, 0, 10, 0, 1, GameState.digitImageIds);
        // Together, -1 and 123456789 draw eight digits, in line with digitCount giving 8 for
        // 123456789.
        assertEquals(8, drawn(game).split(" ").length);
    }

    @Test
    public void countsAndTotalsStayInTheirRanges() {
        new Game();
        assertEquals(1, GameState.digitCount(9));
        assertEquals(4, GameState.digitCount(1000));
        assertEquals(8, GameState.digitCount(123456789));
        // Score and bonus are both clamped to the range 0 to 99999999, in both directions.
        GameState.addScore(-5, false);
        assertEquals(0, GameState.score);
        GameState.addScore(200000000, true);
        assertEquals(99999999, GameState.score);
        GameState.addBonus(-1);
        assertEquals(0, GameState.bonus);
        GameState.addBonus(200000000);
        assertEquals(99999999, GameState.bonus);
        for (int roll = 0; roll < 100; roll++) {
            // randomInt(0) gives 0, and randomBelow(-4) stays in 0 to 3, as it would for 4.
            assertEquals(0, GameState.randomInt(0));
            assertTrue(GameState.randomInt(3) < 3);
            assertTrue(GameState.randomBelow(-4) < 4);
            assertTrue(GameState.randomBelow(-4) >= 0);
        }
    }

    @Test
    public void extraImagesInputAndPause() {
        Game game = new Game();
        assertTrue(GameState.loadExtraImages());
        // The extra images are ids 80, 81 and 82, and releasing them empties the loaded set.
        assertEquals(Set.of(80, 81, 82), GameHost.Screen.gfx.loaded);
        GameState.releaseExtraImages();
        assertTrue(GameHost.Screen.gfx.loaded.isEmpty());

        game.touch(MotionEvent.ACTION_DOWN, 200, 200);
        // A down touch is pending, and resetInput clears both the touched state and the pending
        // down.
        GameState.resetInput();
        assertFalse(GameHost.touch.isTouched());
        assertFalse(GameHost.touch.hasDown());

        GameState.pauseRequested = true;
        // Pausing clears a pending pause request.
        GameState.setPaused(true);
        assertFalse(GameState.pauseRequested);
        GameState.setPaused(false);
        assertFalse(GameState.paused);
    }

    @Test
    public void spawnTimersClampAndLevelsResetTheirSpawnPoints() {
        Game game = new Game();
        SpawnTimer timer = new SpawnTimer(GameState.settings);
        // start(600) leaves the timer inactive with its count clamped to 499, and add cannot push
        // it past 499.
        timer.start(600);
        assertFalse(timer.active);
        assertEquals(499, timer.timer);
        timer.add(5);
        assertEquals(499, timer.timer);
        timer.start(1);
        // A timer started at 1 reports true on its first tick and false on the next.
        assertTrue(timer.tick());
        assertFalse(timer.tick());

        Level level = GameState.levels.entries[0];
        SpawnPoints points = level.spawners[2];
        points.scales[0] = 3f;
        points.xPositions[1] = 7;
        // resetLevel puts level 0's third spawn point set back to scale 1.8 and to position (240,
        // 188), undoing both edits.
        level.resetLevel();
        assertEquals(1.8f, points.scales[0], 0f);
        assertEquals(240, points.xPositions[1]);
        assertEquals(188, points.yPositions[1]);
    }
}
