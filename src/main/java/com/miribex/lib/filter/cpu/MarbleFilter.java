/*
 * Displacement for TransformFilter driven by 2D gradient noise. The noise at the scaled pixel
 * position sets an angle, and the pixel samples the source xScale and yScale away in that
 * direction. The permutation table is shuffled once with a fixed seed, so the same settings always
 * give the same marbling.
 */
package com.miribex.lib.filter.cpu;

import java.util.Random;

/**
 * Marbling: pixels are pushed along veins of smooth (Perlin) noise. xScale and yScale are how far
 * they move along x and y, and the size of the veins; turbulence is how often the push turns.
 */
public class MarbleFilter extends TransformFilter {

    /**
     * The 256-entry permutation is stored twice, so PERM[xi + 1] + yi + 1, which can reach 511,
     * needs no wrap.
     */
    private static final int[] PERM = new int[512];

    static {
        int[] p = new int[256];
        for (int i = 0; i < 256; i++) {
            p[i] = i;
        }
        Random random = new Random(0);
        // Fisher-Yates shuffle of 0..255.
        for (int i = 255; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = p[i];
            p[i] = p[j];
            p[j] = t;
        }
        for (int i = 0; i < 512; i++) {
            PERM[i] = p[i & 255];
        }
    }

    private float xScale = 4;
    private float yScale = 4;
    private float turbulence = 1;

    public void setXScale(float xScale) {
        this.xScale = xScale;
    }

    public void setYScale(float yScale) {
        this.yScale = yScale;
    }

    public void setTurbulence(float turbulence) {
        this.turbulence = turbulence;
    }

    @Override
    protected void transformInverse(int x, int y, float[] out) {
        // Example with turbulence 1: noise 0.5 gives an angle of π/2, so the pixel samples (x +
        // xScale, y); noise 0 samples (x, y + yScale).
        double angle = Math.PI * turbulence * noise(x / xScale, y / yScale);
        out[0] = (float) (x + xScale * Math.sin(angle));
        out[1] = (float) (y + yScale * Math.cos(angle));
    }

    /** Gradient noise in about -1..1, smooth in x and y. */
    private static float noise(float x, float y) {
        // Finds the lattice cell and the position inside it; & 255 wraps the cell index into the
        // table.
        int fx = (int) Math.floor(x);
        int fy = (int) Math.floor(y);
        float dx = x - fx;
        float dy = y - fy;
        int xi = fx & 255;
        int yi = fy & 255;
        // 6t⁵ − 15t⁴ + 10t³ is 0 at 0, 1 at 1 and flat at both ends, so the blend has no creases
        // at cell borders.
        float u = fade(dx);
        float v = fade(dy);
        // Each corner's hashed gradient is dotted with the offset to that corner, so the noise is
        // 0 at every lattice point.
        float n00 = grad(PERM[PERM[xi] + yi], dx, dy);
        float n10 = grad(PERM[PERM[xi + 1] + yi], dx - 1, dy);
        float n01 = grad(PERM[PERM[xi] + yi + 1], dx, dy - 1);
        float n11 = grad(PERM[PERM[xi + 1] + yi + 1], dx - 1, dy - 1);
        float nx0 = n00 + u * (n10 - n00);
        float nx1 = n01 + u * (n11 - n01);
        return nx0 + v * (nx1 - nx0);
    }

    private static float fade(float t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static float grad(int hash, float x, float y) {
        // Picks one of four diagonal gradients.
        switch (hash & 3) {
            case 0: return x + y;
            case 1: return -x + y;
            case 2: return x - y;
            default: return -x - y;
        }
    }
}
