/*
 * Turns an ARGB picture into a colour halftone. The output starts white with the source alpha.
 * Then, for each of red, green and blue in turn, every pixel is moved onto a grid turned by that
 * ink's angle, and its channel is darkened by the largest dot from its own cell or a neighbouring
 * cell. Dot sizes come from a 256-entry table that radiusFor fills once per call.
 */
package com.miribex.lib.filter.cpu;

/**
 * Colour halftone, as in print: each of the cyan, magenta and yellow inks (the negatives of red,
 * green and blue) is laid as a grid of dots, at its own screen angle, each dot as large as there
 * is ink under it. White paper shows between the dots.
 */
public class ColorHalftoneFilter {

    /** Screen angles of cyan, magenta and yellow, in degrees. */
    private static final double[] ANGLES = {15, 75, 0};
    /** The cell and its four neighbours, whose dots can reach into it. */
    private static final int[][] NEIGHBOURS = {{0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1}};

    /**
     * The cell side is twice this value, so the default gives 4-pixel cells.
     */
    private float dotRadius = 2;

    /** Half the width of the grid cells, each holding one dot per ink. */
    public void setdotRadius(float dotRadius) {
        this.dotRadius = dotRadius;
    }

    public int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        float cell = 2 * dotRadius;
        // the dot radius for each channel level, so that the dot covers as much of its cell as
        // there is ink; grown by up to half a pixel towards full ink, so that full ink leaves no
        // paper at the corners
        float[] radii = new float[256];
        // Example with dotRadius 3, a cell of 6: level 0 is full ink, and radiusFor(1) is about
        // 0.707 cells, so the radius is 4.24 + 0.5 = 4.74 pixels; level 255 is no ink and gets a
        // near-zero radius.
        for (int level = 0; level < 256; level++) {
            float amount = 1 - level / 255f;
            radii[level] = radiusFor(amount) * cell + 0.5f * amount * amount;
        }
        for (int i = 0; i < out.length; i++) {
            // The AND at the end of the pixel loop clears only the bits of the channel being
            // written, so each channel must start at 255 here.
            out[i] = pixels[i] | 0x00ffffff;
        }
        for (int k = 0; k < 3; k++) {
            // Shift 16, 8, 0 means red, green, blue in turn; each channel is read and written at
            // the same bits.
            int shift = 16 - 8 * k;
            double sin = Math.sin(Math.toRadians(ANGLES[k]));
            double cos = Math.cos(Math.toRadians(ANGLES[k]));
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // the pixel on the turned screen, and the middle of its cell
                    double u = x * cos + y * sin;
                    double v = -x * sin + y * cos;
                    double cu = (Math.floor(u / cell) + 0.5) * cell;
                    double cv = (Math.floor(v / cell) + 0.5) * cell;
                    float ink = 0;
                    // Grown dots reach past half a cell into the four side neighbours, so their
                    // ink is checked too.
                    for (int[] n : NEIGHBOURS) {
                        double mu = cu + n[0] * cell;
                        double mv = cv + n[1] * cell;
                        // the dot's middle back on the picture, and the ink there
                        double px = mu * cos - mv * sin;
                        double py = mu * sin + mv * cos;
                        int sx = (int) Math.max(0, Math.min(width - 1, Math.round(px)));
                        int sy = (int) Math.max(0, Math.min(height - 1, Math.round(py)));
                        // The size comes from the source level under the dot's middle, not under
                        // (x, y), so each dot is a round disc of one size.
                        float radius = radii[(pixels[sy * width + sx] >> shift) & 0xff];
                        float d = (float) Math.hypot(x - px, y - py);
                        // soft rim one pixel wide; a dot under a pixel wide is only as dark as it is large
                        float dot = Math.min(1, 2 * radius) * (1 - CellularFilter.smoothStep(radius - 0.5f, radius + 0.5f, d));
                        // Max, not sum: where dots overlap, the pixel gets no darker than the
                        // darkest one.
                        ink = Math.max(ink, dot);
                    }
                    int value = Math.round(255 * (1 - ink));
                    // Keeps every bit outside the channel and turns the channel's 255 into value.
                    out[y * width + x] &= ~(0xff << shift) | value << shift;
                }
            }
        }
        return out;
    }

    /** The radius, in cells, of the dot that covers the share ink of its cell. */
    private static float radiusFor(float ink) {
        double low = 0;
        // sqrt(0.5) is the half-diagonal: a disc that large covers the whole unit cell, area 1.
        double high = Math.sqrt(0.5);
        // Bisection: 20 halvings leave an error under 1e-6 cells; high is returned, so ink 0 gives
        // a near-zero radius.
        for (int i = 0; i < 20; i++) {
            double r = (low + high) / 2;
            // the disc's area, less the parts past the cell's four sides
            double area = Math.PI * r * r;
            if (r > 0.5) {
                // Each side cuts off a segment r²·acos(d/r) − d·√(r²−d²) with d = 0.5; at r =
                // sqrt(0.5) the area comes to exactly 1.
                area -= 4 * (r * r * Math.acos(0.5 / r) - 0.5 * Math.sqrt(r * r - 0.25));
            }
            if (area < ink) {
                low = r;
            } else {
                high = r;
            }
        }
        return (float) high;
    }
}
