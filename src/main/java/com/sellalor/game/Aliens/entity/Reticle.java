/*
 * Holds a group icon's place and icons, and a hit area that GameHost.onTap tests with
 * GameState.collides.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.GameHost;

/**
 * The group icon beside the weapon icon, and the area where a touch switches weapons.
 */
public class Reticle {
    private static final int REACH = 8;
    public int hitX;
    public int hitY;
    public int hitReach;
    public int mode;
    public int iconFrame;
    private int x;
    private int y;
    private int slot;
    private int anchor;
    private int[][] icons;

    public void init(int x, int y, int slot, int anchor, int[][] icons) {
        this.x = x;
        this.y = y;
        this.slot = slot;
        this.anchor = anchor;
        this.icons = icons;
        // The hit area is fixed at the init position with reach 8; setSlot doesn't move it.
        hitX = x;
        hitY = y;
        hitReach = REACH;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * init must run first, as icons is read here; iconFrame only counts calls.
     */
    public void update() {
        iconFrame++;
        GameHost.Screen.graphics.draw(icons[slot][mode], x, y, anchor);
    }
}
