/*
 * Base for filters that move pixels: filter asks the subclass for each output pixel's source
 * position and copies that single pixel, so colours are never blended.
 */
package com.miribex.lib.filter.cpu;

/**
 * A filter that moves pixels: each output pixel takes the colour of the source pixel that
 * transformInverse names (the nearest one, clamped to the picture).
 */
abstract class TransformFilter {

    /** Puts into out the source position (x, y) of the output pixel (x, y). */
    protected abstract void transformInverse(int x, int y, float[] out);

    public int[] filter(int[] pixels, int width, int height) {
        int[] dst = new int[width * height];
        // One buffer is reused for every call to transformInverse.
        float[] out = new float[2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                transformInverse(x, y, out);
                // Rounded, then clamped: (-3.2, 5.6) reads pixel (0, 6), so positions outside the
                // picture repeat its edge.
                int sx = Math.max(0, Math.min(width - 1, Math.round(out[0])));
                int sy = Math.max(0, Math.min(height - 1, Math.round(out[1])));
                dst[y * width + x] = pixels[sy * width + sx];
            }
        }
        return dst;
    }
}
