/*
 * A countdown capped at 499. start() clears active and sets the count, tick() lowers it by one and
 * returns false once it is zero, and add() extends it.
 */
package com.sellalor.game.Aliens.entity;

public class SpawnTimer {
    final Settings owner;
    public boolean active;
    public int timer;

    public SpawnTimer(Settings owner) {
        this.owner = owner;
        active = true;
        timer = 0;
    }

    public void start(int seconds) {
        active = false;
        timer = seconds;
        if (timer > 499) {
            timer = 499;
        }
    }

    public boolean tick() {
        if (timer > 0) {
            timer--;
            return true;   // still counting
        }
        return false;
    }

    public void add(int seconds) {
        timer += seconds;
        if (timer > 499) {
            timer = 499;
        }
    }
}
