/*
 * Image resource typed as "ShotRes" that exposes its inherited image file name.
 */
package com.miribex.instafilter.resource;

import com.miribex.lib.resource.WBImageRes;

public class ShotRes extends WBImageRes {
	@Override
	public String getType() {
		return "ShotRes";
	}
	
	public String getImageFilename() {return imageFileName;}
}
