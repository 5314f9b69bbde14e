/*
 * A shot that flies at 12 in 16.16 form by facing and ends once off screen.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.state.GameState;

import oms.GameEngine.h;

public class Shot extends h {
    private static final int SPEED = 12 << 16;
    private final int[][] shotFrames = {{R.drawable.act_shot00}, {R.drawable.act_shot01}, {R.drawable.act_shot02}};
    private final int[][] shotSteps = {{0, 0, 0, 0, 0, 0, 1, 1}, {0, 0, 0, 0, 0, 0, 1, 1}, {0, 0, 0, 0, 0, 0, 1, 1}};

    public Shot(StageController stage) {
        this.i.F = shotFrames;
        this.i.B = shotSteps;
    }

    public void setFacing(int facing) {
        this.i.j = facing == 1 ? -SPEED : SPEED;
    }

    public void setWeapon(int weapon) {
        // weapon / 3 picks the picture row: weapons 0 to 2 use row 0, 3 to 5 row 1, 6 to 8 row 2.
        this.a(weapon / 3, 0);
    }

    @Override
    public void a() {
        // Leaving 16 beyond either bound counts as a miss and resets hitStreak.
        if (this.i.s < -16 || this.i.s > GameState.screenHeight + 16) {
            this.j();
            GameState.hitStreak = 0;
        }
    }
}
