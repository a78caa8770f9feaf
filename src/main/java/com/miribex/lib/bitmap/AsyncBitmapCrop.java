/*
 * The static asyncBitmapCrop starts the task at once. doInBackground first reads only the
 * picture's bounds, then decodes it subsampled, then scales it so its longer side is exactly size,
 * opening the uri afresh for each decode. The result, or null, reaches onPostExecute on the main
 * thread, which passes it to the listener.
 */
package com.miribex.lib.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.miribex.lib.async.OurAsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture at a file:// or content:// uri off the main thread, scaled so that it fits
 * within size x size with its aspect kept (its longer side becomes size), and hands it to the
 * listener on the main thread; null when the picture can't be read.
 */
public class AsyncBitmapCrop extends OurAsyncTask<Void, Void, Bitmap> {

    public static void asyncBitmapCrop(Context context, Uri uri, int size, OnBitmapCropListener listener) {
        // Only the ContentResolver is kept, not the Context.
        new AsyncBitmapCrop(context.getContentResolver(), uri, size, listener).execute();
    }

    private final ContentResolver resolver;
    private final Uri uri;
    private final int size;
    private final OnBitmapCropListener listener;

    private AsyncBitmapCrop(ContentResolver resolver, Uri uri, int size, OnBitmapCropListener listener) {
        this.resolver = resolver;
        this.uri = uri;
        this.size = size;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            // A stream the decoder can't read leaves the bounds at -1, so a non-image stops here,
            // before the full decode.
            if (longer <= 0) {
                return null;
            }
            // Decode at the largest power-of-two reduction that stays at least size on the longer side.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inSampleSize = 1;
            // E.g. 4000 by 3000 with size 1024: 4000 / 2 = 2000 still reaches 1024 but 4000 / 4 =
            // 1000 doesn't, so inSampleSize is 2 and the decode is about 2000 by 1500.
            while (longer / (opt.inSampleSize * 2) >= size) {
                opt.inSampleSize *= 2;
            }
            Bitmap decoded = decode(opt);
            if (decoded == null) {
                return null;
            }
            // Continuing the example, scale is 1024 / 2000 = 0.512, giving 1024 by 768. A picture
            // already smaller than size is scaled up by the same rule.
            float scale = (float) size / Math.max(decoded.getWidth(), decoded.getHeight());
            int w = Math.max(1, Math.round(decoded.getWidth() * scale));
            int h = Math.max(1, Math.round(decoded.getHeight() * scale));
            if (w == decoded.getWidth() && h == decoded.getHeight()) {
                return decoded;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, w, h, true);
            // createScaledBitmap can return its own input, and that bitmap must not be recycled.
            if (scaled != decoded) {
                decoded.recycle();
            }
            return scaled;
        } catch (IOException e) {
            // A failure to open or close the uri's stream ends here with null.
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options opt) throws IOException {
        InputStream is = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            is.close();
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (listener != null) {
            listener.onBitmapCropFinish(result);
        }
    }

    public interface OnBitmapCropListener {
        void onBitmapCropFinish(Bitmap bmp);
    }
}
