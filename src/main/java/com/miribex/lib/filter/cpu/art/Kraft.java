/*
 * Gives a color photo a kraft-paper look. A blot texture is screened over the image, and then a
 * kraft texture is multiplied over the result.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.MaskFilter;

/**
 * kraft filter
 */
public class Kraft {
	public static Bitmap filter(Resources res,Bitmap src,String blot,String kraft){
		Bitmap iMaskBitmap =BitmapUtil.getImageFromAssetsFile(res,blot);
		
		// srcRecycle is false on this first pass because src belongs to the caller. The second
		// pass recycles this intermediate instead.
		Bitmap dst=MaskFilter.filter(src, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), false, true);
		
		iMaskBitmap=BitmapUtil.getImageFromAssetsFile(res, kraft);
		
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), true, true);
		
		return dst;
	}
	
	/**
	 * Uses the default blot and kraft asset paths.
	 */
	public static Bitmap filter(Resources res,Bitmap src){
		return filter(res,src,"art/blot.jpg","art/kraft.jpg");
	}
}
