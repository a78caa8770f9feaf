/*
 * Holds a fixed list of nine mask resources and serves them by position or by name. Each entry
 * pairs an asset icon with an asset image and a mask mode. The "ori" entry and b1 to b7 use
 * Screen, while b8 uses Multiply.
 */
package com.miribex.instafilter.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.MaskRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class BokehManager implements WBManager{

	Context mContext;
	List<MaskRes> resList;
	
	
	
	public BokehManager(Context context) {
		  mContext = context;
		  resList = new ArrayList<MaskRes>();
		  
		  resList.add(initAssetItem("ori", "ori.png", "ori.jpg",MaskRes.MaskMode.SCREEN)); 
		  resList.add(initAssetItem("b1", "bokeh/bb1.png", "bokeh/bokeh1.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b2", "bokeh/bb2.png", "bokeh/bokeh2.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b3", "bokeh/bb3.png", "bokeh/bokeh3.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b4", "bokeh/bb4.png", "bokeh/bokeh4.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b5", "bokeh/bb5.png", "bokeh/bokeh5.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b6", "bokeh/bb6.png", "bokeh/bokeh6.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b7", "bokeh/bb7.png", "bokeh/bokeh7.jpg",MaskRes.MaskMode.SCREEN));
		  resList.add(initAssetItem("b8", "bokeh/bb8.png", "bokeh/bokeh8.jpg",MaskRes.MaskMode.MULTIPLY));
		  
	}
	
	/**
	 * Fills every field MaskRes needs for blending: the context, the name, the icon and image
	 * paths as assets, and the mask mode that getMaskMode later converts.
	 */
	protected MaskRes initAssetItem(String name,String iconName ,String imageName,MaskRes.MaskMode mask_mode) 
	{
		MaskRes item = new MaskRes();
		item.setContext(mContext);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.setImageFileName(imageName);
		item.setImageType(WBRes.LocationType.ASSERT);
		item.setMaskType(mask_mode);
		return item;
	}
	@Override
	public int getCount() {
		return resList.size();
	}

	/**
	 * Returns MaskRes rather than WBRes, so callers holding a BokehManager reach the mask mode
	 * without casting. pos must be between 0 and getCount()-1, or List.get throws.
	 */
	@Override
	public MaskRes getRes(int pos) {
		return resList.get(pos);
	}

	/**
	 * Returns the first exact name match, or null when no entry matches.
	 */
	public WBRes getRes(String name) {
		WBRes res = null;
		for(int i=0;i<resList.size();++i) {
			WBRes r = resList.get(i);
			if(r.getName().compareTo(name) == 0) {
				res = r;
				break;
			}
		}
		return res;
	}

	/**
	 * Returns false for every name.
	 */
	public boolean isRes(String name) {
		return false;
	}


}
