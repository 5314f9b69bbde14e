// Stand-in for the game engine's drawing cache (the engine is not served by any registry):
// it records each frame's draws in a list instead of painting them.
package oms.GameEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpriteCache {
    public static class Draw {
        public int id;
        public int x;
        public int y;
        public int anchor;
        public int flip;
        public int frame;
        public float rotation;
        public float scaleX = 1f;
        public float scaleY = 1f;
    }

    public final List<Draw> draws = new ArrayList<>();
    public final Set<Integer> loaded = new HashSet<>();
    private final int[] origins = new int[4];

    public void clear() {
        draws.clear();
    }

    public int draw(int id, int x, int y, int anchor) {
        if (id == 0) {
            return -1;
        }
        Draw d = new Draw();
        d.id = id;
        d.x = x;
        d.y = y;
        d.anchor = anchor;
        draws.add(d);
        return draws.size() - 1;
    }

    public void setFlip(int index, int flip) {
        draws.get(index).flip = flip;
    }

    public int drawImage(int id, int x, int y, int anchor) {
        return draw(id, x, y, anchor);
    }

    public int b(int id, int x, int y, int anchor) {
        return draw(id, x, y, anchor);
    }

    public int a(int id, int x, int y, int anchor, float rotation, int frame) {
        int index = draw(id, x, y, anchor);
        if (index != -1) {
            draws.get(index).rotation = rotation;
            draws.get(index).frame = frame;
        }
        return index;
    }

    public int drawTransformed(int id, int x, int y, int anchor, float rotation, float scaleX, float scaleY, short clipX, short clipY) {
        int index = a(id, x, y, anchor, rotation, 0);
        if (index != -1) {
            draws.get(index).scaleX = scaleX;
            draws.get(index).scaleY = scaleY;
        }
        return index;
    }

    public boolean isTouched(int px, int py, int left, int top, int right, int bottom, int id, int x, int y) {
        return px >= x - left && px <= x + right && py >= y - top && py <= y + bottom;
    }

    public boolean collides(int x, int y, int left, int top, int right, int bottom, int tx, int ty, int range) {
        return isTouched(tx, ty, left + range, top + range, right + range, bottom + range, 0, x, y);
    }

    public void loadImage(int id, int name) {
        loaded.add(id);
    }

    public void releaseImage(int id) {
        loaded.remove(id);
    }

    public int e(int layer) {
        return origins[layer];
    }

    public void setOrigin(int layer, int x) {
        origins[layer] = x;
    }
}
