/*
 * Saves a bitmap as a PNG in the cache through a one-shot background task. asyncPutPng builds the
 * task and starts it. doInBackground writes the bitmap to the path that BitmapIoCache.getFile
 * gives for the key and may then recycle it. onPostExecute passes the result to the listener.
 */
package com.miribex.lib.io;

import android.graphics.Bitmap;

import com.miribex.lib.async.OurAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as the PNG that BitmapIoCache reads under the key, off the main thread, and
 * reports on the main thread whether the write succeeded.
 */
public class AsyncPutPng extends OurAsyncTask<Void, Void, Boolean> {

    public static void asyncPutPng(String key, Bitmap bitmap, boolean recycle, OnPutPngListener listener) {
        new AsyncPutPng(key, bitmap, recycle, listener).execute();
    }

    private final String key;
    private final Bitmap bitmap;
    private final boolean recycle;
    private final OnPutPngListener listener;

    private AsyncPutPng(String key, Bitmap bitmap, boolean recycle, OnPutPngListener listener) {
        this.key = key;
        this.bitmap = bitmap;
        this.recycle = recycle;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A null or recycled bitmap reports false and leaves any existing file alone.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        boolean ok;
        try {
            FileOutputStream out = new FileOutputStream(BitmapIoCache.getFile(key));
            try {
                // PNG is lossless, so the quality value has no effect; compress returns false when
                // it cannot write.
                ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            ok = false;
        }
        // Recycling happens whether or not the write succeeded, so a caller that passes true must
        // not touch the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return ok;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onPutPngProcessFinish(result);
        }
    }

    public interface OnPutPngListener {
        void onPutPngProcessFinish(Boolean result);
    }
}
