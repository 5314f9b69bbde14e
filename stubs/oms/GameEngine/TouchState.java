// Stand-in for the game engine's touch state (the engine is not served by any registry):
// held pointers and this frame's down, move and up events, fed from Android MotionEvents.
package oms.GameEngine;

import android.view.MotionEvent;

public class TouchState {
    private static final int POINTERS = 4;
    private static final int SAMPLES = 16;
    private final boolean[] held = new boolean[POINTERS];
    private final int[] heldX = new int[POINTERS];
    private final int[] heldY = new int[POINTERS];
    private final boolean[] down = new boolean[POINTERS];
    private final int[] downX = new int[POINTERS];
    private final int[] downY = new int[POINTERS];
    private final boolean[] up = new boolean[POINTERS];
    private final int[] upX = new int[POINTERS];
    private final int[] upY = new int[POINTERS];
    private final int[] moveCount = new int[POINTERS];
    private final int[][] moveX = new int[POINTERS][SAMPLES];
    private final int[][] moveY = new int[POINTERS][SAMPLES];

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int index = 0; index < event.getPointerCount(); index++) {
                int p = event.getPointerId(index);
                if (p < POINTERS && held[p]) {
                    heldX[p] = (int) event.getX(index);
                    heldY[p] = (int) event.getY(index);
                    if (moveCount[p] < SAMPLES) {
                        moveX[p][moveCount[p]] = heldX[p];
                        moveY[p][moveCount[p]] = heldY[p];
                        moveCount[p]++;
                    }
                }
            }
            return;
        }
        int index = event.getActionIndex();
        int p = event.getPointerId(index);
        if (p >= POINTERS) {
            return;
        }
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            held[p] = true;
            heldX[p] = x;
            heldY[p] = y;
            down[p] = true;
            downX[p] = x;
            downY[p] = y;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            held[p] = false;
            up[p] = true;
            upX[p] = x;
            upY[p] = y;
        }
    }

    private static boolean any(boolean[] flags) {
        for (boolean flag : flags) {
            if (flag) {
                return true;
            }
        }
        return false;
    }

    public boolean isTouched() {
        return any(held);
    }

    public int getPointerId(int p) {
        return held[p] ? p : -1;
    }

    public int getPointerX(int p) {
        return heldX[p];
    }

    public int getPointerY(int p) {
        return heldY[p];
    }

    public boolean hasDown() {
        return any(down);
    }

    public int getDownId(int p) {
        return down[p] ? p : -1;
    }

    public int getDownX(int p) {
        return downX[p];
    }

    public int getDownY(int p) {
        return downY[p];
    }

    public boolean hasMove() {
        for (int count : moveCount) {
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    public int getMoveId(int p) {
        return moveCount[p] > 0 ? p : -1;
    }

    public int getMoveCount(int p) {
        return moveCount[p];
    }

    public int getMoveX(int p, int k) {
        return moveX[p][k];
    }

    public int getMoveY(int p, int k) {
        return moveY[p][k];
    }

    public boolean hasUp() {
        return any(up);
    }

    public int getUpId(int p) {
        return up[p] ? p : -1;
    }

    public int getUpX(int p) {
        return upX[p];
    }

    public int getUpY(int p) {
        return upY[p];
    }

    public void endFrame() {
        for (int p = 0; p < POINTERS; p++) {
            down[p] = false;
            up[p] = false;
            moveCount[p] = 0;
        }
    }

    public void clearTouches() {
        endFrame();
        for (int p = 0; p < POINTERS; p++) {
            held[p] = false;
        }
    }
}
