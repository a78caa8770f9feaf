/*
 * Ages a photo while keeping its color. A spot texture is screened over the image, and then a
 * paper texture is multiplied over the result.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.MaskFilter;

public class OldPhoto {
	public static Bitmap filter(Resources res,Bitmap src,String spots,String paper){
		Bitmap iMaskBitmap =BitmapUtil.getImageFromAssetsFile(res,spots);
		
		// The first pass keeps src because the caller owns it, and only the loaded spot mask is
		// recycled.
		Bitmap dst=MaskFilter.filter(src, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), false, true);
		
		iMaskBitmap=BitmapUtil.getImageFromAssetsFile(res, paper);
		
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), true, true);
		
		return dst;
	}
	
	/**
	 * Uses the default spot and aged paper asset paths.
	 */
	public static Bitmap filter(Resources res,Bitmap src){
		return filter(res,src,"art/spot.jpg","art/oldpaper2.jpg");
	}
}
