/*
 * Builds a pencil sketch. Gray levels and their negatives are computed, and the negative is
 * box-blurred along rows, then columns. A colour dodge of gray by the blurred negative gives the
 * stroke image. This is then combined through MaskFilter with pencil and paper textures loaded
 * from assets.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.MaskFilter;

/**
 * Sketch filter --pencil
 */
public class Sketch {

    /**
     * A window of 9 pixels; the two passes together average a 9 x 9 box.
     */
    private static final int BLUR_RADIUS = 4;

    /**
     * The pencil drawing of src: its gray image colour-dodged by its blurred negative, so flat
     * areas turn white and only the edges stay, as strokes. Then, as in ClassicSketch, pencil with
     * SCREEN and paper with MULTIPLY. src is left intact.
     */
    public static Bitmap filter(Resources res, Bitmap src, String paper, String pencil) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        int[] negative = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The weights 77 + 151 + 28 sum to 256, so >> 8 keeps white at 255.
            gray[i] = (((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 151 + (p & 0xff) * 28) >> 8;
            negative[i] = 255 - gray[i];
        }
        negative = blur(negative, w, h, true);
        negative = blur(negative, w, h, false);
        for (int i = 0; i < pixels.length; i++) {
            // Where the blurred negative equals 255 - gray, as in flat areas, the result is 255;
            // near an edge, gray 100 with a blurred 120 gives 25500 / 135 = 188. 255 is tested
            // first so there is no division by zero.
            int v = negative[i] >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - negative[i]));
            // The same level goes to red, green and blue; the source alpha is kept.
            pixels[i] = (pixels[i] & 0xff000000) | v * 0x010101;
        }
        Bitmap dst = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);

        Bitmap iMaskBitmap = BitmapUtil.getImageFromAssetsFile(res, pencil);
        dst = MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), true, true);

        iMaskBitmap = BitmapUtil.getImageFromAssetsFile(res, paper);
        dst = MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), true, true);

        return dst;
    }

    public static Bitmap filter(Resources res, Bitmap src) {
        // Uses the default paper and pencil asset paths.
        return filter(res, src, "art/paper.jpg", "art/pencil.jpg");
    }

    /** Box blur along rows (or columns), the edge pixels repeated beyond the picture. */
    private static int[] blur(int[] in, int w, int h, boolean rows) {
        int[] out = new int[in.length];
        int lines = rows ? h : w;
        int length = rows ? w : h;
        int step = rows ? 1 : w;
        for (int l = 0; l < lines; l++) {
            int base = rows ? l * w : l;
            // The first window, with positions before 0 clamped: for pixel 0 the sum is in[0] five
            // times plus in[1..4].
            int sum = 0;
            for (int i = -BLUR_RADIUS; i <= BLUR_RADIUS; i++) {
                sum += in[base + Math.max(0, Math.min(length - 1, i)) * step];
            }
            for (int i = 0; i < length; i++) {
                // The window slides: the pixel entering at i + R + 1 is added and the one leaving
                // at i - R is dropped, both clamped to the line.
                out[base + i * step] = sum / (2 * BLUR_RADIUS + 1);
                sum += in[base + Math.min(length - 1, i + BLUR_RADIUS + 1) * step];
                sum -= in[base + Math.max(0, i - BLUR_RADIUS) * step];
            }
        }
        return out;
    }
}
