/*
 * Shows the bitmap cached under "SWAP_FILTER_FILE" in a CPUFilterView and lets the user apply a
 * filter, blend a shot mask over it and set the filter's alpha with a slider, with a progress
 * dialog covering each asynchronous step. Accepting writes the view's result bitmap back under the
 * same cache key through AsyncPutPng, then finishes. Leaving by the back button or back key
 * finishes with RESULT_OK and no data, just as accepting does. The dialog fragment is held in the
 * shared field dlg, and listeners set up in initView reach the view through main, which must exist
 * before loadImage runs.
 */
package com.miribex.instafilter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.instafilter.activity.part.ViewSelectorEffect;
import com.miribex.instafilter.activity.part.ViewSelectorShot;
import com.miribex.instafilter.resource.ShotRes;
import com.miribex.instafilter.view.CPUFilterView;
import com.miribex.lib.filter.cpu.AsyncCPUFilter;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.view.WBOnResourceChangedListener;

public class CPUFilterActivity extends FragmentActivity  {
	/**底图资源名*/
	 String fileName = "";
	 /**源位图*/
	 Bitmap mSrcBitmap;
	 /** 主视图 */
	private CPUFilterView main;
	/**效果选择器*/
	private ViewSelectorEffect bar_effect;
	/**贴纸选择器*/
	private ViewSelectorShot bar_shot;
	SeekBar trans_bar;
	/**
	 * The window feature is requested before setContentView, as Android requires, and initView
	 * runs before loadImage because loadImage hands the bitmap to main.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//去掉Activity上面的状态栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.filter_activity_cpu);
		loadAdView();
		initView();
		
		loadImage("SWAP_FILTER_FILE");
	}
	public String getAdmobId() {
		return null;
	}
	
	/**
	 * The view releases its own resources first, and the source bitmap is recycled only if it is
	 * not already recycled, because the accept path may have recycled this same object.
	 */
	@Override
	protected void onDestroy() {
		main.clearResource();
		if(mSrcBitmap != null && mSrcBitmap.isRecycled() == false){
			mSrcBitmap.recycle();
		}
		mSrcBitmap = null;
		super.onDestroy();
	}
	
	/** 初始化视图 */
	private void initView() {
		// 获取视图
		main = (CPUFilterView) findViewById(R.id.size);
		//滤镜选择器
		bar_effect = (ViewSelectorEffect) findViewById(R.id.effect_bar);
		//添加滤镜选择器事件
		bar_effect.setWBOnResourceChangedListener(new WBOnResourceChangedListener() {
			
			@Override
			public void resourceChanged(WBRes res, String type, int count, int pos) {
				showProcessDialog();
				// trans_bar is assigned later in initView, but this listener runs only after
				// initView returns, so it is set by then; each new filter starts at the slider's
				// initial position of 255.
				trans_bar.setProgress(255);
				main.setFilter(res, type, new AsyncCPUFilter.OnFilterProcessListener() {
					@Override
					public void onFilterProcessFinish(Bitmap bmp) {
						dismissProcessDialog();
					}
				});
			}
		});
		//贴纸选择器
		bar_shot = (ViewSelectorShot) findViewById(R.id.viewSelectorShot);
		bar_shot.setWBOnResourceChangedListener(new WBOnResourceChangedListener() {
			@Override
			public void resourceChanged(WBRes res, String type, int count, int pos) {
				showProcessDialog();
				// The cast assumes the shot selector only reports ShotRes items.
				ShotRes resShot = (ShotRes)res;
				main.withMaskFilter(resShot.getImageFilename(), new CPUFilterView.OnMaskFilterProcessListener() {
					
					@Override
					public void onMaskFilterProcessFinish() {
						dismissProcessDialog();
					}
				});
			}
		});
		//透明slider
		trans_bar = (SeekBar)findViewById(R.id.trans_bar);
		trans_bar.setProgress(255);
		trans_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The slider position goes straight to the view as the filter alpha, so 255 is the
				// value that both the initial setup and each filter change use.
				main.setFilterAlpha(progress);
			}
		});//返回
		bt_topleft = findViewById(R.id.vBack);
		bt_topleft.setOnClickListener(new BtnTopLeftOnClickListener());
		//确认
		bt_topright = findViewById(R.id.vAccept);
		bt_topright.setOnClickListener(new BtnToprightOnClickListener());
		
		// 获取视图
		main = (CPUFilterView) findViewById(R.id.size);
		filterShot = findViewById(R.id.vShot);
		filterShot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any state other than INVISIBLE, including GONE, switches the bar to INVISIBLE,
				// so the bar shows only when it was exactly INVISIBLE before.
				if(bar_shot.getVisibility() == View.INVISIBLE){
					bar_shot.setVisibility(View.VISIBLE);
				}else{
					bar_shot.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	private void loadImage(String key) {
		mSrcBitmap = BitmapIoCache.getBitmap(key);
		
		if(mSrcBitmap==null){
			Toast.makeText(CPUFilterActivity.this, "No Enough Storage !", Toast.LENGTH_LONG).show();
			setResult(RESULT_OK, null);
			finish();
		}
		main.setPictureImageBitmap(mSrcBitmap);
	}
	/**
	 * Discarding edits still reports RESULT_OK with no data intent.
	 */
	protected class BtnTopLeftOnClickListener implements View.OnClickListener{
		 @Override
		public void onClick(View v) {
			 setResult(RESULT_OK, null);
			finish();
		}
	 }
	 protected class BtnToprightOnClickListener implements View.OnClickListener{
		 @Override
		public void onClick(View v) {
			 // The result is taken before the dialog shows, and the same reference is recycled
			 // once the write reports back.
			 final Bitmap bmp = main.getResultBitmap();
			 showProcessDialog();
			AsyncPutPng.asyncPutPng("SWAP_FILTER_FILE", bmp, false, new  AsyncPutPng.OnPutPngListener() {
				
				@Override
				public void onPutPngProcessFinish(final Boolean result) {
					// If the result is the source object, mSrcBitmap keeps it; recycling bmp below
					// then recycles the source too, which onDestroy's isRecycled check tolerates.
					if(bmp != mSrcBitmap){
						mSrcBitmap = null;
					}
					 
					 // Recycling, the result code and finishing happen whatever the write result
					 // holds.
					 if(bmp != null && bmp.isRecycled() == false){
						 bmp.recycle();
					 }
					 setResult(RESULT_OK, null);
					 dismissProcessDialog();
					 finish();
				}
			});
		}
	 } 
	/**顶部按钮*/
	private  View bt_topleft,bt_topright,filterShot;
	protected void loadAdView() {
		
	}
	
	FragmentProcessDialog dlg ;
	/**
	 * Any tracked dialog is removed in a committed transaction before a new one is built, so dlg
	 * refers to one dialog at a time; it gets its text from the processing string, and all
	 * exceptions are dropped silently.
	 */
	private void showProcessDialog(){
		try{
			if(dlg != null){
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(dlg);
				ft.addToBackStack(null);
				ft.commit();
				dlg = null;
			}
			if(dlg == null){
				dlg = new FragmentProcessDialog();
				Bundle bundle = new Bundle();
				bundle.putString("text", getResources().getString(R.string.processing));
				dlg.setArguments(bundle);
			}
			dlg.show(getSupportFragmentManager(), "process");
		}catch(Exception e){
			
		}
	}
	private void dismissProcessDialog(){
		try{
			if(dlg != null){
				// dismissAllowingStateLoss can close the dialog even after the activity state is
				// saved; clearing dlg afterward turns a second dismiss into a no-op.
				dlg.dismissAllowingStateLoss();
				android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(dlg);
				ft.addToBackStack(null);
				ft.commit();
				dlg = null;
			}
		}catch(Exception e){
			
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		setResult(RESULT_OK, null);
			finish();
    	}
    	// False is returned for every key, the back key included, after the back key has finished
    	// the activity.
    	return false;
    }
}
