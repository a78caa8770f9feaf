/*
 * A full-screen editor for tone adjustments on one bitmap, previewed live in a GPU image view
 * through a single filter group. A bottom bar picks which adjustment the 0–100 seek bar drives,
 * and each adjustment keeps its own stored bar position. Picking an adjustment moves the bar back
 * to that position. Each bar change is routed by the current type to a handler. The handler maps
 * the position linearly to a filter value, updates the matching filter in the group (or appends
 * one if none exists yet) and re-renders. On accept, the source bitmap is either passed on
 * unchanged or filtered with the whole group, and the result goes to the protected bitmapReturn
 * hook, which is empty here.
 */
package com.miribex.instafilter.activity.adjust;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.instafilter.widget.adjust.AdjustBottomBar;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.core.GPUImage;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.tone.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageGammaFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageHighlightShadowFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageHueFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageRGBFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageWhiteBalanceFilter;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.view.ResImageLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * State shared by all handlers: the preview view, the one filter group it shows, the current
 * adjustment type and one stored bar position per adjustment.
 */
public class ToneActivity extends FragmentActivity
{
	
	/**
	 * Returns the raw bar position (0–100) of whichever adjustment moved last, not the mapped
	 * filter value.
	 */
	protected float getProgressValue() {
		return mProgress;
	}
	
	/**
	 * Assigned in initView. Every handler casts its filter to GPUImageFilterGroup, so the view
	 * must keep showing strengthfilter.
	 */
	protected GPUImageView main;
	private boolean isShowAd;
	private AdjustBottomBar adjustModeBar;
	protected Bitmap src;
	/**
	 * Last raw position from any adjustment; the per-type positions below are what the accept
	 * check uses.
	 */
	protected int mProgress = 50;
	protected int adjustType = -1;

	/**
	 * On a failed load the activity is still finished with RESULT_OK and no data.
	 */
	protected void loadImage(String filename) {
		// Uses main, which initView assigns, so this may only be called after onCreate has run.
		src = BitmapIoCache.getBitmap(filename);
		if (src == null)
		{
			Toast.makeText(this, "No Enough Storage !", Toast.LENGTH_LONG).show();
			setResult(RESULT_OK, null);
			finish();
		}
		main.setImage(src);
	}
	
	/**
	 * Records the raw position and then dispatches on mCurrentAdjustType. A type value matching no
	 * case changes nothing but mProgress.
	 */
	protected void onProgressChange(int progress) {
		mProgress = progress;
		switch (mCurrentAdjustType) {
		case AdjustBottomBar.BRIGHTNESS:
			withBrightnessProgressChange(progress);
			break;
		case AdjustBottomBar.CONTRAST:
			withContrastProgressChange(progress);
			break;
		case AdjustBottomBar.SATURATION:
			withSaturationProgressChange(progress);
			break;
		case AdjustBottomBar.EXPOSURE:
			withExposureProgressChange(progress);
			break;
		case AdjustBottomBar.TEMPERATURE:
			withTemperatureProgressChange(progress);
			break;
		case AdjustBottomBar.SHARPEN:
			withSharpenProgressChange(progress);
			break;
		case AdjustBottomBar.GAMMA:
			withGammaProgressChange(progress);
			break;
		case AdjustBottomBar.HUE:
			withHueProgressChange(progress);
			break;
		case AdjustBottomBar.SHADOW:
			withShadowProgressChange(progress);
			break;
		case AdjustBottomBar.HIGHLIGHT:
			withHighlightProgressChange(progress);
			break;
		case AdjustBottomBar.RCHANNEL:
			withRProgressChange(progress);
			break;
		case AdjustBottomBar.GCHANNEL:
			withGProgressChange(progress);
			break;
		case AdjustBottomBar.BCHANNEL:
			withBProgressChange(progress);
			break;
		}

	}

	/**
	 * The one progress dialog this activity tracks; it is null when none is shown.
	 */
	private FragmentProcessDialog dlg ;
	private SeekBar seekBarAdjust;

	/**
	 * Any tracked dialog is first removed in a back-stack transaction, and then a new one is built
	 * whose "text" argument is the processing string. Every exception is swallowed, so the caller
	 * goes on even if the dialog could not be shown.
	 */
	protected void showProcessDialog() {
		try {
			if (dlg != null) {
				FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
				fragTransaction.remove(dlg);
				fragTransaction.addToBackStack(null);
				fragTransaction.commit();
				dlg = null;
			}
			if (dlg == null) {
				dlg = new FragmentProcessDialog();
				Bundle bundle = new Bundle();
				bundle.putString("text", getResources().getString(R.string.processing));
				dlg.setArguments(bundle);
			}
			// Shown under the tag "process" through the support fragment manager.
			dlg.show(getSupportFragmentManager(),"process");
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses with state loss allowed, then removes the fragment and clears the reference, so a
	 * second call does nothing.
	 */
	protected void dismissProcessDialog() {
		try {
			if (dlg != null) {
				dlg.dismissAllowingStateLoss();
				FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
				fragTransaction.remove(dlg);
				fragTransaction.commit();
				dlg = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * txAdjustType is found in initView, so this needs onCreate to have run first.
	 */
	public void setAdjustText(String text) {
		txAdjustType.setText(text);
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView adds the content, which
		// is why it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.tone_activity_single);
		
		Intent it = this.getIntent();
		// Missing extras default to showing the ad (true) and to adjustType -1.
		isShowAd = it.getBooleanExtra("isShowAd", true);
		adjustType = it.getIntExtra("adjustType", -1);
		

		// Needs the layout from setContentView, since every view it wires is found by id.
		initView();
	}

	private View bt_topleft, bt_topright;
	private FrameLayout toolbar;

	private TextView txAdjustType;

	private void initView() {

        TextView title = (TextView)findViewById(R.id.tx_title);
		title.setText(R.string.tone);

		main = (GPUImageView)findViewById(R.id.gpuimageview);
		// The group starts with one brightness filter at 0, which is getBrightnessRange(50). This
		// matches the bar's starting position, so the first render is unchanged.
		List<GPUImageFilter> filters= new LinkedList<GPUImageFilter>();
		filters.add(new GPUImageBrightnessFilter(0f));
		strengthfilter =  new GPUImageFilterGroup(filters);
		main.setFilter(strengthfilter);

				
		bt_topleft = findViewById(R.id.adjustBack);
		bt_topleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back also reports RESULT_OK, with null data.
				setResult(RESULT_OK, null);
				finish();
			}
		});
		bt_topright = findViewById(R.id.adjustAccept);
		bt_topright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onResultClickImpl();
			}
		});
		txAdjustType = (TextView) findViewById(R.id.txAdjustType);
		seekBarAdjust = (SeekBar)findViewById(R.id.seekBarAdjust);		
		// Max and start position are set before the listener is attached, so this initial 50
		// triggers no handler.
		seekBarAdjust.setMax(100);		
		seekBarAdjust.setProgress(50);
		seekBarAdjust.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so programmatic setProgress calls from the bottom bar also
				// reach the handlers.
				onProgressChange(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
			
		});
		adjustModeBar = (AdjustBottomBar)findViewById(R.id.adjustModeBar);
		adjustModeBar.loadAdapter();
		adjustModeBar.setItemClickListener(new ResImageLayout.OnItemClickListener()
		{

			@Override
			public void ItemClick(View vw, int id, String strMessage) {
				// In every case the type is switched before setProgress. The bar's callback then
				// routes the restored position to the newly chosen adjustment, re-applying its
				// stored value instead of overwriting the previous adjustment.
				switch(id)
				{
				case AdjustBottomBar.BRIGHTNESS:
					mCurrentAdjustType = AdjustBottomBar.BRIGHTNESS;
					seekBarAdjust.setProgress(mBrightnessProgress);
					break;
				case AdjustBottomBar.CONTRAST:
					mCurrentAdjustType = AdjustBottomBar.CONTRAST;
					seekBarAdjust.setProgress(mContrastProgress);
					break;
				case AdjustBottomBar.SATURATION:
					mCurrentAdjustType = AdjustBottomBar.SATURATION;
					seekBarAdjust.setProgress(mSaturationProgress);
					break;
				case AdjustBottomBar.EXPOSURE:
					mCurrentAdjustType = AdjustBottomBar.EXPOSURE;
					seekBarAdjust.setProgress(mExposureProgress);
					break;
				case AdjustBottomBar.TEMPERATURE:
					mCurrentAdjustType = AdjustBottomBar.TEMPERATURE;
					seekBarAdjust.setProgress(mTemperatureProgress);
					break;
				case AdjustBottomBar.SHARPEN:
					mCurrentAdjustType = AdjustBottomBar.SHARPEN;
					seekBarAdjust.setProgress(mSharpenProgress);
					break;
				case AdjustBottomBar.GAMMA:
					mCurrentAdjustType = AdjustBottomBar.GAMMA;
					seekBarAdjust.setProgress(mGammaProgress);
					break;
				case AdjustBottomBar.HUE:
					mCurrentAdjustType = AdjustBottomBar.HUE;
					seekBarAdjust.setProgress(mHueProgress);
					break;
				case AdjustBottomBar.SHADOW:
					mCurrentAdjustType = AdjustBottomBar.SHADOW;
					seekBarAdjust.setProgress(mShadowProgress);
					break;
				case AdjustBottomBar.HIGHLIGHT:
					mCurrentAdjustType = AdjustBottomBar.HIGHLIGHT;
					seekBarAdjust.setProgress(mHighlightProgress);
					break;
				case AdjustBottomBar.RCHANNEL:
					mCurrentAdjustType = AdjustBottomBar.RCHANNEL;
					seekBarAdjust.setProgress(mRProgress);
					break;
				case AdjustBottomBar.GCHANNEL:
					mCurrentAdjustType = AdjustBottomBar.GCHANNEL;
					seekBarAdjust.setProgress(mGProgress);
					break;
				case AdjustBottomBar.BCHANNEL:
					mCurrentAdjustType = AdjustBottomBar.BCHANNEL;
					seekBarAdjust.setProgress(mBProgress);
					break;
				}
			}
		});


		toolbar = (FrameLayout)findViewById(R.id.toolbar);
		// The cast assumes the toolbar sits in a RelativeLayout. With ads off, the toolbar's
		// bottom margin is dropped and the banner is made invisible.
		RelativeLayout.LayoutParams ls = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
		if(ls != null && !isShowAd){
			ls.bottomMargin = 0;
			LinearLayout ll = (LinearLayout)findViewById(R.id.ad_banner);
			ll.setVisibility(View.INVISIBLE);
		}
		
		// Ad loading is requested only when the intent asked for ads.
		if(isShowAd ){
			loadAdView();
		}

	}
	
	/**
	 * Empty here; initView calls it only when isShowAd is true.
	 */
	protected void loadAdView(){}

	/**
	 * Returns null here.
	 */
	public String getAdmobId(){

		return null;
	}
	
	/**
	 * The group shown in main. It starts with brightness only, and members are appended the first
	 * time each other adjustment moves, so the chain order follows the order the user first
	 * touches them.
	 */
	private GPUImageFilterGroup strengthfilter;

	/**
	 * Shows the processing dialog, pauses the preview view and defers the real work.
	 */
	protected void onResultClickImpl(){
		showProcessDialog();
		// The button is disabled at the click, so a second tap can't queue a second task.
		bt_topright.setEnabled(false);
		main.onPause();
		// A Handler made without a looper uses the current thread's queue; the click arrives on
		// the UI thread, so the work runs there 50 ms after this handler returns.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The source is returned unfiltered only when every stored position is at its
				// start: 50, or 0 for hue, shadow and highlight. Any other combination runs the
				// full filter group.
				if(mBrightnessProgress == 50 &&
					mContrastProgress == 50 &&
					mSaturationProgress == 50 &&
					mExposureProgress == 50 &&
					mTemperatureProgress == 50 &&
					mSharpenProgress == 50 &&
					mGammaProgress == 50 &&
					mHueProgress == 0 &&
					mShadowProgress == 0 &&
					mHighlightProgress == 0 &&
					mRProgress == 50 &&
					mGProgress == 50 &&
					mBProgress == 50
					){
					bitmapReturn(src);
				}else{
					// Filters the source with the same group the preview shows, with every value
					// as currently set. The result is handed on through the listener.
					GPUFilter.filter(src, main.getFilter(), new GPUImage.ResponseListener<Bitmap>()
					{
						@Override
						public void response(Bitmap item) {
							bitmapReturn(item);
						}
					});
				}

			}
		}, 50);
		
	}
	
	/**
	 * Receives either src itself or the filtered bitmap; it does nothing here.
	 */
	protected void bitmapReturn(Bitmap bmp){
		
	}
	
	/**
	 * Shared pattern for all handlers: store the raw position, map it to a value and set it on
	 * every group member of the matching class. Only when none exists is a new member appended.
	 * Because appending happens only when the class is absent, the group holds at most one filter
	 * of each class. Example: position 75 gives brightness 0.1.
	 */
	protected void withBrightnessProgressChange(int progress){
		mBrightnessProgress = progress;
		float realValue = getBrightnessRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageBrightnessFilter){
				GPUImageBrightnessFilter filter = (GPUImageBrightnessFilter)gpuImageFilter;
				filter.setBrightness(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			// Adding a member changes the chain, so the group is set on the view again. Changing a
			// value on an existing member only needs the requestRender below.
			strengthfilter.addFilter(new GPUImageBrightnessFilter(realValue));
			main.setFilter(strengthfilter);
		}
		
		main.requestRender();
		
	}
	
	/**
	 * Example: position 25 maps to 0.9 and position 75 to 1.2, through the two-part mapping in
	 * getContrastRange.
	 */
	protected void withContrastProgressChange(int progress){
		mContrastProgress = progress;
		float realValue = getContrastRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageContrastFilter){
				GPUImageContrastFilter filter = (GPUImageContrastFilter)gpuImageFilter;
				filter.setContrast(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageContrastFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}
	
	protected void withSaturationProgressChange(int progress){
		mSaturationProgress = progress;
		float realValue = getSaturationRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageSaturationFilter){
				GPUImageSaturationFilter filter = (GPUImageSaturationFilter)gpuImageFilter;
				filter.setSaturation(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageSaturationFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}
	
	/**
	 * Example: position 100 gives exposure 0.2 and position 0 gives -0.2.
	 */
	protected void withExposureProgressChange(int progress){
		mExposureProgress = progress;
		float realValue = getExposureRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageExposureFilter){
				GPUImageExposureFilter filter = (GPUImageExposureFilter)gpuImageFilter;
				filter.setExposure(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageExposureFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}
	
	/**
	 * The temperature adjustment drives the white-balance tint through getTintRange; a new filter
	 * gets a fixed temperature of 5000. Example: position 75 gives tint 50.
	 */
	protected void withTemperatureProgressChange(int progress){
		mTemperatureProgress = progress;
		float realValue = getTintRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageWhiteBalanceFilter){
				GPUImageWhiteBalanceFilter filter = (GPUImageWhiteBalanceFilter)gpuImageFilter;
				filter.setTint(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageWhiteBalanceFilter(5000f,realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}
	
	/**
	 * Example: position 0 gives sharpness -0.5 and position 50 gives 0.
	 */
	protected void withSharpenProgressChange(int progress) {
		mSharpenProgress = progress;
		float realValue = getSharpenRange(progress);
		
		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageSharpenFilter){
				GPUImageSharpenFilter filter = (GPUImageSharpenFilter)gpuImageFilter;
				filter.setSharpness(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageSharpenFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * Example: position 100 gives gamma 0.8, because the gamma range runs downward.
	 */
	protected void withGammaProgressChange(int progress) {
		mGammaProgress = progress;
		float realValue = getGammaRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageGammaFilter){
				GPUImageGammaFilter filter = (GPUImageGammaFilter)gpuImageFilter;
				filter.setGamma(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageGammaFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * Example: position 50 gives hue 180 and the start position 0 gives 0.
	 */
	protected void withHueProgressChange(int progress) {
		mHueProgress = progress;
		float realValue = getHueRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageHueFilter){

				GPUImageHueFilter filter = (GPUImageHueFilter) gpuImageFilter;
				filter.setHue(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageHueFilter(realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * Shares one GPUImageHighlightShadowFilter with the highlight handler. When shadows come
	 * first, the new filter gets highlights 1.0, which is what highlight position 0 maps to.
	 */
	protected void withShadowProgressChange(int progress) {
		mShadowProgress = progress;
		float realValue = getShadowRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageHighlightShadowFilter){
				GPUImageHighlightShadowFilter filter = (GPUImageHighlightShadowFilter)gpuImageFilter;
				filter.setShadows(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageHighlightShadowFilter(realValue,1.0f));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * When highlights come first, the shared filter is created with shadows 0, which is what
	 * shadow position 0 maps to. Example: position 100 gives highlights 0.
	 */
	protected void withHighlightProgressChange(int progress) {
		mHighlightProgress = progress;
		float realValue = getHighlightRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageHighlightShadowFilter){
				GPUImageHighlightShadowFilter filter = (GPUImageHighlightShadowFilter) gpuImageFilter;
				filter.setHighlights(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageHighlightShadowFilter(0f,realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * The red, green and blue handlers share one GPUImageRGBFilter. Whichever handler creates it
	 * sets the other two channels to 1.0, the value for position 50.
	 */
	protected void withRProgressChange(int progress) {
		mRProgress = progress;
		float realValue = getRRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageRGBFilter){
				GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
				filter.setRed(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageRGBFilter(realValue,1.0f,1.0f));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * Same shared RGB filter; only the green channel is written.
	 */
	protected void withGProgressChange(int progress) {
		mGProgress = progress;
		float realValue = getGRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageRGBFilter){
				GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
				filter.setGreen(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageRGBFilter(1.0f,realValue,1.0f));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}

	/**
	 * Same shared RGB filter; only the blue channel is written.
	 */
	protected void withBProgressChange(int progress) {
		mBProgress = progress;
		float realValue = getBRange(progress);

		Boolean hasFilter = false;
		GPUImageFilterGroup group = (GPUImageFilterGroup)main.getFilter();
		List<GPUImageFilter> filters = group.getFilters();
		for(GPUImageFilter gpuImageFilter : filters){
			if(gpuImageFilter instanceof GPUImageRGBFilter){
				GPUImageRGBFilter filter = (GPUImageRGBFilter) gpuImageFilter;
				filter.setBlue(realValue);
				hasFilter = true;
			}
		}
		if(!hasFilter){
			strengthfilter.addFilter(new GPUImageRGBFilter(1.0f,1.0f,realValue));
			main.setFilter(strengthfilter);
		}
		main.requestRender();
	}
	

	/**
	 * Until a bar item is picked, the seek bar drives brightness.
	 */
	private int mCurrentAdjustType = AdjustBottomBar.BRIGHTNESS;

	

	/**
	 * Each start position maps to the value that leaves the image unchanged. For example,
	 * brightness 50 gives 0 and saturation 50 gives 1.0; the accept check compares against exactly
	 * these starts.
	 */
	private int mBrightnessProgress = 50;
	private int mContrastProgress = 50;
	private int mSaturationProgress = 50;
	private int mExposureProgress = 50;
	private int mTemperatureProgress = 50;
	private int mSharpenProgress = 50;
	private int mGammaProgress = 50;
	/**
	 * These three start at 0: hue 0 maps to 0, shadows 0 to 0, and highlights 0 to 1.0.
	 */
	private int mHueProgress = 0;
	private int mShadowProgress = 0;
	private int mHighlightProgress = 0;
	private int mRProgress = 50;
	private int mGProgress = 50;
	private int mBProgress = 50;
	
	/**
	 * Example: position 0 gives -0.2, 50 gives 0 and 100 gives 0.2.
	 */
	protected float getBrightnessRange(int progress){
		float f = -0.2f;
		float l = 0.2f;
		return range(progress, f, l);
	}
	
	/**
	 * Below 50 the span is 0.8 to 1.2, and from 50 up it is 0.6 to 1.4. Both meet 1.0 near the
	 * middle (position 49 gives 0.996, position 50 gives 1.0), and the upper half changes twice as
	 * fast per step.
	 */
	protected float getContrastRange(int progress){
		float f = 0.0f;
		float l = 2.0f;
		float realValue;
		if(progress <50){
			f = 0.8f;
			l = 1.2f;
			realValue = range(progress, f,l);
		}else{
			f = 0.6f;
			l = 1.4f;
			realValue = range(progress, f,l);
		}

		return realValue;
	}
	
	/**
	 * Example: position 50 gives 1.0 and 100 gives 2.0.
	 */
	protected float getSaturationRange(int progress){
		float f = 0.0f;
		float l = 2.0f;
		return range(progress, f, l);
	}
	
	/**
	 * Same span as brightness: -0.2 to 0.2, with 0 at position 50.
	 */
	protected float getExposureRange(int progress){
		float f = -0.2f;
		float l = 0.2f;
		return range(progress, f, l);
	}
	
	protected float getTemperatureRange(int progress){
		float f = 4000.0f;
		float l = 6000.0f;
		float realValue;
		if(progress <50){
			f = 4000.0f;
			l = 6000.0f;
			realValue = range(progress, f,l);
		}else{
			f = 2000.0f;
			l = 8000.0f;
			realValue = range(progress, f,l);
		}

		return realValue;
	}
	
	/**
	 * Example: position 0 gives -100, 50 gives 0 and 100 gives 100.
	 */
	protected float getTintRange(int progress) {
		float f = -100f;
		float l = 100f;
		return range(progress, f, l);
	}

	/**
	 * Example: position 25 gives -0.25.
	 */
	protected float getSharpenRange(int progress) {
		float f = -0.5f;
		float l = 0.5f;
		return range(progress, f, l);
	}

	/**
	 * Start is above end, so the value falls as the bar rises: position 0 gives 1.2, 50 gives 1.0
	 * and 100 gives 0.8.
	 */
	protected float getGammaRange(int progress) {
		float f = 1.2f;
		float l = 0.8f;
		return range(progress, f, l);
	}

	/**
	 * Example: position 25 gives 90 and 100 gives 360.
	 */
	protected float getHueRange(int progress) {
		float f = 0f;
		float l = 360f;
		return range(progress, f, l);
	}

	/**
	 * Example: position 40 gives 0.4.
	 */
	protected float getShadowRange(int progress) {
		float f = 0f;
		float l = 1.0f;
		return range(progress, f, l);
	}

	/**
	 * Reversed span: position 0 gives 1.0 and 100 gives 0.
	 */
	protected float getHighlightRange(int progress) {
		float f = 1f;
		float l = 0f;
		return range(progress, f, l);
	}

	/**
	 * Each colour channel spans 0 to 2.0, with 1.0 at position 50.
	 */
	protected float getRRange(int progress) {
		float f = 0f;
		float l = 2.0f;
		return range(progress, f, l);
	}

	protected float getGRange(int progress) {
		float f = 0f;
		float l = 2.0f;
		return range(progress, f, l);
	}

	protected float getBRange(int progress) {
		float f = 0f;
		float l = 2.0f;
		return range(progress, f, l);
	}
	
	// Linear interpolation from start to end over a 0-100 percentage
	protected float range(int percentage, float start, float end) {
	    // There is no clamping, so inputs outside 0–100 extrapolate. Example: range(30, -0.2f,
	    // 0.2f) = 0.4 * 30 / 100 - 0.2 = -0.08.
	    return (end - start) * percentage / 100.0f + start;
	}




}
