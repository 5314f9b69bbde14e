/*
 * Tracks one pointer per button: a down inside captures it, a release of that pointer inside marks
 * the button released, and update draws the button and posts its id once.
 */
package com.sellalor.game.Aliens.ui;

import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;

/**
 * A menu button: a press that is released on it posts the button's id to the screen's touch
 * events.
 */
public class MenuButton {
    private static final int HALF_WIDTH = 45;
    private static final int HALF_HEIGHT = 20;
    private int id;
    private int x;
    private int y;
    private int picture;
    private int anchor;
    private int pointer = -1;
    private boolean released;

    public void init(int id, int x, int y, int picture, int anchor) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.picture = picture;
        this.anchor = anchor;
        pointer = -1;
        released = false;
    }

    private boolean contains(int touchX, int touchY) {
        return GameHost.Screen.spriteCache.isTouched(touchX, touchY, HALF_WIDTH, HALF_HEIGHT, HALF_WIDTH, HALF_HEIGHT,
                GameState.menuImages[picture], x, y);
    }

    public void onTouch(int type, int pointerId, int touchX, int touchY) {
        if (type == 0) {
            if (contains(touchX, touchY)) {
                // Only a down inside captures, so a press started elsewhere and dragged onto the
                // button never fires.
                pointer = pointerId;
            }
        } else if (pointerId == pointer) {
            // Any other event from the captured pointer outside the area cancels the press; type 1
            // inside counts as a release.
            if (!contains(touchX, touchY)) {
                pointer = -1;
            } else if (type == 1) {
                pointer = -1;
                released = true;
            }
        }
    }

    public void update() {
        GameHost.Screen.spriteCache.draw(GameState.menuImages[picture], x, y, anchor);
        if (released) {
            // Clearing the flag first posts the id once per release; GameHost.frame clears
            // touchEvents at the start of each frame.
            released = false;
            GameHost.Screen.touchEvents.add(id);
        }
    }
}
