/*
 * Draws a bitmap into a new ARGB_8888 bitmap through a zero-saturation color matrix, which gives a
 * gray copy of the same size.
 */
package com.miribex.lib.filter.cpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GrayscaleFilter {
	 public static Bitmap filter(Bitmap src,Boolean recycle){
		 Paint paint=new Paint();
		 
		 ColorMatrix colorMatrix=new ColorMatrix();
         colorMatrix.setSaturation(0);
         paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
         // Alpha 245 of 255 draws the gray image at about 96% opacity over the new transparent
         // bitmap, so the output is slightly translucent.
         paint.setAlpha(245);   
		
		 Bitmap dst=Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas dstcvs=new Canvas(dst);
		 
		 dstcvs.drawBitmap(src, 0, 0, paint);
		 
		 // When true, src can't be used afterwards. Callers that still need their input pass
		 // false.
		 if(recycle)
			 src.recycle();
		 
		 return dst;
	 }
}
