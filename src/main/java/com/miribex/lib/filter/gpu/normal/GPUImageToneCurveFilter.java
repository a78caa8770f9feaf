/*
 * Turns curve files into three 256-entry level tables, one per channel, and packs them through
 * setCurves into the one-row bitmap that the tone curve map filter samples. The constructor starts
 * from identity tables, so pictures stay unchanged until a file is read. The dat and map3 readers
 * share readCurveFile, which chooses the format only from fileType, so setFileType has to be
 * called before either of those two setters.
 */
package com.miribex.lib.filter.gpu.normal;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.lib.filter.cpu.util.Curve;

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
 * the composite, then red, green and blue; missing ones keep their channel. The library's tone
 * curve (com.miribex.lib.filter.cpu.util.Curve: a natural cubic spline from (0,0) to (255,255)) runs
 * through the points; the composite applies after the channel curves.</li>
 * <li>dat: 768 bytes: 256 red output levels, then 256 green, then 256 blue, each an unsigned
 * byte, the level for input level i at index i.</li>
 * <li>map3: text of three lines, red, green then blue; each line holds the channel's points as
 * {@code input,output} pairs (levels 0..255) in rising input order, separated by spaces, e.g.
 * {@code 0,0 128,150 255,255}; the curves through them are made as for acv.</li>
 * </ul>
 */
public class GPUImageToneCurveFilter extends GPUImageToneCurveMapFilter {
    /**
     * Read only by readCurveFile, so with this default even setFromMapCurveFileInputStream parses
     * the stream as dat.
     */
    private String fileType = "dat";

    /**
     * One identity array serves all three channels, and setCurves only reads it.
     */
    public GPUImageToneCurveFilter() {
        int[] identity = identity();
        setCurves(identity, identity, identity);
    }

    public void setFromAcvCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        try {
            // The version short is read and ignored, so any version is accepted.
            in.readShort();
            // readShort is signed, so a count of zero or below skips the loop and leaves every
            // channel unchanged.
            int count = in.readShort();
            // The slots follow file order (composite, red, green, blue), and any slot the file
            // does not fill stays identity.
            int[][] curves = {identity(), identity(), identity(), identity()};
            for (int i = 0; i < count; i++) {
                // A negative point count makes the array allocation throw
                // NegativeArraySizeException.
                int points = in.readShort();
                float[] x = new float[points];
                float[] y = new float[points];
                for (int j = 0; j < points; j++) {
                    // Each point is stored output first, then input, which is why y is read before
                    // x.
                    y[j] = in.readShort();
                    x[j] = in.readShort();
                }
                // Curves after the fourth are still read, which keeps the stream position in step,
                // but they are dropped.
                if (i < curves.length) {
                    curves[i] = curve(x, y);
                }
            }
            int[] composite = curves[0];
            int[][] channels = new int[3][256];
            for (int c = 0; c < 3; c++) {
                for (int level = 0; level < 256; level++) {
                    // The channel table is applied first and the composite second. For example, if
                    // red maps 100 to 120 and the composite maps 120 to 140, red input 100 gives
                    // 140.
                    channels[c][level] = composite[curves[c + 1][level]];
                }
            }
            setCurves(channels[0], channels[1], channels[2]);
        } finally {
            // Closing the DataInputStream also closes the caller's stream, and this runs even when
            // a read throws.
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

    /**
     * All tables are built before setCurves runs, so a short file, a parse error or an unknown
     * type leaves the previous curves in place.
     */
    private void readCurveFile(InputStream input) throws IOException {
        int[][] channels = new int[3][];
        try {
            if ("dat".equals(fileType)) {
                byte[] levels = new byte[768];
                // readFully throws EOFException when fewer than 768 bytes remain, and bytes after
                // the 768th are never read.
                new DataInputStream(input).readFully(levels);
                for (int c = 0; c < 3; c++) {
                    channels[c] = new int[256];
                    for (int level = 0; level < 256; level++) {
                        // Masking with 0xff turns the signed byte into 0..255; for example, byte
                        // -1 becomes 255.
                        channels[c][level] = levels[c * 256 + level] & 0xff;
                    }
                }
            } else if ("map3".equals(fileType)) {
                // Only the first three lines are read, and any further lines are ignored.
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, "US-ASCII"));
                for (int c = 0; c < 3; c++) {
                    String line = reader.readLine();
                    if (line == null) {
                        throw new IOException("map3 curve file has fewer than 3 lines");
                    }
                    // Trimming first stops leading spaces from producing an empty first pair. An
                    // empty line still yields one empty pair, and parseInt then throws
                    // NumberFormatException.
                    String[] pairs = line.trim().split("\\s+");
                    float[] x = new float[pairs.length];
                    float[] y = new float[pairs.length];
                    for (int i = 0; i < pairs.length; i++) {
                        // A pair without a comma throws ArrayIndexOutOfBoundsException at pair[1].
                        // Values go through Integer.parseInt, so 12.5 is rejected.
                        String[] pair = pairs[i].split(",");
                        x[i] = Integer.parseInt(pair[0]);
                        y[i] = Integer.parseInt(pair[1]);
                    }
                    // Here x is the input and y the output, the reverse of the order in acv files.
                    channels[c] = curve(x, y);
                }
            } else {
                throw new IOException("unknown curve file type " + fileType);
            }
        } finally {
            // The caller's stream is closed in every case, including an unknown type.
            input.close();
        }
        setCurves(channels[0], channels[1], channels[2]);
    }

    /**
     * Each array needs at least 256 entries, and pixel i carries the output levels for input level
     * i.
     */
    private void setCurves(int[] red, int[] green, int[] blue) {
        int[] pixels = new int[256];
        for (int i = 0; i < 256; i++) {
            // Color.rgb gives the pixel full alpha.
            pixels[i] = Color.rgb(red[i], green[i], blue[i]);
        }
        // A new bitmap is made on every call and handed to setBitmap.
        setBitmap(Bitmap.createBitmap(pixels, 256, 1, Bitmap.Config.ARGB_8888));
    }

    /**
     * Returns a new array on every call, mapping level i to i.
     */
    private static int[] identity() {
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            levels[i] = i;
        }
        return levels;
    }

    /**
     * Output levels 0..255 for each input level along the library's tone curve (a natural cubic
     * spline) through the points, levels 0..255.
     */
    private static int[] curve(float[] x, float[] y) {
        Curve curve = new Curve();
        for (int i = 0; i < x.length; i++) {
            // Points are scaled from 0..255 to 0..1 before they become knots; for example, 128
            // becomes about 0.502.
            curve.addKnot(x[i] / 255f, y[i] / 255f);
        }
        return curve.makeTable();
    }
}
