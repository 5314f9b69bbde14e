/*
 * Checks where the HUD counters, the weapon icon, the stage-start banner and flash, and the
 * time-left figure are drawn, by setting GameState values and reading the harness's draw list by
 * picture name.
 */
package com.sellalor.game.Aliens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellalor.game.Aliens.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {
    @Test
    public void countersAreRightAlignedWithTheirIconsBeforeThem() {
        Game game = new Game();
        GameState.money = 1234;
        GameState.score = 35;
        GameState.hitStreak = 7;
        game.frames(1);
        // Money 1234 is right-aligned with 16-pixel digits: the last 4 is at 464 and the first 1
        // at 464 - 3 * 16 = 416, and the money icon sits 6 pixels before the four digits.
        assertEquals(464, game.drawn("act_num0104").get(0).x);
        assertEquals(416, game.drawn("act_num0101").get(0).x);
        assertEquals(464 - 6 - 4 * 16, game.drawn("act_num010a").get(0).x);
        // Score 35 ends at 464 as well (see ShopTest), so the diamond lands 12 pixels before its
        // two digits, at 420.
        assertEquals(464 - 12 - 2 * 16, game.drawn("act_diamond01").get(0).x);
        assertEquals(50, game.drawn("act_num000e").get(0).x);
        // The streak 7 is drawn at 58, with another picture 8 pixels before it at 50.
        assertEquals(58, game.drawn("act_num0007").get(0).x);
    }

    @Test
    public void theWeaponIconShowsTheAmmoAndTheGroupInItsMode() {
        Game game = new Game();
        // Empty and full ammo each show a different pair of icon pictures.
        GameState.settings.setAmmo(0, 0);
        game.frames(1);
        assertEquals(1, game.drawn("act_weaponicon0009").size());
        assertEquals(1, game.drawn("act_weaponicon0001").size());
        GameState.settings.setAmmo(0, 1000);
        game.frames(1);
        assertEquals(1, game.drawn("act_weaponicon0008").size());
        assertEquals(1, game.drawn("act_weaponicon0000").size());
        // Ammo 1000 runs from the 1 at 418 to a zero at 460, three 14-pixel steps apart.
        assertEquals(418, game.drawn("act_num0001").get(0).x);
        assertEquals(460, game.drawn("act_num0000").get(0).x);
    }

    @Test
    public void aStageStartsWithItsBannerAndFlashAndTheBackdropFollowsThePlayer() {
        Game game = new Game();
        assertEquals(1, game.drawn("act_stage00").size());
        assertEquals(1f, game.drawn("act_flash00").get(0).scaleX, 0.001f);
        // The backdrop starts at -60, the same x the player starts at (see GameHostTest).
        assertEquals(-60, game.drawn("act_backdrop00").get(0).x);
        // The tick is set here so the flash's first scale step is known: one frame brings it to
        // 0.9.
        GameState.tick = 0x20;
        game.frames(1);
        assertEquals(0.9f, game.drawn("act_flash00").get(0).scaleX, 0.001f);
        game.frames(1);
        assertEquals(1, game.drawn("act_particle00").size());
        game.frames(60);
        assertTrue(game.drawn("act_stage00").isEmpty());
        // Sixty frames later, both the banner and the flash are gone.
        assertTrue(game.drawn("act_flash00").isEmpty());
    }

    @Test
    public void timeLeftShowsTheBestScoreUpTo99WhenNotPaused() {
        Game game = new Game();
        GameState.timeLeft = 150;
        GameHost.Screen.graphics.clear();
        // A new Game starts paused, and drawTimeLeft draws nothing while it is paused.
        game.host.stage.drawTimeLeft();
        assertTrue(GameHost.Screen.graphics.draws.isEmpty());
        GameState.paused = false;
        game.host.stage.drawTimeLeft();
        assertEquals(2, game.drawn("act_num0009").size());
        // Time left 150 is shown capped at 99: two nines, the first drawn at 456.
        assertEquals(456, game.drawn("act_num0009").get(0).x);
    }
}
