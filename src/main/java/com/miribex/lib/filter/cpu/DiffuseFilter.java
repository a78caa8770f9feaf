/*
 * Random displacement for TransformFilter: each output pixel samples the source at a random angle
 * and a random distance below scale. TransformFilter then rounds the position and clamps it to the
 * picture.
 */
package com.miribex.lib.filter.cpu;

import java.util.Random;

/**
 * Diffusion: every pixel takes the colour of a random neighbour up to scale pixels away, as if the
 * picture were seen through frosted glass.
 */
public class DiffuseFilter extends TransformFilter {

    private float scale = 4;
    private final Random random = new Random();

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void transformInverse(int x, int y, float[] out) {
        double angle = random.nextDouble() * 2 * Math.PI;
        // Distance is uniform, so near offsets fall more densely than they would under an even
        // spread over the disc; the unseeded Random makes each run differ.
        double distance = random.nextDouble() * scale;
        out[0] = (float) (x + Math.cos(angle) * distance);
        out[1] = (float) (y + Math.sin(angle) * distance);
    }
}
