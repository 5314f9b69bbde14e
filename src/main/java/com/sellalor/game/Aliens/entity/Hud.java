package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

/**
 * The marker over a moving player, in the picture of the stage's mode, and the start sign.
 */
public class Hud {
    private int mode;
    private int signFrames;

    public Hud(StageController stage) {
    }

    public void setState(int mode, int count) {
        this.mode = mode;
        this.signFrames = count;
    }

    public void showState(int speed, int x, int facing) {
        if (speed != 0) {
            int index = GameHost.Screen.graphics.a(R.drawable.act_marker00, x, 220, 4, 0f, mode);
            if (index != -1 && facing != 1) {
                GameHost.Screen.graphics.setFlip(index, 1);
            }
        }
        if (signFrames > 0) {
            signFrames--;
            GameHost.Screen.graphics.draw(R.drawable.act_start00, 240, 140, 4);
        }
    }
}
