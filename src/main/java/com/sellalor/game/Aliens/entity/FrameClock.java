/*
 * Adds one to the shared GameState.tick on each call.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.state.GameState;

public class FrameClock {
    public static void tick() {
        GameState.tick++;
    }
}
