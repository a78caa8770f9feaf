/*
 * Holds a fixed list of nine curve filter resources: an "ori" entry with an empty curve path, then
 * eight entries that each point at a curve file under curves/acv. Those eight each have a repeat
 * count of 1 and a display name. Three initAssetItem overloads build entries. The static one also
 * lets other classes, such as the filter selector, create an entry without a manager instance.
 */
package com.miribex.instafilter.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.CurveFilterRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class CurveManager implements WBManager {
	private Context mContext;
	private List<CurveFilterRes> resList;
	
	
	
	public CurveManager(Context context) {
		  mContext = context;
		  resList = new ArrayList<CurveFilterRes>();
		  resList.add(initAssetItem("ori","ori.png",1,"",""));
		  resList.add(initAssetItem(mContext,"_acv_7AM","lens/cc1.png",1,"curves/acv/7AM.acv","","7AM"));
		  resList.add(initAssetItem(mContext,"_acv_1974","lens/cc2.png",1,"curves/acv/1974.acv","","1974")); 
		  resList.add(initAssetItem(mContext,"_acv_absinth","lens/cc3.png",1,"curves/acv/Absinth.acv","","Absinth"));
		  resList.add(initAssetItem(mContext,"_acv_buenos_aires","lens/cc4.png",1,"curves/acv/Buenos Aires.acv","","Buenos")); 
		  resList.add(initAssetItem(mContext,"_acv_denim","lens/cc5.png",1,"curves/acv/Denim.acv","","Denim"));
		  resList.add(initAssetItem(mContext,"_acv_royalblue","lens/cc6.png",1,"curves/acv/Royal Blue.acv","","Royalblue"));   
		  resList.add(initAssetItem(mContext,"_acv_smoky","lens/cc7.png",1,"curves/acv/Smoky.acv","","Smoky"));
		  resList.add(initAssetItem(mContext,"_acv_toaster","lens/cc8.png",1,"curves/acv/Toaster.acv","","Toaster"));
		  
	}
	
	/**
	 * Used for the "ori" entry; it sets the context but no display name. An empty lenFile becomes
	 * a null list and anything else a one-element array, so "" gives null and "a.png" gives
	 * {"a.png"}.
	 */
	protected CurveFilterRes initAssetItem(String name,String iconName ,int times, String acvFile, String lenFile) 
	{
		CurveFilterRes item = new CurveFilterRes();
		item.setContext(mContext);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		
		String[] lenFiles = new String[]{lenFile};
		if ("".equals(lenFile)) { lenFiles = null; }
		
		item.crvTimes = times;
		item.setAcvFile(acvFile);
		item.lenFiles = lenFiles;

		// Every name passed in this class is non-empty, so gray stays false for all of these
		// entries.
		if ("".equals(name)) { item.gray = true; }  

		return item;
	}
	
	
	/**
	 * Runs the same steps as the instance overload but takes the context as a parameter and also
	 * sets the display name. Every entry after "ori" is built here.
	 */
	public static CurveFilterRes initAssetItem(Context context, String name, String iconName,int times, String acvFile, String lenFile,String displayName) 
	{
		CurveFilterRes item = new CurveFilterRes();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		
		String[] lenFiles = new String[]{lenFile};
		if ("".equals(lenFile)) { lenFiles = null; }
		
		item.crvTimes = times;
		item.setAcvFile(acvFile);
		item.lenFiles = lenFiles;
		if ("".equals(name)) { item.gray = true; }  
		item.setDisplayName(displayName);
		
		return item;
	}
	
	
	
	/**
	 * Stores the given file array as it is and sets no context, unlike the other two overloads.
	 */
	protected CurveFilterRes initAssetItem(String name,String iconName ,int crvTimes ,String acvFile, String[] lenFiles) 
	{
		CurveFilterRes item = new CurveFilterRes();
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.crvTimes = crvTimes;
		item.setAcvFile(acvFile);
		item.lenFiles = lenFiles;

		if ("".equals(name)) { item.gray = true; }  
		return item;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public CurveFilterRes getRes(int pos) {
		return resList.get(pos);
	}

	/**
	 * Linear search by exact name; the first match wins, and the result is null when no name
	 * matches.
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
