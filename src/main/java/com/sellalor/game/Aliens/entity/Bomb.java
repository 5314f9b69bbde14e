/*
 * A thrown bomb that ends on reaching the ground and leaves a mound there; update drives both the
 * bomb and its mound.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

import oms.GameEngine.SpriteCache;
import oms.GameEngine.h;

public class Bomb extends h {
    private static final int GROUND_Y = 260;
    private final int[][] bombFrames = {{R.drawable.act_bomb00}};
    private final int[][] bombSteps = {{0, 0, 0, 0, 32768, 0, 1, 1}};
    private final MoundSprite mound;

    public Bomb(StageController stage) {
        this.i.F = bombFrames;
        this.i.B = bombSteps;
        mound = new MoundSprite(stage);
    }

    public void launch(int x, int y, int facing) {
        this.a(x, y, 0);
        this.i.q = 4;
        // Speeds use the 16.16 form: 4 << 16 is 4, with the sign chosen by facing.
        this.i.j = facing == 1 ? -(4 << 16) : (4 << 16);
        this.i.k = -(6 << 16);
    }

    @Override
    public void a() {
        // Waiting for i.k to turn positive from its negative launch value keeps a bomb from ending
        // right after launch.
        if (this.i.k > 0 && this.i.t >= GROUND_Y) {
            this.j();
            mound.spawnMound(this.i.s, GROUND_Y, 0);
        }
    }

    public void update() {
        SpriteCache g = GameHost.Screen.graphics;
        if (this.i.H) {
            this.a(g);
            this.b(g);
            this.d(g);
        }
        // The mound keeps drawing after the bomb ends.
        if (mound.i.H) {
            mound.b(g);
            mound.a(g);
            mound.d(g);
        }
    }
}
