/*
 * A fresh game is expected to draw the HUD with 50 ammo on weapon 0 and to stay paused, with the
 * player at x -60, until a tap at the screen's centre unpauses it and the player walks in.
 */
package com.sellalor.game.Aliens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellalor.game.Aliens.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHostTest {
    @Test
    public void startDrawsTheHudAndWaitsForATap() {
        Game game = new Game();
        game.frames(10);
        assertEquals(1, game.drawn("act_weaponicon0008").size());
        assertEquals(50, GameState.settings.getAmmo(0));
        assertEquals(453, game.drawn("act_num0000").get(0).x);
        // Ammo 50 is right-aligned: the 0 at 453 and the 5 at 439, 14 pixels to its left.
        assertEquals(439, game.drawn("act_num0005").get(0).x);
        assertTrue(GameState.paused);
        assertEquals(-60, game.host.stage.player.i.s);

        game.tap(240, 200);
        game.frames(5);
        assertFalse(GameState.paused);
        assertTrue(game.host.stage.player.i.s > -60);
    }
}
