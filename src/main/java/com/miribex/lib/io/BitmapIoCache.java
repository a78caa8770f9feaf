/*
 * Maps each key to one PNG file in the temp directory and reads or deletes that file. getFile is
 * package-private and shared with AsyncPutPng, so writer and reader agree on the path.
 */
package com.miribex.lib.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures handed between screens: one PNG file per key in the app's cache directory
 * (java.io.tmpdir). AsyncPutPng writes them.
 */
public class BitmapIoCache {

    static File getFile(String key) {
        // The key is used as the file name unchanged, so "abc" becomes abc.png, and writing the
        // same key replaces the file.
        return new File(System.getProperty("java.io.tmpdir"), key + ".png");
    }

    /**
     * Returns null when nothing is stored under the key or the file can't be read.
     */
    public static Bitmap getBitmap(String key) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A mutable bitmap lets callers draw onto the decoded picture.
        opt.inMutable = true;
        try {
            InputStream is = new FileInputStream(getFile(key));
            try {
                // Data that cannot be decoded also yields null.
                return BitmapFactory.decodeStream(is, null, opt);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static void remove(String key) {
        // The result of delete is ignored, so a missing file is not an error.
        getFile(key).delete();
    }
}
