/*
 * The player's per-frame movement and weapon-arm drawing. The override of a checks in order
 * frozen, the stage's running flag, then touch, and the first that applies sets i.j and returns.
 * animate picks the arm row by WeaponRenderer.animating.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.weapon.LeadArmSprites;
import com.sellalor.game.Aliens.weapon.WeaponRenderer;

import oms.GameEngine.h;

public class PlayerShip extends h {
    private static final int SPEED = 2 << 16;
    private static final int ARRIVAL_X = 60;
    private static final int EDGE = 16;
    private final int[][] playerFrames = {{R.drawable.act_player00, R.drawable.act_player01}};
    private final int[][] playerSteps = {{0, 0, 0, 0, 0, 0, 6, 2}};
    private final StageController stage;
    private int armTick;
    public int facing;
    public boolean frozen;
    public float charge;

    public PlayerShip(StageController stage) {
        this.stage = stage;
    }

    public void init() {
        this.i.F = playerFrames;
        this.i.B = playerSteps;
        this.i.q = 4;
        facing = 2;
    }

    public void refresh() {
        charge = 1f;
        this.i.j = 0;
        this.i.k = 0;
    }

    @Override
    public void a() {
        if (frozen) {
            this.i.j = 0;
            return;
        }
        // Until running is set, the player enters at SPEED; reaching ARRIVAL_X stops it and sets
        // stage.running, handing control over to touch.
        if (!stage.running) {
            this.i.j = SPEED;
            if (this.i.s >= ARRIVAL_X) {
                this.i.j = 0;
                stage.running = true;
            }
            return;
        }
        if (!GameHost.Input.isTouched()) {
            this.i.j = 0;
            return;
        }
        // Facing 1 moves at -SPEED, any other facing at SPEED.
        this.i.j = facing == 1 ? -SPEED : SPEED;
        // At the screen's edge the player keeps its speed, which scrolls the world, but stays put.
        if ((facing == 1 && this.i.s <= EDGE) || (facing == 2 && this.i.s >= GameState.screenHeight - EDGE)) {
            this.i.g -= this.i.j;
        }
    }

    public void animate() {
        int row = WeaponRenderer.animating ? 1 : 0;
        // armTick >> 2 changes frame every 4 calls; with a row of 3 frames, armTick 9 gives 2 % 3
        // = 2.
        armTick++;
        WeaponRenderer.drawWeapon(facing, row, (armTick >> 2) % LeadArmSprites.frameTable[row].length, 0, this.i.s, this.i.t);
    }

    /**
     * Draws the first frame of row 0 and leaves armTick as it is.
     */
    public void updateFrozen() {
        WeaponRenderer.drawWeapon(facing, 0, 0, 0, this.i.s, this.i.t);
    }
}
