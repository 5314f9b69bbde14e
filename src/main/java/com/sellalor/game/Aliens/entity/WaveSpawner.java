/*
 * Drives one Spawner in two modes. In boss stages, updateSpawner calls trySpawn, which waits a
 * random delay between spawns and re-arms after each spawn ends. In other stages, drawAndCheck
 * spawns once when the scroll distance reaches spawnTarget. initSlots, called from
 * StageController.prepareFrame, decides from a table that persists across stages whether that
 * distance spawn is armed.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;

public class WaveSpawner {
    private boolean spawnEnabled;
    private long lastSpawnTime;
    private int spawnCount;
    /**
     * Milliseconds measured from lastSpawnTime.
     */
    private int spawnDelay = 5000;
    private int spawnTarget;
    private int[] spawnSlots = null;
    private Spawner spawner;

    public WaveSpawner(StageController stage) {
        this.spawner = new Spawner(stage);
    }

    private void trySpawn() {

        // At most 8 timed spawns per resetSpawn. forceSpawn sets the count to 100, which stops
        // timed spawning until the next reset.
        if (spawnEnabled && (spawnCount < 8)) {
            if ((System.currentTimeMillis() - lastSpawnTime) >= spawnDelay) {
                spawnEnabled = false;
                // On a 480-high screen, the carrier starts at x 240 when e(0)>>16 is at least 240,
                // and at 720 otherwise.
                int spawnX = (GameHost.Screen.graphics.e(0) >> 16) >= (GameState.screenHeight >> 1) ?
                        (GameState.screenHeight >> 1) : (int) (GameState.screenHeight * 1.5f);
                spawner.spawn(spawnX);
                spawnCount++;
            }
        }
    }

    public void resetSpawn() {
        spawnEnabled = true;
        lastSpawnTime = System.currentTimeMillis();
        spawnCount = 0;
        // Delay in whole seconds, in milliseconds. For example, a randomInt of 1 gives 4000.
        spawnDelay = (GameState.randomInt(3) + 3) * 1000;
    }

    public void updateSpawner() {
        trySpawn();
        if (spawner.i.H) {
            spawner.a(GameHost.Screen.graphics);
            spawner.b(GameHost.Screen.graphics);
            spawner.d(GameHost.Screen.graphics);
        } else {
            // The timer re-arms only after spawner.i.H goes false, so each delay counts from the
            // end of the previous spawn, not from its start.
            if (!spawnEnabled) {
                spawnEnabled = true;
                lastSpawnTime = System.currentTimeMillis();
                spawnDelay = (GameState.randomInt(3) + 3) * 1000;
            }
        }
    }

    public void forceSpawn() {
        spawnCount = 100;
        spawner.j();
    }

    public void initSlots() {
        // The table is built only once per WaveSpawner. Six distinct entries out of ten are set to
        // 1 by redrawing any index that is already taken.
        if (spawnSlots == null) {
            spawnSlots = new int[10];
            for (int i = 0; i < 10; i++) {
                spawnSlots[i] = 0;
            }
            int remaining = 6;
            while (--remaining >= 0) {
                int index;
                do {
                    index = GameState.randomInt(10);
                } while (spawnSlots[index] != 0);
                spawnSlots[index] = 1;
            }
        }
        // A random entry of the table decides whether this stage's distance spawn is armed.
        if (spawnSlots[GameState.randomInt(10)] == 1) {
            spawnEnabled = true;
        } else {
            spawnEnabled = false;
        }
        // The target is a multiple of 576, for example 3 giving 2880.
        spawnTarget = (2 + GameState.randomInt(6)) * 576;
    }

    public void drawAndCheck() {
        if (spawner.i.H) {
            spawner.a(GameHost.Screen.graphics);
            spawner.b(GameHost.Screen.graphics);
            spawner.d(GameHost.Screen.graphics);
        }
        if (spawnEnabled) {
            // Fires when the whole-number part of the scroll distance plus screenHeight reaches
            // the target. Clearing spawnEnabled limits it to once per initSlots call.
            if ((GameState.scrollDistance >> 16) + GameState.screenHeight >= spawnTarget) {
                spawner.spawnAt(spawnTarget);
                spawnEnabled = false;
            }
        }
    }
}
