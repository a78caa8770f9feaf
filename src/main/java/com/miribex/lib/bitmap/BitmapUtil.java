/*
 * Static helpers with no state. Asset decoding reports failure as null, resource decoding lets a
 * missing resource id throw, and recycling accepts null or already recycled bitmaps.
 */
package com.miribex.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading from the assets and resources, and recycling.
 */
public class BitmapUtil {

    /**
     * Decodes an asset, e.g. "art/paper.jpg"; null when the asset is missing or not an image.
     */
    public static Bitmap getImageFromAssetsFile(Resources res, String path) {
        try {
            InputStream is = res.getAssets().open(path);
            try {
                // The decoder returns null for data it can't read, and the stream is closed in
                // every case. An IOException from open or close also gives null.
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes a drawable resource from its raw stream, at 4 bytes per pixel and without density
     * scaling.
     */
    public static Bitmap readDrawableWithStream(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                // A failure to close is ignored, so the decoded bitmap is still returned.
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Recycles the bitmap unless it is null or already recycled; with gc, also asks the VM to
     * collect the memory now.
     */
    public static void ourBitmapRecycle(Bitmap bitmap, boolean gc) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (gc) {
            // Runs whenever gc is true, even when the bitmap was null or already recycled.
            System.gc();
        }
    }
}
