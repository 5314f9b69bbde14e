/*
 * Keeps three ints per weapon in one flat array, level at weapon*3, ammo at +1 and count at +2, so
 * weapon 4 uses 12, 13 and 14. Levels stores and restores this array as it stands.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.state.GameState;

/**
 * The weapon store: level, ammo and count of each of the 15 weapons. Level 0 means locked.
 */
public class Settings {
    private static final int WEAPONS = 15;
    private static final int[] startingAmmo = {50, 40, 30, 30, 25, 20, 20, 15, 10, 10, 8, 6, 5, 4, 3};
    public int[] progress = new int[WEAPONS * 3];

    public Settings() {
        // Unlocks weapons 0, 3, 6 and 9 at level 1 with 50, 30, 20 and 10 rounds.
        for (int weapon = 0; weapon <= 9; weapon += 3) {
            setLevel(weapon, 1);
            setAmmo(weapon, startingAmmo[weapon]);
        }
    }

    public boolean isLocked(int weapon) {
        return progress[weapon * 3] == 0;
    }

    public void setLevel(int weapon, int level) {
        progress[weapon * 3] = level;
    }

    public int getAmmo(int weapon) {
        return progress[weapon * 3 + 1];
    }

    public void setAmmo(int weapon, int amount) {
        progress[weapon * 3 + 1] = amount;
    }

    public int getCount(int weapon) {
        return progress[weapon * 3 + 2];
    }

    public void setCount(int weapon, int count) {
        progress[weapon * 3 + 2] = count;
    }

    /**
     * Takes one round when the weapon is unlocked and has ammo.
     */
    public boolean isReady(int weapon) {
        // Locked or empty weapons return false and keep their ammo unchanged.
        if (isLocked(weapon) || getAmmo(weapon) <= 0) {
            return false;
        }
        setAmmo(weapon, getAmmo(weapon) - 1);
        return true;
    }

    public void refresh() {
        for (int weapon = 0; weapon < WEAPONS; weapon++) {
            // Only unlocked weapons at exactly 0 ammo are refilled to their starting amount.
            if (!isLocked(weapon) && getAmmo(weapon) == 0) {
                setAmmo(weapon, startingAmmo[weapon]);
            }
        }
    }

    public void apply() {
        // Stops as soon as currentWeapon is unlocked, so a locked choice becomes the lowest-index
        // unlocked weapon; with all locked it stays as it is.
        for (int weapon = 0; weapon < WEAPONS && isLocked(GameState.currentWeapon); weapon++) {
            if (!isLocked(weapon)) {
                GameState.currentWeapon = weapon;
            }
        }
    }
}
