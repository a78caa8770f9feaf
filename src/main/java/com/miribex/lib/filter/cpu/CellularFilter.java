/*
 * For each output pixel, filter searches the nearby cells for their points and keeps the nearest
 * and second nearest distances. It samples the source at the nearest point and lets the subclass's
 * cellColor turn that colour and both distances into the pixel. Point positions come from hash, so
 * they are the same on every call. smoothStep and mix are helpers for cellColor implementations.
 */
package com.miribex.lib.filter.cpu;

import android.graphics.Color;

/**
 * A filter built on cells: one point per cell of a grid of scale pixels, each point taking the
 * source colour under it; cellColor decides each pixel's colour from the point nearest to it (at
 * distance f1, in cells) and the second nearest (f2).
 */
abstract class CellularFilter {

    /**
     * The side of a cell in pixels; at 16, pixel x = 40 lies in cell 2.
     */
    protected float scale = 16;
    /** How far (0..1) the points stray from the middle of their cells. */
    protected float randomness = 0;
    /** 0: points anywhere in their cells; 1: a square grid; more: odd rows shifted half a cell. */
    protected int gridType = 2;
    protected int edgeColor = Color.BLACK;

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
    }

    protected abstract int cellColor(int color, float f1, float f2);

    public int[] filter(int[] pixels, int width, int height) {
        int[] dst = new int[width * height];
        float jitter = gridType == 0 ? 1 : randomness;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float gx = x / scale;
                float gy = y / scale;
                int cx = (int) Math.floor(gx);
                int cy = (int) Math.floor(gy);
                float f1 = Float.MAX_VALUE;
                float f2 = Float.MAX_VALUE;
                float px1 = 0;
                float py1 = 0;
                // Searches a 5 by 5 block of cells around the pixel's cell, wide enough to find
                // points pushed out of their cells by jitter and the row shift.
                for (int iy = cy - 2; iy <= cy + 2; iy++) {
                    // (iy & 1) is 1 for every odd row, negative ones included, since -1 & 1 is 1.
                    float shift = gridType > 1 && (iy & 1) == 1 ? 0.5f : 0;
                    for (int ix = cx - 2; ix <= cx + 2; ix++) {
                        float px = ix + shift + 0.5f + jitter * (hash(ix, iy, 1) - 0.5f);
                        float py = iy + 0.5f + jitter * (hash(ix, iy, 2) - 0.5f);
                        float d = (float) Math.hypot(px - gx, py - gy);
                        if (d < f1) {
                            f2 = f1;
                            f1 = d;
                            px1 = px;
                            py1 = py;
                        } else if (d < f2) {
                            f2 = d;
                        }
                    }
                }
                // The colour is sampled at the nearest point, clamped into the image. E.g. with
                // scale 16 and randomness 0, pixel (40, 10) has its point at (2.5, 0.5), f1 is
                // 0.125, and the colour comes from pixel (40, 8).
                int sx = Math.max(0, Math.min(width - 1, (int) (px1 * scale)));
                int sy = Math.max(0, Math.min(height - 1, (int) (py1 * scale)));
                dst[y * width + x] = cellColor(pixels[sy * width + sx], f1, f2);
            }
        }
        return dst;
    }

    /** A fixed pseudo-random number in 0..1 for a cell. */
    private static float hash(int x, int y, int k) {
        // Int overflow wraps, as Java defines. k = 1 and k = 2 give separate x and y offsets for
        // the same cell.
        int h = x * 374761393 + y * 668265263 + k * 1274126177;
        h = (h ^ (h >>> 13)) * 1274126177;
        h ^= h >>> 16;
        return (h & 0xffffff) / 16777216f;
    }

    /** 0 below a, 1 above b, smooth in between. */
    static float smoothStep(float a, float b, float v) {
        // When a equals b the division is never reached, since every v is then at or below a, or
        // at or above b.
        if (v <= a) {
            return 0;
        }
        if (v >= b) {
            return 1;
        }
        float t = (v - a) / (b - a);
        // E.g. a = 0, b = 1, v = 0.25: t = 0.25, and the result is 0.15625.
        return t * t * (3 - 2 * t);
    }

    /** from where t is 0, to where t is 1. */
    static int mix(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            // Each 8-bit channel, alpha included, is blended and rounded. Opaque black to opaque
            // white at t = 0.5 gives 0xFF808080.
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }
}
