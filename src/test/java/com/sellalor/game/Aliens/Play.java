/*
 * Manual driver rather than a check: it reads a comma-separated script from the play system
 * property, runs each step against a Game, then prints every recorded draw and the main GameState
 * figures. Without the property it just waits one frame, and the seed property makes the Game's
 * random source a seeded one.
 */
package com.sellalor.game.Aliens;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sellalor.game.Aliens.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import oms.GameEngine.SpriteCache;

/**
 * Starts the game and plays it: mvn -q test -Dtest=Play -Dplay="tap 240 200, wait 60, hold 400 260 30, menu".
 * Steps: wait FRAMES, tap X Y, hold X Y FRAMES, menu, pause (to the background and back), restart
 * (close the app and start it again). -Dseed=N makes the game's random rolls repeatable. Prints the last frame's draws and the game figures.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        // Long.getLong gives null when the property is unset or not a number, which falls back to
        // an unseeded source.
        Long seed = Long.getLong("seed");
        Game game = new Game(seed == null ? new Random() : new Random(seed));
        for (String step : System.getProperty("play", "wait 1").split(",")) {
            // Each step is split on whitespace. A missing argument throws
            // ArrayIndexOutOfBoundsException, a bad number throws NumberFormatException, and an
            // unknown word throws IllegalArgumentException.
            String[] word = step.trim().split("\\s+");
            switch (word[0]) {
                case "wait":
                    game.frames(Integer.parseInt(word[1]));
                    break;
                case "tap":
                    game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "hold":
                    game.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    game.frames(Integer.parseInt(word[3]));
                    game.touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    // An extra frame after the release lets the game take it in before the next
                    // step.
                    game.frames(1);
                    break;
                case "pause":
                    // Takes the activity through its pause and resume callbacks.
                    game.controller.pause().resume();
                    game.frames(1);
                    break;
                case "restart":
                    game.controller.pause().stop().destroy();
                    // The restarted Game gets an unseeded random source even when a seed was
                    // given.
                    game = new Game();
                    break;
                case "menu":
                    // Only the key-down event is sent.
                    game.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                    game.frames(1);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
        }
        // Prints each draw still in the list after the last step as name, x, y.
        for (SpriteCache.Draw draw : GameHost.Screen.graphics.draws) {
            System.out.println(game.name(draw.id) + " " + draw.x + " " + draw.y);
        }
        System.out.println("paused=" + GameState.paused + " currentWeapon=" + GameState.currentWeapon
                + " ammo=" + GameState.settings.getAmmo(GameState.currentWeapon) + " money=" + GameState.money
                + " score=" + GameState.score + " stageNumber=" + GameState.stageNumber + " bossStage=" + GameState.bossStage
                + " scrollDistance=" + GameState.scrollDistance + " hitStreak=" + GameState.hitStreak
                + " dialogOpen=" + GameState.dialogOpen + " running=" + game.host.stage.running
                + " playerX=" + game.host.stage.player.i.s);
    }
}
