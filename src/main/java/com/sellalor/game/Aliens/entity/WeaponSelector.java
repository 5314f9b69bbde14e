/*
 * Decides what a loot drop gives at a point, either money from computeRate or ammo for a random
 * weapon, and spawns a matching pickup through shotSpawner. The two random flag tables built in
 * the constructor act as odds: readyFlagsA has 5 of 10 entries set and readyFlagsB has 2, and a
 * random index into one decides the outcome. updateLoot advances the pickups each frame.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.state.Sounds;

public class WeaponSelector {
    /**
     * Indexed by weapon, 14 entries like iconIds. dropLoot also uses an entry as the ammo granted
     * for that weapon.
     */
    public static final int[] weaponCosts = {25, 50, 75, 15, 25, 40, 50, 75, 100, 25, 35, 65, 50, 1};
    /**
     * The money amount from the most recent computeRate call in dropLoot.
     */
    public int rateValue;
    public int[] readyFlagsA;
    public int[] readyFlagsB;
    public ShotSpawner shotSpawner;
    final int[] iconIds = {R.drawable.act_weaponicon0000, R.drawable.act_weaponicon0000, R.drawable.act_weaponicon0000, R.drawable.act_weaponicon0002, R.drawable.act_weaponicon0002, R.drawable.act_weaponicon0002, R.drawable.act_weaponicon0004, R.drawable.act_weaponicon0004, R.drawable.act_weaponicon0004, R.drawable.act_weaponicon0006, R.drawable.act_weaponicon0006, R.drawable.act_weaponicon0006, R.drawable.act_weaponicon000a, R.drawable.act_diamond00};
    /**
     * Per weapon group, the ammo level at or above which a drop may turn into money in place of
     * more ammo.
     */
    private final int[] costThresholds = {300, 100, 400, 400};
    private final int[][] ranges = {{40, 60}, {40, 60}, {40, 60}};
    private StageController stage;

    public WeaponSelector(StageController stage) {
        shotSpawner = new ShotSpawner(this);
        readyFlagsA = new int[10];
        readyFlagsB = new int[10];
        this.stage = stage;
        for (int i = 0; i < 10; i++) {
            readyFlagsA[i] = 0;
            readyFlagsB[i] = 0;
        }

        int placed = 0;
        // Redraws any position already set, so exactly five distinct entries end up as 1. The loop
        // below does the same for two entries of readyFlagsB.
        while (placed < 5) {
            int pos = GameState.randomInt(10);
            if (readyFlagsA[pos] != 1) {
                readyFlagsA[pos] = 1;
                placed++;
            }
        }
        placed = 0;

        while (placed < 2) {
            int pos = GameState.randomInt(10);
            if (readyFlagsB[pos] != 1) {
                readyFlagsB[pos] = 1;
                placed++;
            }
        }
    }

    public final int computeRate() {
        // ranges has three rows, so levelIndex must be 0..2. For example, stageNumber 10 at level
        // 0 gives 80 + 40 + randomInt(20), and the result is capped at 350.
        int baseRate = GameState.stageNumber * 8 + ranges[GameState.levelIndex][0];
        baseRate += GameState.randomInt(ranges[GameState.levelIndex][1] - ranges[GameState.levelIndex][0]);
        if (baseRate <= 350) {
            return baseRate;
        } else {
            return 350;
        }
    }

    public void dropLoot(int posX, int posY) {
        int eligible = 0;
        int available = 0;
        // Looks only at the first weapon of each group. available counts unlocked ones, and
        // eligible counts ones holding at least twice their cost, for example 30 for weapon 3
        // (15<<1).
        for (int group = 3; group >= 0; group--) {
            if (!GameState.settings.isLocked(group * 3)) {
                available++;
            }
            if (GameState.settings.getAmmo(group * 3) >= (weaponCosts[(group * 3)] << 1)) {
                eligible++;
            }
        }
        Sounds.playSelect();
        // When the two counts match, the money chance uses table A (5 of 10), otherwise table B (2
        // of 10). Either way the pickup type is 12.
        if (available == eligible) {
            if (readyFlagsA[GameState.randomBelow(10)] == 1) {
                rateValue = computeRate();
                stage.addMoney(rateValue);
                shotSpawner.spawn(posX, posY, 12);
                return;
            }
        } else {
            if (readyFlagsB[GameState.randomBelow(10)] == 1) {
                rateValue = computeRate();
                stage.addMoney(rateValue);
                shotSpawner.spawn(posX, posY, 12);
                return;
            }
        }

        // chosen is a random weapon within group and decides the ammo amount and pickup type. slot
        // starts at the group's top weapon and moves down past locked ones.
        int group = GameState.randomBelow(available);
        int chosen = GameState.randomBelow(3) + group * 3;
        int slot = ((group + 1) * 3) - 1;
        while (true) {
            if (slot < (group * 3)) {
                // every weapon of the group is locked
                slot = group;
            } else {
                if (GameState.settings.isLocked(slot)) {
                    slot--;
                    continue;
                }
                // A slot that already holds at least its group's threshold may give money in place
                // of ammo, decided by a draw from table A.
                if (stage.getWeaponAmmo(slot) >= costThresholds[group] && readyFlagsA[GameState.randomBelow(10)] == 1) {
                    rateValue = computeRate();
                    stage.addMoney(rateValue);
                    shotSpawner.spawn(posX, posY, 12);
                    break;
                }
            }
            // Adds the chosen weapon's cost to the slot's ammo.
            stage.setWeaponAmmo(slot, stage.getWeaponAmmo(slot) + weaponCosts[chosen]);
            shotSpawner.spawn(posX, posY, chosen);
            break;
        }
    }

    public void updateLoot() {
        shotSpawner.update();
    }


}
