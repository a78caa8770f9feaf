/*
 * Makes a gray copy of the photo and blends two texture assets over it, pencil first and then
 * paper, both in SCREEN mode.
 */
package com.miribex.lib.filter.cpu.art;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.GrayscaleFilter;
import com.miribex.lib.filter.cpu.MaskFilter;

/**
 * Sketch filter --color
 */
public class ColorSketch {
	public static Bitmap filter(Resources res,Bitmap src,String paper,String pencil){
		Bitmap dst=GrayscaleFilter.filter(src, false);	
		
		Bitmap iMaskBitmap =BitmapUtil.getImageFromAssetsFile(res,pencil);
		// Each pass recycles its input intermediate and its mask after use, and the caller's src
		// is left intact.
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), true, true);
		
		iMaskBitmap=BitmapUtil.getImageFromAssetsFile(res, paper);
		
		// SCREEN can only lighten pixels, so this pass brightens the sketch with the paper
		// texture.
		dst=MaskFilter.filter(dst, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.SCREEN), true, true);
		
		return dst;
	}
	
	/**
	 * Uses the default color pencil paper and pencil asset paths.
	 */
	public static Bitmap filter(Resources res,Bitmap src){
		return filter(res,src,"art/colorpencil.jpg","art/pencil.jpg");
	}
}
