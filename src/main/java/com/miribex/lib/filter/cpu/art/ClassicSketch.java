/*
 * Turns a photo into a pencil sketch. A gray copy is screened with a pencil texture asset and then
 * multiplied with a paper texture asset.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.GrayscaleFilter;
import com.miribex.lib.filter.cpu.MaskFilter;

public class ClassicSketch {
	public static Bitmap filter(Resources res,Bitmap src,String paper,String pencil){
		Bitmap dst=GrayscaleFilter.filter(src, false);	
		
		Bitmap iMaskBitmap =BitmapUtil.getImageFromAssetsFile(res,pencil);
		// Recycling dst here frees only the gray intermediate. The caller's src is kept, because
		// GrayscaleFilter was told not to recycle it.
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), true, true);
		
		iMaskBitmap=BitmapUtil.getImageFromAssetsFile(res, paper);
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), true, true);
		
		return dst;
	}
	
	/**
	 * Uses the default paper and pencil asset paths.
	 */
	public static Bitmap filter(Resources res,Bitmap src){
		return filter(res,src,"art/oldpaper.jpg","art/pencil.jpg");
	}
}
