/*
 * Stores a bitmap as a new JPEG in the device's shared image collection through the content
 * resolver, then builds a send intent that points at the stored image's uri. toInstagram aims that
 * intent at the Instagram package and waits for a result, while toOtherApp wraps it in a chooser
 * with a subject and text. Both senders get their intent from sendIntent and start nothing when it
 * returns null. The read-permission flag on the intent lets the receiving app open the uri.
 */
package com.miribex.lib.share;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Hands a picture to other apps with a send intent. The picture goes into the device's image
 * store first, so the receiving app can read it through a content uri.
 */
public class ShareOtherApp {

    static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * Looks up the package's info; NameNotFoundException means no package of that name is
     * installed.
     */
    public static boolean isInstagramInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(INSTAGRAM_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the picture to Instagram; requestCode is the code the activity hears its answer under.
     */
    public static void toInstagram(Activity activity, Bitmap bitmap, int requestCode) {
        // Null means the picture could not be stored, and then no activity is started.
        Intent intent = sendIntent(activity, bitmap);
        if (intent != null) {
            intent.setPackage(INSTAGRAM_PACKAGE);
            // The intent is tied to the Instagram package, so callers can check isInstagramInstall
            // before calling this.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Lets the user choose among the apps that take a picture (only packageName's when it is not
     * null); title heads the chooser and is the subject, text goes with the picture.
     */
    public static void toOtherApp(Activity activity, String packageName, String title, String text, Bitmap bitmap) {
        Intent intent = sendIntent(activity, bitmap);
        if (intent != null) {
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // With packageName set, the chooser offers only that package's activities that accept
            // an image/jpeg send.
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    /** A send intent with the picture stored as a new JPEG image, or null when it can't be stored. */
    private static Intent sendIntent(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each share its own display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null when the image store will not take the row, and the method then
        // gives up.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            try {
                // Quality 100 is the highest JPEG quality, and compress returns false when it
                // fails to write. Turning that false into an IOException sends a failed write
                // through the same cleanup as a stream error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("not written");
                }
            } finally {
                // The finally block closes the stream whether or not the write succeeded.
                out.close();
            }
        } catch (IOException e) {
            // Deletes the row that was already inserted, so a failed write leaves no empty image
            // behind.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app would not be allowed to open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
