/*
 * Reads tone curves from a binary asset of big-endian 16-bit values. The layout is a skipped
 * header value, a curve count, then for each curve a point count followed by (y, x) pairs. Kept
 * points become scaled knots on Curve objects. The curves that got a knot are returned as either
 * three curves or one.
 */
package com.miribex.lib.filter.cpu.util;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class CurveFile {

    /**
     * Returns null if opening or reading the asset throws an IOException.
     */
    public static Curve[] getFromAsset(Resources res, String fileName) {
        try {
            InputStream in = res.getAssets().open(fileName);
            // skip the leading header field
            readShort(in);
            short totalCurves = readShort(in);
            Curve[] curves = new Curve[totalCurves];
            Boolean[] usedCurves = new Boolean[totalCurves];
            // maps 0..255 to 0..1
            float pointRate = 0.003921569F;

            for (int i = 0; i < curves.length; ++i) {
                short pointCount = readShort(in);
                Curve curve = new Curve();
                curves[i] = curve;
                usedCurves[i] = false;

                for (int j = 0; j < pointCount; ++j) {
                    // Each pair is stored y first, then x.
                    short y = readShort(in);
                    short x = readShort(in);
                    // the identity end points (0,0) and (255,255) are skipped
                    if (x != y || x != 0 && y != 255) {
                        usedCurves[i] = true;
                        curve.addKnot(x * pointRate, y * pointRate);
                    }
                }
            }

            in.close();
            int usedCount = curves.length;

            for (int i = 0; i < curves.length; ++i) {
                if (!usedCurves[i]) {
                    --usedCount;
                }
            }

            // Any count other than three collapses to one. For example, four used curves yield
            // only the first used curve, while exactly three used curves are all kept.
            if (usedCount != 3) {
                usedCount = 1;
            }

            Curve[] result = new Curve[usedCount];
            int index = 0;

            for (int i = 0; i < curves.length; ++i) {
                Curve curve = curves[i];
                // Used curves are copied in file order until the result is full. If no curve was
                // used, the single slot stays null.
                if (usedCurves[i] && index < usedCount) {
                    result[index] = curve;
                    ++index;
                }
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static short readShort(InputStream in) throws IOException {
        // Java evaluates the operands left to right, so the first byte read becomes the high byte.
        return (short)(in.read() << 8 | in.read());
    }
}
