/*
 * Advances the scroll each update, by a fixed speed or by the player, then moves the draw origin;
 * draw tiles each layer twice by its parallax.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;

/**
 * The scroll distance of the stage, kept in GameState.scrollDistance (16.16), and the tiled
 * background layers that follow it.
 */
public class World {
    private static final int SCROLL_SPEED = 2 << 16;
    public Background[] backgroundLayers = {
            new Background(R.drawable.act_background00, 0.5f),
            new Background(R.drawable.act_background01, 1f)
    };
    private final StageController stage;
    private boolean scrolling;

    public World(StageController stage) {
        this.stage = stage;
    }

    public void load(int wave, int startNow) {
        // load zeroes the distance and waits for begin or startScroll.
        GameState.scrollDistance = 0;
        scrolling = false;
    }

    /**
     * begin and startScroll both just turn scrolling on.
     */
    public void begin() {
        scrolling = true;
    }

    public void startScroll() {
        scrolling = true;
    }

    public void stopScroll() {
        scrolling = false;
    }

    public void update() {
        // Without auto-scroll only a positive player i.j scrolls, so stopping or going back never
        // lowers the distance.
        if (scrolling) {
            GameState.scrollDistance += SCROLL_SPEED;
        } else if (stage.player.i.j > 0) {
            GameState.scrollDistance += stage.player.i.j;
        }
        GameHost.Screen.graphics.setOrigin(0, GameState.scrollDistance);
    }

    public void draw() {
        int tile = GameState.screenHeight;
        for (Background layer : backgroundLayers) {
            // With a tile of 480, 700 px at parallax 0.5 gives 350, so the copies sit at -350 and
            // 130.
            int x = -((int) ((GameState.scrollDistance >> 16) * layer.parallax) % tile);
            GameHost.Screen.graphics.draw(layer.image, x, 0, 0);
            GameHost.Screen.graphics.draw(layer.image, x + tile, 0, 0);
        }
    }
}
