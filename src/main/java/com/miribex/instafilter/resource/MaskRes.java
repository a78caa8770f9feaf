/*
 * Image resource that carries a mask blend mode and converts it to a Porter-Duff transfer mode for
 * drawing.
 */
package com.miribex.instafilter.resource;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.lib.resource.WBImageRes;

public class MaskRes extends WBImageRes {

	public enum MaskMode
	{
		MULTIPLY,
		SCREEN
	}
	
	/**
	 * Only SCREEN gives Screen; MULTIPLY and an unset mode both give Multiply, and each call
	 * builds a new object.
	 */
	public PorterDuffXfermode getMaskMode() {
			
		if (mode == MaskMode.SCREEN) {
			return new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		}
		return new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
	}
	/**
	 * The mode must be set first, since toString is called on it directly.
	 */
	public String getMaskType() {
		return mode.toString();
	}
	public void setMaskType(MaskMode md){
		mode =md;
	}
	

	private MaskMode mode;
	
}
