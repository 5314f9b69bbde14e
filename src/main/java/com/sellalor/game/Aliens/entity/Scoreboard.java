/*
 * Shows the stage banner and stage number for 60 draws after update arms it.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;

/**
 * The stage banner shown for a short while after a stage starts.
 */
public class Scoreboard {
    private static final int BANNER_FRAMES = 60;
    private int frames;

    public void update() {
        // Each call re-arms the full 60, so calling it again restarts the banner.
        frames = BANNER_FRAMES;
    }

    public void draw() {
        if (frames > 0) {
            frames--;
            GameHost.Screen.graphics.draw(R.drawable.act_stage00, 220, 110, 6);
            GameState.drawNumber(GameState.stageNumber, 260, 110, 14, 6, 0, GameState.digitImageIds);
        }
    }
}
