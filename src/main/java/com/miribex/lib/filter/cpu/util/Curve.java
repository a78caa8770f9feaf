/*
 * Holds knots in two parallel arrays sorted by x. addKnot keeps that order, and makeTable solves
 * for the natural spline's second derivatives, then samples the curve at 256 inputs. CurvesFilter
 * turns each table into a channel map.
 */
package com.miribex.lib.filter.cpu.util;

/**
 * A tone curve: knots (input x, output y) in 0..1, joined by a natural cubic spline. It starts as
 * the identity, from (0,0) to (1,1); a knot at the x of another one replaces it.
 */
public class Curve {

    private float[] x = {0, 1};
    private float[] y = {0, 1};

    public void addKnot(float kx, float ky) {
        int i = 0;
        // Finds the first knot not left of kx by more than 0.0001; that is either the insert point
        // or a match.
        while (i < x.length && x[i] < kx - 0.0001f) {
            i++;
        }
        if (i < x.length && Math.abs(x[i] - kx) <= 0.0001f) {
            y[i] = ky;
            return;
        }
        // Inserting at i keeps x sorted, which makeTable's segment search needs.
        float[] nx = new float[x.length + 1];
        float[] ny = new float[y.length + 1];
        System.arraycopy(x, 0, nx, 0, i);
        System.arraycopy(y, 0, ny, 0, i);
        nx[i] = kx;
        ny[i] = ky;
        System.arraycopy(x, i, nx, i + 1, x.length - i);
        System.arraycopy(y, i, ny, i + 1, y.length - i);
        x = nx;
        y = ny;
    }

    /**
     * The curve as a lookup table: entry i is the output (0..255) for input i. Before the first
     * knot and after the last the curve stays flat.
     */
    public int[] makeTable() {
        int n = x.length;
        // second derivatives of the natural spline (zero at both ends)
        float[] d2 = new float[n];
        float[] u = new float[n];
        // Forward sweep of the tridiagonal system; d2 and u stay 0 at both ends, so the ends are
        // natural.
        for (int i = 1; i < n - 1; i++) {
            float sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            float p = sig * d2[i - 1] + 2;
            d2[i] = (sig - 1) / p;
            float slope = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * slope / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        // Back substitution; with only the two default knots the sweep does nothing, d2 stays 0
        // and the table is table[i] = i.
        for (int i = n - 2; i >= 0; i--) {
            d2[i] = d2[i] * d2[i + 1] + u[i];
        }
        int[] table = new int[256];
        // k only grows, because t rises with i, so each segment is found once.
        int k = 0;
        for (int i = 0; i < 256; i++) {
            float t = i / 255f;
            float v;
            if (t <= x[0]) {
                v = y[0];
            } else if (t >= x[n - 1]) {
                v = y[n - 1];
            } else {
                while (t > x[k + 1]) {
                    k++;
                }
                float h = x[k + 1] - x[k];
                float a = (x[k + 1] - t) / h;
                float b = (t - x[k]) / h;
                // Linear blend of the two knots plus the spline term from d2; at t = x[k] it gives
                // exactly y[k].
                v = a * y[k] + b * y[k + 1] + ((a * a * a - a) * d2[k] + (b * b * b - b) * d2[k + 1]) * h * h / 6;
            }
            // Outputs outside 0..1 are clamped to 0..255.
            table[i] = Math.max(0, Math.min(255, Math.round(v * 255)));
        }
        return table;
    }
}
