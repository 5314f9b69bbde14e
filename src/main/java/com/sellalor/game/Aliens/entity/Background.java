package com.sellalor.game.Aliens.entity;

/**
 * One scrolling background layer: its picture and how fast it follows the scroll.
 */
public class Background {
    public final int image;
    public final float parallax;

    public Background(int image, float parallax) {
        this.image = image;
        this.parallax = parallax;
    }
}
