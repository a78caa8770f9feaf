/*
 * Writes a bitmap to a new JPEG in a subfolder of the public Pictures directory on a background
 * task, then registers the file with the media scanner and informs the listener. executeAsyncTask
 * creates and starts the task. doInBackground returns the written File or null, and onPostExecute
 * uses that to decide whether to scan and whether to call onSaveFinish or onSaveFail. The bitmap
 * is never recycled here, so the caller keeps ownership of it.
 */
package com.miribex.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.miribex.lib.async.OurAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a new JPEG file in the device's pictures folder, under the given folder, off
 * the main thread, then has the media scanner add it to the gallery. The listener hears on the
 * main thread whether the file was written.
 */
public class AsyncCameraRollSave extends OurAsyncTask<Void, Void, File> {

    public static void executeAsyncTask(Activity activity, String folder, Bitmap bitmap, OnCameraRollSaveEventListener listener) {
        new AsyncCameraRollSave(activity, folder, bitmap, listener).execute();
    }

    private final Activity activity;
    private final String folder;
    private final Bitmap bitmap;
    private final OnCameraRollSaveEventListener listener;

    private AsyncCameraRollSave(Activity activity, String folder, Bitmap bitmap, OnCameraRollSaveEventListener listener) {
        this.activity = activity;
        this.folder = folder;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected File doInBackground(Void... params) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // Fails early for a null or recycled bitmap, or for a folder that neither exists nor can
        // be created.
        if (bitmap == null || bitmap.isRecycled() || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        // A new name each time, so an earlier save is never overwritten.
        long stamp = System.currentTimeMillis();
        File file = new File(dir, stamp + ".jpg");
        // If 1000.jpg exists, 1001.jpg is tried next, and so on.
        while (file.exists()) {
            file = new File(dir, ++stamp + ".jpg");
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // When compress returns false, control falls through to the cleanup below.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return file;
                }
            } finally {
                // The stream is closed before returning in both cases.
                out.close();
            }
        } catch (IOException e) {
            // reported as a failure below
        }
        // Reached only on failure; removes the partial or empty file.
        file.delete();
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            // The activity serves as the Context; the scan runs asynchronously with no completion
            // callback.
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        }
        if (listener != null) {
            if (file != null) {
                listener.onSaveFinish();
            } else {
                listener.onSaveFail();
            }
        }
    }

    public interface OnCameraRollSaveEventListener {
        void onSaveFinish();

        void onSaveFail();
    }
}
