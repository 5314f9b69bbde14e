/*
 * Shows one pickup icon at a time; a new spawn replaces the current one.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.GameHost;

/**
 * Shows the icon of a pickup rising from where the carrier was hit.
 */
public class ShotSpawner {
    private static final int LIFE = 30;
    private final WeaponSelector owner;
    private int x;
    private int y;
    private int icon;
    private int life;

    public ShotSpawner(WeaponSelector owner) {
        this.owner = owner;
    }

    /**
     * kind must be a valid index into owner.iconIds.
     */
    public void spawn(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.icon = owner.iconIds[kind];
        this.life = LIFE;
    }

    public void update() {
        if (life > 0) {
            life--;
            // It rises 2 per update for 30 updates, 60 in all.
            y -= 2;
            GameHost.Screen.graphics.draw(icon, x, y, 4);
        }
    }
}
