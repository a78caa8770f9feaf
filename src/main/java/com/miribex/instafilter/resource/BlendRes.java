/*
 * Resource entry that stores a GPU filter type as its blend mode, returns it unchanged, and
 * reports its type as "BlendRes".
 */
package com.miribex.instafilter.resource;

import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;

public class BlendRes extends WBRes {
	
	public GPUFilterType getBlendMode() {
		return mode;
	}
	public void setBlendMode(GPUFilterType md){
		mode = md;
	}
	@Override
	public String getType() {
		return "BlendRes";
	}
	
	private GPUFilterType mode;
	
}
