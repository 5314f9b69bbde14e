/*
 * Sprite on the engine class h: the constructor sets i.F to moundAnimA and i.B to moundSpeeds,
 * spawnMound places it at a point, and a() then runs a two-state sequence.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;

import oms.GameEngine.h;

public class MoundSprite extends h {
    private final int[] moundFramesA = {R.drawable.act_mound00, R.drawable.act_mound01, R.drawable.act_mound02, R.drawable.act_mound03, R.drawable.act_mound04};
    private final int[] moundFramesB = {R.drawable.act_mound00, R.drawable.act_mound01, R.drawable.act_mound02, R.drawable.act_mound03, R.drawable.act_mound04};
    private final int[] moundTailA = {R.drawable.act_mound04};
    private final int[] moundTailB = {R.drawable.act_mound04};
    private final int[][] moundAnimA = {moundFramesA, moundTailA};
    private final int[][] moundAnimB = {moundFramesB, moundTailB};
    private final int[][] moundSpeeds = {{0, 0, 0, 0, 0, 0, 3, 5}, {0, 0, 0, 0, 0, 0, 96, 1}};

    public MoundSprite(StageController stage) {
        this.i.F = moundAnimA;
        this.i.B = moundSpeeds;
    }

    @Override
    public void a() {
        // State 0 moves on with a(1, 0) once i() returns true, and state 1 calls j() the next time
        // i() returns true. Any other value of i.a does nothing.
        switch (this.i.a) {
            case 0:
                if (this.i()) {
                    this.a(1, 0);
                }
                break;
            case 1:
                if (this.i()) {
                    this.j();
                }
                break;
        }
    }

    public void spawnMound(int posX, int posY, int responcetype) {
        this.a(posX, posY, 0);
        // The flags are ORed into i.r, so bits that are already set stay set.
        this.i.r |= 0x3000;
        this.i.q = 5;

    }
}
