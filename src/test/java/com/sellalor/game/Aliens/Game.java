/*
 * Test harness that builds GameHost as a Robolectric activity, steps its main looper in 33 ms
 * frames, sends touches straight to the static screen view, and finds recorded sprite draws by
 * resource entry name. Because GameState is static, the constructor resets the current weapon and
 * the random source before setup, then runs one frame so a first frame is already drawn.
 */
package com.sellalor.game.Aliens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sellalor.game.Aliens.state.GameState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import oms.GameEngine.SpriteCache;

/**
 * Runs GameHost under Robolectric as a player would: frames of the main looper and touches on
 * the screen. The host's media player takes any sound.
 */
public class Game {
    public final ActivityController<GameHost> controller;
    public final GameHost host;

    public Game() {
        this(new Random());
    }

    public Game(Random random) {
        GameState.currentWeapon = 0;
        GameState.random = random;
        // Every media source is reported as 600,000 ms long with no preparation delay, so any
        // MediaPlayer the host makes can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        controller = Robolectric.buildActivity(GameHost.class).setup();
        host = controller.get();
        frames(1);
    }

    public void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            // Each frame idles the main looper for 33 ms, running whatever the game posted within
            // that time; that is about 30 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
        }
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both the current uptime, and the meta state is 0.
        GameHost.Screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A tap takes two frames, one after the press and one after the release, so the game sees both
     * as separate frames.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** Taps to unpause, then lets the player walk in until the stage runs. */
    public void run() {
        tap(240, 200);
        // No frame limit: if the stage never starts running, this loop never ends.
        while (!host.stage.running) {
            frames(1);
        }
    }

    public String name(int id) {
        return host.getResources().getResourceEntryName(id);
    }

    /**
     * Returns, in recorded order, every draw whose resource entry name matches exactly.
     */
    public List<SpriteCache.Draw> drawn(String name) {
        List<SpriteCache.Draw> found = new ArrayList<>();
        for (SpriteCache.Draw draw : GameHost.Screen.graphics.draws) {
            if (name(draw.id).equals(name)) {
                found.add(draw);
            }
        }
        return found;
    }
}
