/*
 * Sprite that StageController.spawnShell launches next to each shot. launch picks a random start
 * value for i.j and i.k and a per-lane drift, and a() adds the drift to i.J every call. Once i.t
 * reaches 240 while i.k is positive, a() reverses i.k and on the fourth such call calls j().
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.state.GameState;

import oms.GameEngine.h;

public class ShellSprite extends h {
    private final int[] shellFrames = {R.drawable.act_shell00, R.drawable.act_shell01, R.drawable.act_shell02};

    private final int[][] shellFrameSets = {shellFrames};
    private final int[][] shellStepSets = {{0, 0, 0, 0, 49152, 0, 2, 1}};
    /**
     * Counts how often the i.t >= 240 branch has run since the last launch.
     */
    private int frameTick;
    private int driftSpeed;

    private int lane;

    public ShellSprite() {
        driftSpeed = 0;
        lane = 0;

        this.i.F = shellFrameSets;
        this.i.B = shellStepSets;
    }

    @Override
    public void a() {
        this.i.r |= 0x3000;

        this.i.J += driftSpeed;
        // Java's % keeps the sign, so J stays within -359..359. For example, 350 + 14 gives 4, and
        // -350 - 12 gives -2.
        this.i.J = ((int) this.i.J) % 360;
        this.i.f = lane;

        if ((this.i.k > 0) && (this.i.t >= 240)) {
            this.i.h = (240 << 16);
            frameTick++;
            if (frameTick > 3) {
                this.j();
            }
            // The value is reversed and scaled by 0.4, in 16.16 form. For example, 5<<16 (327680)
            // becomes -131072, which is -2<<16.
            this.i.k = (int) (-0.4f * this.i.k);
        }
    }

    public void launch(int posX, int posY, int direction, int lane) {
        this.a(posX, posY, 0);

        this.i.r |= 0x3400;

        this.lane = lane;
        frameTick = 0;
        this.i.q = 3;

        // Direction 2 makes j and the drift negative. With lane 1 and a randomInt of 0, driftSpeed
        // is -10 here, or 14 in the other branch.
        if (direction == 2) {
            this.i.J = 0;
            this.i.j = (int) (-3.0 * (1 << 16) - GameState.randomInt(4) * 0.6 * (1 << 16));
            driftSpeed = -12 - GameState.randomInt(3) + (lane * 2);

        } else {
            this.i.J = 0;
            this.i.j = (int) (3.0 * (1 << 16) + GameState.randomInt(4) * 0.6 * (1 << 16));
            driftSpeed = 12 - GameState.randomInt(3) + (lane * 2);

        }

        // k starts at -10 in 16.16 form and is raised one whole unit per step of randomInt(3).
        this.i.k = -10 * (1 << 16) + GameState.randomInt(3) * (1 << 16);

    }
}
