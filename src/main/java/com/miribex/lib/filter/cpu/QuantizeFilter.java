/*
 * Works in two stages. palette builds up to numColors colours by median cut over every pixel's
 * RGB. filter then walks the rows, adds any error carried from earlier pixels, takes the nearest
 * palette colour and, when dithering, spreads the difference forward. Error is kept in sixteenths
 * in two row buffers that are swapped after each row.
 */
package com.miribex.lib.filter.cpu;

import java.util.Arrays;

/**
 * Posterize to a palette: the numColors colours that best stand for the picture (median cut), each
 * pixel taking the nearest one. With dither the rounding error is spread to the neighbours
 * (Floyd-Steinberg), row after row, every other row right to left when serpentine.
 */
public class QuantizeFilter {

    private int numColors = 256;
    private boolean dither;
    private boolean serpentine = true;

    public void setNumColors(int numColors) {
        this.numColors = numColors;
    }

    public void setDither(boolean dither) {
        this.dither = dither;
    }

    public void setSerpentine(boolean serpentine) {
        this.serpentine = serpentine;
    }

    public int[] filter(int[] pixels, int width, int height) {
        // The palette is rebuilt from this picture on every call.
        int[] palette = palette(pixels);
        int[] out = new int[width * height];
        // the error still to spread, per channel, on this row and the next (one spare at each side)
        int[][] err = new int[3][width + 2];
        int[][] next = new int[3][width + 2];
        for (int y = 0; y < height; y++) {
            // step points the way the row is walked, so error always goes ahead of the current
            // pixel.
            boolean reverse = serpentine && (y & 1) == 1;
            int step = reverse ? -1 : 1;
            for (int n = 0; n < width; n++) {
                int x = reverse ? width - 1 - n : n;
                int p = pixels[y * width + x];
                int[] c = new int[3];
                for (int k = 0; k < 3; k++) {
                    int v = (p >> (16 - 8 * k)) & 0xff;
                    // Error is stored times 16, since the weights 7 + 3 + 5 + 1 sum to 16; the
                    // division truncates toward zero, and clamping keeps c a valid level.
                    c[k] = Math.max(0, Math.min(255, v + (dither ? err[k][x + 1] / 16 : 0)));
                }
                int q = nearest(palette, c);
                out[y * width + x] = (p & 0xff000000) | q;
                if (dither) {
                    for (int k = 0; k < 3; k++) {
                        // The error is measured against the clamped level, not the source level.
                        int e = c[k] - ((q >> (16 - 8 * k)) & 0xff);
                        // Example: e = 32 puts 224 ahead (14 levels once divided), 96
                        // below-behind, 160 below and 32 below-ahead.
                        err[k][x + 1 + step] += e * 7;
                        next[k][x + 1 - step] += e * 3;
                        next[k][x + 1] += e * 5;
                        next[k][x + 1 + step] += e;
                    }
                }
            }
            // The next row becomes current; the old current row is fully used, so it is cleared to
            // take the row after.
            int[][] t = err;
            err = next;
            next = t;
            for (int[] row : next) {
                Arrays.fill(row, 0);
            }
        }
        return out;
    }

    private static int nearest(int[] palette, int[] c) {
        // Squared RGB distance; on ties the earlier palette entry is kept.
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int color : palette) {
            int dr = ((color >> 16) & 0xff) - c[0];
            int dg = ((color >> 8) & 0xff) - c[1];
            int db = (color & 0xff) - c[2];
            int d = dr * dr + dg * dg + db * db;
            if (d < bestDistance) {
                bestDistance = d;
                best = color;
            }
        }
        return best;
    }

    /**
     * Median cut: the colours start in one box; the box with the widest channel range is split at
     * the median of that channel until there are numColors boxes. Each box gives its mean colour.
     */
    private int[] palette(int[] pixels) {
        // Alpha is dropped so that it neither splits boxes nor enters the means.
        int[] colors = new int[pixels.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = pixels[i] & 0xffffff;
        }
        // boxes as ranges [start, end) of colors
        int[] starts = new int[numColors];
        int[] ends = new int[numColors];
        ends[0] = colors.length;
        int boxes = 1;
        while (boxes < numColors) {
            int widest = -1;
            int widestShift = 0;
            int widestRange = 0;
            // Every box and channel is scanned each round; the strict > keeps the first on ties
            // and never picks a box of one level, nor an empty box, where min stays 255 and max 0.
            for (int b = 0; b < boxes; b++) {
                for (int shift = 0; shift < 24; shift += 8) {
                    int min = 255;
                    int max = 0;
                    for (int i = starts[b]; i < ends[b]; i++) {
                        int v = (colors[i] >> shift) & 0xff;
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                    if (max - min > widestRange) {
                        widestRange = max - min;
                        widest = b;
                        widestShift = shift;
                    }
                }
            }
            // No box has two distinct levels left, so the palette ends with fewer than numColors
            // colours.
            if (widest < 0) {
                break;
            }
            int start = starts[widest];
            int end = ends[widest];
            // sort the box by the channel: it goes on top, its top bit flipped so signed order holds
            for (int i = start; i < end; i++) {
                // v ^ 0x80 in the top byte makes the int's sign order match v: v = 200 gives 72,
                // which is positive, and v = 10 gives 138, which makes the int negative.
                colors[i] |= (((colors[i] >> widestShift) & 0xff) ^ 0x80) << 24;
            }
            Arrays.sort(colors, start, end);
            for (int i = start; i < end; i++) {
                colors[i] &= 0xffffff;
            }
            int median = (start + end) / 2;
            int v = colors[median] >> widestShift & 0xff;
            // all of one value stay on the same side
            while (median > start && (colors[median - 1] >> widestShift & 0xff) == v) {
                median--;
            }
            // If the whole lower half shares v, the cut moves past that run instead; the box has
            // at least two levels, so the run ends before end and both halves are non-empty.
            if (median == start) {
                while (median < end && (colors[median] >> widestShift & 0xff) == v) {
                    median++;
                }
            }
            // The split box keeps the lower part; the upper part becomes the new box at index
            // boxes.
            ends[widest] = median;
            starts[boxes] = median;
            ends[boxes] = end;
            boxes++;
        }
        int[] palette = new int[boxes];
        for (int b = 0; b < boxes; b++) {
            long r = 0;
            long g = 0;
            long bl = 0;
            for (int i = starts[b]; i < ends[b]; i++) {
                r += (colors[i] >> 16) & 0xff;
                g += (colors[i] >> 8) & 0xff;
                bl += colors[i] & 0xff;
            }
            // Guards an empty box, which only an empty picture leaves; such a box's colour is
            // black.
            int n = Math.max(1, ends[b] - starts[b]);
            // Channel means, truncated.
            palette[b] = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (bl / n);
        }
        return palette;
    }
}
