/*
 * Holds three spawn points as parallel x, y and scale arrays of size 3. reset() gives all three
 * the x screenHeight>>1 and the y values 128, 188 and 238, and gives a scale of 1.8 to the first
 * only.
 */
package com.sellalor.game.Aliens.entity;

import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.state.Levels;

public class SpawnPoints {
    public int[] xPositions;
    public int[] yPositions;
    public float[] scales;
    final Levels owner;

    public SpawnPoints(Levels owner) {
        this.owner = owner;
        xPositions = new int[3];
        yPositions = new int[3];
        scales = new float[3];
    }

    public void reset() {
        scales[0] = 1.8f;
        scales[1] = 1.0f;
        scales[2] = 1.0f;
        for (int i = 0; i < 3; i++) {
            xPositions[i] = GameState.screenHeight >> 1;
        }
        yPositions[0] = 128;
        yPositions[1] = 188;
        yPositions[2] = 238;
    }
}
