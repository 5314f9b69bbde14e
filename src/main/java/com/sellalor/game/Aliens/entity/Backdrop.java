/*
 * Draws the animated backdrop, mirrored unless facing is 1.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

/**
 * The picture drawn behind the player, facing the way the player faces.
 */
public class Backdrop {
    private final int[] backdropFrames = {R.drawable.act_backdrop00, R.drawable.act_backdrop01};
    private int tick;

    public Backdrop(StageController stage) {
    }

    public void draw(int layer, int facing, int x, int y) {
        // (tick >> 3) % 2 swaps pictures every 8 updates: ticks 0 to 7 show the first, 8 to 15 the
        // second.
        int index = GameHost.Screen.graphics.draw(backdropFrames[(tick >> 3) % backdropFrames.length], x, y, 4);
        // Flips only a drawn index, not -1.
        if (index != -1 && facing != 1) {
            GameHost.Screen.graphics.setFlip(index, 1);
        }
    }

    public void update() {
        tick++;
    }
}
