/*
 * Hosts the adjust bar. init inflates the layout into this view and hooks a private click listener
 * onto the contained ResImageLayout. loadAdapter fills that layout with a fresh
 * AdjustBottomAdapter and shows the bar, and clearAdapter disposes the adapter and hides the bar.
 * init must run first, because both adapter methods use imgLayout, which init sets.
 */
package com.miribex.instafilter.widget.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.instafilter.R;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;

public class AdjustBottomBar extends RelativeLayout {
	private Context mContext;
	private ResImageLayout imgLayout;
	private ResImageAdapter adapter;
	public ResImageLayout.OnItemClickListener mListener;
	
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
	
	public AdjustBottomBar(Context context) {
		super(context);
		init(context);
	}
	
	public AdjustBottomBar(Context context,AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.filter_view_adjust_bottom_bar, this, true);
		mContext = context;
		imgLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		imgLayout.mitemListener = new AdjustItemClickListener();
	}
	
	/**
	 * Disposing any previous adapter before creating the new one lets this be called repeatedly.
	 * Each call rebuilds all thirteen entries and decodes their bitmaps again.
	 */
	public void loadAdapter() {
		if(adapter != null) {
			adapter.dispose();
			adapter = null;
		}
		adapter = new AdjustBottomAdapter(mContext);
		adapter.setImageItemSize(58, 58);
		this.imgLayout.setSelectImageLocation(0);
		this.imgLayout.setAdapter(adapter);	
		this.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike loadAdapter, this detaches and disposes only when an adapter exists, but it hides the
	 * bar either way. INVISIBLE keeps the bar's layout space, unlike GONE.
	 */
	public void clearAdapter() {
		if(adapter != null){
			adapter.dispose();
			adapter = null;
			imgLayout.setAdapter(null);
		}
		this.setVisibility(View.INVISIBLE);
	}
	
	public void setItemClickListener(ResImageLayout.OnItemClickListener l){
		mListener = l;
	}
	
	private void resetBarImageView(){
	}

	/**
	 * mListener is read on every click, not captured at init. So setItemClickListener can be
	 * called before or after loadAdapter and the latest listener is used; with none set, clicks
	 * are dropped.
	 */
	private class AdjustItemClickListener implements ResImageLayout.OnItemClickListener{

		@Override
		public void ItemClick(View vw, int nId, String strMessage) {
			resetBarImageView();
			//mListener回调
			if(mListener != null){
				mListener.ItemClick(vw, nId, strMessage);
			}
		}
		
	}
}
