package com.miribex.lib.filter.cpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GrayscaleFilter {
	 /**
	  * Draws src desaturated onto a new ARGB_8888 bitmap. With recycle true, src is freed and must
	  * not be used afterwards.
	  */
	 public static Bitmap filter(Bitmap src,Boolean recycle){
		 Paint mPaint=new Paint();
		 
		 ColorMatrix mColorMatrix=new ColorMatrix();
         mColorMatrix.setSaturation(0);
         ColorMatrixColorFilter mColorFilter=new ColorMatrixColorFilter(mColorMatrix);
         mPaint.setColorFilter(mColorFilter);
         // Alpha 245 of 255 leaves output pixels about 96% opaque over the transparent
         // destination.
         mPaint.setAlpha(245);   
		
		 Bitmap dst=Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas dstcvs=new Canvas(dst);
		 
		 dstcvs.drawBitmap(src, 0, 0, mPaint);
		 
		 if(recycle)
			 src.recycle();
		 
		 return dst;
	 }
}
