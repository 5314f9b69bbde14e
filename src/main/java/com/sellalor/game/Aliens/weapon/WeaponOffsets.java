package com.sellalor.game.Aliens.weapon;

public class WeaponOffsets {
    /* where a thrown bomb leaves the player: {x, y} */
    public static final int[] offsets = {20, 40};
}
