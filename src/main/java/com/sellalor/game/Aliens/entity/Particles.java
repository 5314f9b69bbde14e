/*
 * A fixed pool of 8 dust slots: trigger fills one free slot, update moves and draws the live ones,
 * and reset frees them all.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;

/**
 * Bursts of drifting dust.
 */
public class Particles {
    private static final int COUNT = 8;
    private static final int LIFE = 24;
    private final int[] x = new int[COUNT];
    private final int[] y = new int[COUNT];
    private final int[] life = new int[COUNT];

    public void trigger() {
        for (int p = 0; p < COUNT; p++) {
            // A life of 0 marks a free slot; only the first free one is filled, and with none free
            // the call does nothing.
            if (life[p] == 0) {
                x[p] = GameState.randomInt(GameState.screenHeight);
                y[p] = 100 + GameState.randomInt(160);
                life[p] = LIFE;
                return;
            }
        }
    }

    public void update() {
        for (int p = 0; p < COUNT; p++) {
            if (life[p] > 0) {
                life[p]--;
                // Each live particle drifts 1 left and 1 down per update, for 24 updates.
                x[p] -= 1;
                y[p] += 1;
                GameHost.Screen.graphics.draw(R.drawable.act_particle00, x[p], y[p], 4);
            }
        }
    }

    public void reset() {
        for (int p = 0; p < COUNT; p++) {
            life[p] = 0;
        }
    }
}
