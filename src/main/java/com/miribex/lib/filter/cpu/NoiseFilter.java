/*
 * Makes one pass over the pixels. Each pixel is picked with probability density/100, then gets
 * independent Gaussian noise added to red, green and blue, clamped to 0..255, with alpha
 * unchanged.
 */
package com.miribex.lib.filter.cpu;

import java.util.Random;

/**
 * Film grain: random (Gaussian) noise added to each channel of a share of the pixels. amount is
 * the spread of the noise in channel levels, density the percentage (0..100) of pixels it touches.
 */
public class NoiseFilter {

    private int amount = 25;
    private float density = 100;
    private final Random random = new Random();

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            int p = pixels[i];
            // A density of 0 or less touches no pixel; 100 or more touches all of them.
            if (random.nextFloat() * 100 < density) {
                int q = p & 0xff000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    // nextGaussian has spread 1, so amount is the spread in levels; example: level
                    // 250 with a draw of 0.5 and amount 40 gives 270, clamped to 255.
                    int v = ((p >> shift) & 0xff) + (int) Math.round(random.nextGaussian() * amount);
                    q |= Math.max(0, Math.min(255, v)) << shift;
                }
                p = q;
            }
            out[i] = p;
        }
        return out;
    }
}
