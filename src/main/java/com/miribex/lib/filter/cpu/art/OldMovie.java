/*
 * Makes an aged film frame from a photo. A gray copy is screened with a spot texture, which
 * lightens specks, and then multiplied with a film texture, which darkens it.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.GrayscaleFilter;
import com.miribex.lib.filter.cpu.MaskFilter;

public class OldMovie {
	public static Bitmap filter(Resources res,Bitmap src,String spots,String film){
		Bitmap dst=GrayscaleFilter.filter(src, false);	
		
		Bitmap iMaskBitmap =BitmapUtil.getImageFromAssetsFile(res,spots);
		// Recycling here frees the gray intermediate and the spot mask, and the caller's src stays
		// usable.
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), true, true);
		
		iMaskBitmap=BitmapUtil.getImageFromAssetsFile(res, film);
		
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), true, true);
		
		return dst;
	}
	
	/**
	 * Uses the default movie spot and old movie asset paths.
	 */
	public static Bitmap filter(Resources res,Bitmap src){
		return filter(res,src,"art/moviespot.jpg","art/oldmovie.jpg");
	}
}
