/*
 * Precomputes one 256-entry lookup table per channel, either from Curve objects or given directly.
 * filter then replaces each pixel's red, green and blue levels with their table entries.
 */
package com.miribex.lib.filter.cpu;

import com.miribex.lib.filter.cpu.util.Curve;

/**
 * Maps each colour channel through a curve: one curve for all three channels, or one each for
 * red, green and blue. Alpha is kept.
 */
public class CurvesFilter {

    private int[] rTable;
    private int[] gTable;
    private int[] bTable;

    public CurvesFilter() {
        // The default is one identity curve, so a new filter leaves pixels unchanged.
        setCurves(new Curve[]{new Curve()});
    }

    /** From ready 256-entry tables: entry i is the output for input i. */
    public CurvesFilter(int[] r, int[] g, int[] b) {
        // The arrays are kept by reference, not copied; entries must lie in 0..255, or they spill
        // into the neighbouring channel's bits.
        rTable = r;
        gTable = g;
        bTable = b;
    }

    /** One curve for every channel, or three for r, g and b; a null curve leaves its channel as is. */
    public void setCurves(Curve[] curves) {
        if (curves.length == 1) {
            // One table is shared by all three channels.
            rTable = gTable = bTable = table(curves[0]);
        } else {
            // Any length other than 1 uses only indices 0..2.
            rTable = table(curves[0]);
            gTable = table(curves[1]);
            bTable = table(curves[2]);
        }
    }

    private static int[] table(Curve curve) {
        return (curve != null ? curve : new Curve()).makeTable();
    }

    public int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            int p = pixels[i];
            out[i] = (p & 0xff000000) | rTable[(p >> 16) & 0xff] << 16 | gTable[(p >> 8) & 0xff] << 8 | bTable[p & 0xff];
        }
        return out;
    }
}
