// Stand-in for the game engine's sprite base (the engine is not served by any registry):
// only the members that the game calls, moving and drawing through the SpriteCache stand-in.
package oms.GameEngine;

public abstract class h {
    public static class State {
        public int a;
        public int f;
        public int g;
        public int h;
        public int j;
        public int k;
        public int q;
        public int r;
        public int s;
        public int t;
        public float J;
        public boolean H;
        public int[][] F;
        public int[][] B;
        int picture;
        int held;
        int shown;
    }

    public final State i = new State();

    public abstract void a();

    public void a(int x, int y, int z) {
        i.H = true;
        i.g = x << 16;
        i.h = y << 16;
        i.s = x;
        i.t = y;
        i.j = 0;
        i.k = 0;
        i.r = 0;
        a(0, 0);
    }

    public void a(int row, int frame) {
        i.a = row;
        i.picture = frame;
        i.held = 0;
        i.shown = 0;
    }

    public boolean i() {
        return i.shown >= i.B[i.a][7];
    }

    public void j() {
        i.H = false;
    }

    public void a(SpriteCache g) {
        if (!i.H) {
            return;
        }
        a();
        i.g += i.j;
        i.h += i.k;
        i.k += i.B[i.a][4];
        i.s = i.g >> 16;
        i.t = i.h >> 16;
    }

    public void b(SpriteCache g) {
        if (++i.held >= i.B[i.a][6]) {
            i.held = 0;
            i.shown++;
            i.picture = (i.picture + 1) % i.F[i.a].length;
        }
    }

    public void d(SpriteCache g) {
        if (i.H) {
            g.a(i.F[i.a][i.picture], i.s, i.t, i.q, i.J, 0);
        }
    }
}
