/*
 * A single static lookup that asks the media store for a uri's data column and returns its text.
 */
package com.miribex.lib.bitmap;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media store lookups.
 */
public class BitmapDbUtil {

    /**
     * The file path the media store gives for a content uri; null when it has none.
     */
    public static String imagePathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read; a null cursor or an empty result gives null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column < 0 ? null : cursor.getString(column);
        } catch (RuntimeException e) {
            // Runtime failures of the query, such as a uri the provider rejects, also give null,
            // and finally still closes any cursor.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
