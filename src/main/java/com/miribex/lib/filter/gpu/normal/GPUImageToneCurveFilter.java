package com.miribex.lib.filter.gpu.normal;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Tone curves per channel, read from a curve file and drawn through a 256 x 1 lookup texture
 * whose pixel i holds the red, green and blue output levels for input level i. Without a file
 * the curves keep the picture.
 * <p>
 * Curve files (each stream is read to its end and closed):
 * <ul>
 * <li>acv (setFromAcvCurveFileInputStream): big-endian shorts: a version, the curve count, then
 * per curve a point count and its points as (output, input) pairs, levels 0..255. The curves are
 * the composite, then red, green and blue; missing ones keep their channel. A smooth (natural
 * cubic spline) curve runs through the points and stays flat beyond the first and last; the
 * composite applies after the channel curves.</li>
 * <li>dat: 768 bytes: 256 red output levels, then 256 green, then 256 blue, each an unsigned
 * byte, the level for input level i at index i.</li>
 * <li>map3: text of three lines, red, green then blue; each line holds the channel's points as
 * {@code input,output} pairs (levels 0..255) in rising input order, separated by spaces, e.g.
 * {@code 0,0 128,150 255,255}; the curves through them are made as for acv.</li>
 * </ul>
 */
public class GPUImageToneCurveFilter extends GPUImageToneCurveMapFilter {
    private String fileType = "dat";

    public GPUImageToneCurveFilter() {
        int[] identity = identity();
        setCurves(identity, identity, identity);
    }

    public void setFromAcvCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        try {
            in.readShort();
            int count = in.readShort();
            int[][] curves = {identity(), identity(), identity(), identity()};
            for (int i = 0; i < count; i++) {
                int points = in.readShort();
                float[] x = new float[points];
                float[] y = new float[points];
                for (int j = 0; j < points; j++) {
                    y[j] = in.readShort();
                    x[j] = in.readShort();
                }
                if (i < curves.length) {
                    curves[i] = curve(x, y);
                }
            }
            int[] composite = curves[0];
            int[][] channels = new int[3][256];
            for (int c = 0; c < 3; c++) {
                for (int level = 0; level < 256; level++) {
                    channels[c][level] = composite[curves[c + 1][level]];
                }
            }
            setCurves(channels[0], channels[1], channels[2]);
        } finally {
            in.close();
        }
    }

    /** The format ("dat" or "map3") of the file given to setFromDatCurveFileInputStream or setFromMapCurveFileInputStream. */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFromDatCurveFileInputStream(InputStream input) throws IOException {
        readCurveFile(input);
    }

    public void setFromMapCurveFileInputStream(InputStream input) throws IOException {
        readCurveFile(input);
    }

    private void readCurveFile(InputStream input) throws IOException {
        int[][] channels = new int[3][];
        try {
            if ("dat".equals(fileType)) {
                byte[] levels = new byte[768];
                new DataInputStream(input).readFully(levels);
                for (int c = 0; c < 3; c++) {
                    channels[c] = new int[256];
                    for (int level = 0; level < 256; level++) {
                        channels[c][level] = levels[c * 256 + level] & 0xff;
                    }
                }
            } else if ("map3".equals(fileType)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, "US-ASCII"));
                for (int c = 0; c < 3; c++) {
                    String line = reader.readLine();
                    if (line == null) {
                        throw new IOException("map3 curve file has fewer than 3 lines");
                    }
                    String[] pairs = line.trim().split("\\s+");
                    float[] x = new float[pairs.length];
                    float[] y = new float[pairs.length];
                    for (int i = 0; i < pairs.length; i++) {
                        String[] pair = pairs[i].split(",");
                        x[i] = Integer.parseInt(pair[0]);
                        y[i] = Integer.parseInt(pair[1]);
                    }
                    channels[c] = curve(x, y);
                }
            } else {
                throw new IOException("unknown curve file type " + fileType);
            }
        } finally {
            input.close();
        }
        setCurves(channels[0], channels[1], channels[2]);
    }

    private void setCurves(int[] red, int[] green, int[] blue) {
        int[] pixels = new int[256];
        for (int i = 0; i < 256; i++) {
            pixels[i] = Color.rgb(red[i], green[i], blue[i]);
        }
        setBitmap(Bitmap.createBitmap(pixels, 256, 1, Bitmap.Config.ARGB_8888));
    }

    private static int[] identity() {
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            levels[i] = i;
        }
        return levels;
    }

    /**
     * Output levels 0..255 for each input level along the natural cubic spline through the points
     * (x rising), flat beyond the first and last point.
     */
    private static int[] curve(float[] x, float[] y) {
        int n = x.length;
        if (n == 0) {
            return identity();
        }
        // Second derivatives at the points, zero at both ends, by the tridiagonal (Thomas) solve.
        double[] second = new double[n];
        double[] diagonal = new double[n];
        double[] rhs = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double below = (x[i] - x[i - 1]) / 6.0;
            diagonal[i] = (x[i + 1] - x[i - 1]) / 3.0;
            rhs[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            if (i > 1) {
                double factor = below / diagonal[i - 1];
                diagonal[i] -= factor * (x[i] - x[i - 1]) / 6.0;
                rhs[i] -= factor * rhs[i - 1];
            }
        }
        for (int i = n - 2; i >= 1; i--) {
            second[i] = (rhs[i] - (x[i + 1] - x[i]) / 6.0 * second[i + 1]) / diagonal[i];
        }
        int[] levels = new int[256];
        int k = 0;
        for (int level = 0; level < 256; level++) {
            double value;
            if (level <= x[0]) {
                value = y[0];
            } else if (level >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (x[k + 1] < level) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - level) / h;
                double b = (level - x[k]) / h;
                value = a * y[k] + b * y[k + 1]
                        + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6.0;
            }
            levels[level] = (int) Math.max(0, Math.min(255, Math.round(value)));
        }
        return levels;
    }
}
