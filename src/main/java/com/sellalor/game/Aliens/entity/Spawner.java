/*
 * a tests the live shots against the carrier each frame; the first within REACH ends both, adds to
 * hitStreak and drops loot where the carrier was.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.state.GameState;

import oms.GameEngine.h;

/**
 * The supply carrier: it crosses the ground leftwards and drops loot when a shot reaches it.
 */
public class Spawner extends h {
    private static final int GROUND_Y = 260;
    private static final int REACH = 8;
    private final int[][] carrierFrames = {{R.drawable.act_carrier00, R.drawable.act_carrier01}};
    private final int[][] carrierSteps = {{0, 0, 0, 0, 0, 0, 4, 2}};
    private final StageController stage;

    public Spawner(StageController stage) {
        this.stage = stage;
        this.i.F = carrierFrames;
        this.i.B = carrierSteps;
    }

    public void spawn(int x) {
        this.a(x, GROUND_Y, 0);
        this.i.q = 4;
        this.i.j = -(2 << 16);
    }

    public void spawnAt(int target) {
        // Turns a stage position into a screen one by taking off the scroll in pixels: target 500
        // with scrollDistance 300 << 16 spawns at 200.
        spawn(target - (GameState.scrollDistance >> 16));
    }

    @Override
    public void a() {
        for (Shot shot : stage.shots) {
            if (shot.i.H && GameState.collides(shot.i.s, shot.i.t, this.i.s, this.i.t, REACH)) {
                shot.j();
                this.j();
                GameState.hitStreak++;
                stage.weaponSelector.dropLoot(this.i.s, this.i.t);
                // Returning after one hit keeps a carrier from being hit twice in a frame.
                return;
            }
        }
        // Past -32 it is ended without loot.
        if (this.i.s < -32) {
            this.j();
        }
    }
}
