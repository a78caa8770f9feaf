/*
 * Holds a fixed list of seven mask resources built from asset icons, with the first named "ori",
 * and serves them by position or by name.
 */
package com.miribex.instafilter.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.MaskRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class ArtManager implements WBManager{
	private Context mContext;
	private List<WBRes> resList;
	
	public ArtManager(Context context) {
		  mContext = context;
		  resList = new ArrayList<WBRes>();
		  
		  resList.add(initAssetItem("ori", "ori.png")); 
		  resList.add(initAssetItem("art1", "art/aa1.png")); 
		  resList.add(initAssetItem("art2", "art/aa2.png")); 
		  resList.add(initAssetItem("art3", "art/aa3.png")); 
		  resList.add(initAssetItem("art4", "art/aa4.png")); 
		  resList.add(initAssetItem("art5", "art/aa5.png")); 
		  resList.add(initAssetItem("art6", "art/aa6.png")); 
		  
	}
	
	/**
	 * Sets only the icon file. The image location is marked as an asset, but no image file or mask
	 * mode is given, so MaskRes.getMaskMode reports Multiply for these items.
	 */
	protected WBRes initAssetItem(String name,String iconName ) 
	{
		MaskRes item = new MaskRes();
		item.setContext(mContext);
		item.setImageType(WBRes.LocationType.ASSERT);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		
		return item;
	}
	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int pos) {
		return resList.get(pos);
	}
	
	/**
	 * Linear search that returns the first entry whose name matches exactly, or null when none
	 * does.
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
	 * Returns false for every name, whatever the list holds.
	 */
	public boolean isRes(String name) {
		return false;
	}
}
