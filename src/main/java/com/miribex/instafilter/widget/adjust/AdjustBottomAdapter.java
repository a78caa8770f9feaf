/*
 * Builds the fixed list of thirteen adjustment entries for the adjust bar. The constructor loads
 * each entry's unselected icon as a Bitmap from a drawable resource and pairs it with a path
 * string for the selected icon. It tags the entry with one of the id constants and passes the map
 * to addObject in the order written. Every bitmap is decoded when the adapter is constructed, so
 * building one does thirteen resource reads on the calling thread.
 */
package com.miribex.instafilter.widget.adjust;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.instafilter.R;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdjustBottomAdapter extends ResImageAdapter {

	/**
	 * Ids run from 65281 to 65289 and then jump to 65296 for HIGHLIGHT, so an id cannot be worked
	 * out from an entry's position. AdjustBottomBar declares the same values, and the two sets
	 * must be changed together or they will disagree.
	 */
	public static final int BRIGHTNESS = 			65281;  //亮度
	public static final int CONTRAST = 				65282;  //对比度
	public static final int SATURATION = 			65283;	//饱和度
	public static final int EXPOSURE = 				65284;	//曝光
	public static final int TEMPERATURE = 			65285;	//色温
	public static final int SHARPEN = 				65286;	//锐化
	public static final int GAMMA = 				65287; 	//伽玛
	public static final int HUE = 					65288;	//色调
	public static final int SHADOW = 				65289;	//阴影
	
	public static final int HIGHLIGHT = 			65296;	//高光
	
	public static final int RCHANNEL = 				65297;
	public static final int GCHANNEL = 				65298;
	public static final int BCHANNEL = 				65299;

	/**
	 * Each entry is a map with three keys. "image" holds the decoded Bitmap, "imageSelAssetFile"
	 * holds the selected icon's path as a plain string that is not loaded here, and "id" holds the
	 * constant for that adjustment. A new map is created before each entry, so no two entries
	 * share a map object.
	 */
	public AdjustBottomAdapter(Context context) {
		super(context);
		Map<String, Object> item = new HashMap<String, Object>();
		Bitmap bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_brightness1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_brightness2.png");
		item.put("id", BRIGHTNESS);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_contrast1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_contrast2.png");
		item.put("id", CONTRAST);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_saturation1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_saturation2.png");
		item.put("id", SATURATION);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_exposure1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_exposure2.png");
		item.put("id", EXPOSURE);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_temperature1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_temperature2.png");
		item.put("id", TEMPERATURE);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_sharpen1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_sharpen2.png");
		item.put("id", SHARPEN);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_gamma1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_gamma2.png");
		item.put("id", GAMMA);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_hue1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_hue2.png");
		item.put("id", HUE);
		addObject(item);

		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_shadow1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_shadow2.png");
		item.put("id", SHADOW);
		addObject(item);

		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_highlight1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_highlight2.png");
		item.put("id", HIGHLIGHT);
		addObject(item);
		
		// The last three entries use the RCHANNEL, GCHANNEL and BCHANNEL ids, 65297 to 65299,
		// which come right after HIGHLIGHT's 65296.
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_r1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_r2.png");
		item.put("id", RCHANNEL);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_g1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_g2.png");
		item.put("id", GCHANNEL);
		addObject(item);
		
		item = new HashMap<String, Object>();
		bmp = BitmapUtil.readDrawableWithStream(context, R.drawable.adjust_b1);
		item.put("image", bmp);
		item.put("imageSelAssetFile", "adjust/adjust_b2.png");
		item.put("id", BCHANNEL);
		addObject(item);
		
	}

}
