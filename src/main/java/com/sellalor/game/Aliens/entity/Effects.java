/*
 * A start flash that shrinks away over 10 draws once update arms it.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

/**
 * The flash at the start of a stage, shrinking away.
 */
public class Effects {
    private static final int FLASH_FRAMES = 10;
    private int frames;

    public void update() {
        frames = FLASH_FRAMES;
    }

    public void draw() {
        if (frames > 0) {
            // Scale is taken before the decrement: 10 gives 1.0, 5 gives 0.5, and the last draw
            // 0.1.
            float scale = (float) frames / FLASH_FRAMES;
            frames--;
            GameHost.Screen.graphics.drawTransformed(R.drawable.act_flash00, 240, 160, 4, 0f, scale, scale, (short) 0, (short) 0);
        }
    }
}
