/*
 * Tests weapon behaviour through the harness: a tap fires a shot, uses ammo and ejects a shell;
 * weapon 9 leaves a mound that plays its pictures; an empty weapon gives way to the next group; a
 * tap on the icon only switches. They also cover the tier's gun picture and its lightning,
 * selectNextWeapon's skipping, and the limit on shot slots. Entity fields with short names are
 * read only as the assertions need them.
 */
package com.sellalor.game.Aliens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellalor.game.Aliens.entity.Settings;
import com.sellalor.game.Aliens.entity.ShellSprite;
import com.sellalor.game.Aliens.entity.Shot;
import com.sellalor.game.Aliens.entity.StageController;
import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.weapon.GunSprites00;
import com.sellalor.game.Aliens.weapon.WeaponRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeaponTest {
    private final Settings weapons = GameState.settings;

    @Test
    public void aTapFiresAShotAndEjectsAShellThatEndsOnItsFourthBounce() {
        Game game = new Game();
        game.run();
        game.tap(400, 260);
        StageController stage = game.host.stage;
        // The tap takes one round from weapon 0 (50 to 49), and the new count shows as a single 4
        // picture.
        assertEquals(49, weapons.getAmmo(0));
        assertEquals(1, game.drawn("act_num0004").size());
        assertTrue(stage.shots[0].i.H);
        assertTrue(stage.shots[0].i.j > 0);
        ShellSprite shell = stage.shells[0];
        assertTrue(shell.i.H);
        int bounces = 0;
        // There is no frame cap: the loop runs until the shell's i.H turns false.
        while (shell.i.H) {
            int fallSpeed = shell.i.k;
            game.frames(1);
            // A bounce is counted when fallSpeed was positive before the frame and afterwards is
            // negative, or the shell has ended.
            if (fallSpeed > 0 && (shell.i.k < 0 || !shell.i.H)) {
                bounces++;
            }
        }
        assertEquals(4, bounces);
    }

    @Test
    public void aThrownBombLeavesAMoundThatPlaysItsPicturesThenEnds() {
        Game game = new Game();
        game.run();
        GameState.currentWeapon = 9;
        game.tap(10, 260);
        // A tap on the left with weapon 9 uses one of its 10 rounds and sets the player's facing
        // to 1.
        assertEquals(9, weapons.getAmmo(9));
        assertEquals(1, game.host.stage.player.facing);
        List<String> pictures = new ArrayList<>();
        for (int frame = 0; frame < 200; frame++) {
            game.frames(1);
            // Each frame adds the name of every mound picture drawn that frame, so the list can
            // hold several entries for one frame.
            for (int picture = 0; picture < 5; picture++) {
                if (!game.drawn("act_mound0" + picture).isEmpty()) {
                    pictures.add("act_mound0" + picture);
                }
            }
        }
        assertEquals(List.of("act_mound00", "act_mound01", "act_mound02", "act_mound03", "act_mound04"),
                pictures.stream().distinct().toList());
        // The last picture stays up for more than 96 recorded entries. It is the last one
        // recorded, and it is gone after 200 frames.
        assertTrue(pictures.lastIndexOf("act_mound04") - pictures.indexOf("act_mound04") > 96);
        assertEquals("act_mound04", pictures.get(pictures.size() - 1));
        assertTrue(game.drawn("act_mound04").isEmpty());
    }

    @Test
    public void anEmptyWeaponGivesWayToTheNextGroupBeforeFiring() {
        Game game = new Game();
        game.run();
        weapons.setAmmo(0, 0);
        game.tap(400, 260);
        // With weapon 0 empty, the tap switches to weapon 3 and fires from it, so its ammo drops
        // from 30 to 29.
        assertEquals(3, GameState.currentWeapon);
        assertEquals(29, weapons.getAmmo(3));
        assertTrue(game.host.stage.shots[0].i.H);
    }

    @Test
    public void touchingTheWeaponIconSwitchesGroupWithoutFiring() {
        Game game = new Game();
        game.run();
        GameState.triggered = true;
        // The icon sits at the top right: the tap moves to weapon 3, sets stateCode to 1, clears
        // triggered and gives one click of feedback, yet no ammo is used and no shot appears.
        game.tap(440, 40);
        assertEquals(3, GameState.currentWeapon);
        assertEquals(1, GameState.stateCode);
        assertFalse(GameState.triggered);
        assertEquals(1, GameHost.Screen.feedback.clicks);
        assertEquals(50, weapons.getAmmo(0));
        assertFalse(game.host.stage.shots[0].i.H);
    }

    @Test
    public void theGunOfTheCurrentTierIsDrawnAndItsLightningEndsByItself() {
        Game game = new Game();
        game.run();
        weapons.setLevel(4, 1);
        weapons.setAmmo(4, 10);
        GameState.currentWeapon = 4;
        game.frames(1);
        assertTrue(game.drawn("act_leadarm_l_0000").isEmpty());
        // With weapon 4 unlocked, stocked and selected, the plain lead arm is not drawn, and
        // exactly one of gun04's four pictures is.
        assertEquals(1, game.drawn("act_gun04_l_0000").size() + game.drawn("act_gun04_l_0001").size()
                + game.drawn("act_gun04_l_0002").size() + game.drawn("act_gun04_l_0003").size());
        game.tap(400, 260);
        assertTrue(WeaponRenderer.animating);
        assertEquals(1, game.drawn("act_gunlignting_r02").size() + game.drawn("act_gunlignting_r03").size());
        // The lightning started by the shot is expected to be over after 16 frames.
        game.frames(8 * 2);
        assertFalse(WeaponRenderer.animating);
    }

    @Test
    public void theLightningDrawsNothingPastItsLastFrame() {
        new Game();
        int draws = GameHost.Screen.graphics.draws.size();
        for (int frame = 3; frame < 6; frame++) {
            // Frames 3 to 5 of these overlays add no draws to the list.
            GunSprites00.drawOverlay(2, 1, frame, 0, 100, 260);
            GunSprites00.drawOverlay(2, 3, frame, 0, 100, 260);
        }
        assertEquals(draws, GameHost.Screen.graphics.draws.size());
    }

    @Test
    public void selectNextWeaponWrapsAndPassesOverLockedAndEmptyGroups() {
        Game game = new Game();
        StageController stage = game.host.stage;
        GameState.currentWeapon = 9;
        weapons.setAmmo(0, 0);
        weapons.setLevel(3, 0);
        weapons.setLevel(8, 1);
        // Weapon 0 is empty, 3 is locked and 8 is unlocked but empty, so from weapon 9 the
        // selection stays at 9; once 8 has ammo, it moves there.
        stage.selectNextWeapon();
        assertEquals(9, GameState.currentWeapon);
        weapons.setAmmo(8, 5);
        stage.selectNextWeapon();
        assertEquals(8, GameState.currentWeapon);
    }

    @Test
    public void noShotIsFiredWhileAllTenSlotsAreBusy() {
        Game game = new Game();
        for (Shot shot : game.host.stage.shots) {
            // After a is called on every slot, tryFireBullet finds no free slot and returns false.
            shot.a(100, 100, 0);
        }
        assertFalse(game.host.stage.tryFireBullet(0));
    }
}
