/*
 * Holds shared constants (ad unit ids and store names) and helpers that read and write numeric
 * settings through StoreUtil. It uses two stores: the "Config" store holds the save size through
 * the instance methods setSavePix and getSavePix, and the static getImageQuality reads the
 * "ImgQuality" key that SettingActivity writes to the "Setting" store. Both getters parse the
 * stored string into an int and fall back to a fixed default when it is missing or not a number.
 */
package com.miribex.instasquare.activity;

import android.content.Context;

import com.miribex.instasquare.Application.InstaSquareApplication;
import com.miribex.lib.store.StoreUtil;

public class SysConfig
{
     public final static String admob_id="YOUR_ADMOB_BANNER_ID";
     public final static String admob_immedia_id="YOUR_ADMOB_INTERSTITIAL_ID";
     static final String prefsName = "Config";
     static final String key_save_pix = "key_save_pix";
     
     /**
      * Stores the size as its decimal string, so getSavePix can parse it back.
      */
     public  void setSavePix(Context context,int pix)
     {
    	 StoreUtil.save(context, prefsName, key_save_pix, String.valueOf(pix));
    	 
     }
     /**
      * Returns 612 when nothing is stored or the text does not parse, for example "abc" gives 612
      * and "960" gives 960.
      */
     public int getSavePix(Context context)
     {
    	 String pix = StoreUtil.get(context, prefsName, key_save_pix);
    	 if(pix!=null){
    	   try
    	   {
    		  return    Integer.parseInt(pix);
    	   
    	   }
    	   catch(Exception ex)
    	   {
    		   return 612;
    		   
    	   }
    	 }
    	 else return 612;
     }
     
     
     public static String getAppid()
 	{
 		
         return "com.miribex.jewelbox.activity";
 	}
 	
 	
 	
 	/**
 	 * Falls back to 960, the size SettingActivity checks when nothing is stored; "1280" gives 1280
 	 * and a missing value gives 960.
 	 */
 	public static int getImageQuality()
 	{
 		
 		
 		String storevalue=StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "ImgQuality");
 	    if(storevalue!=null)
        {
 	      
 		  try{ 
 			   
 			    return  Integer.parseInt(storevalue);
 	      
 	     }
 		catch(Exception ex)
 		{
 			
 			return 960;
 		}
 		}
 	    else 
 	     return 960;   
 	}
 	
}
