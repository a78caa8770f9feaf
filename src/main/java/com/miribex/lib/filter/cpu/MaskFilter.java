/*
 * Blends a mask bitmap, stretched to the source size, over a mutable copy of the source using the
 * given Porter-Duff mode, and can recycle either input afterwards.
 */
package com.miribex.lib.filter.cpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;

public class MaskFilter {
    public static Bitmap filter(  Bitmap src, Bitmap mask,PorterDuffXfermode mode,Boolean srcRecycle,Boolean maskRecycle){
        // The copy must be mutable for the Canvas to draw on it, and src itself is never drawn on.
        Bitmap dst=src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cvs=new Canvas(dst);

        Matrix matrix=new Matrix();
        // For example, a 500x250 mask over a 1000x1000 copy gives scaleX 2 and scaleY 4, so the
        // mask covers the whole image.
        float scaleX=(float)dst.getWidth()/mask.getWidth();
        float scaleY=(float)dst.getHeight()/mask.getHeight();

        matrix.postScale(scaleX, scaleY);

        Paint paint=new Paint();
        paint.setXfermode(mode);

        cvs.drawBitmap(mask, matrix ,paint);
        if(srcRecycle)
            src.recycle();
        if(maskRecycle)
            mask.recycle();

        return dst;
    }
}
