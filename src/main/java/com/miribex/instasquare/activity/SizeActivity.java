/*
 * Shows either one picture or a multi-cell collage inside a square CollageView, and lets the user
 * change the template, background, corner radius, filter and tone, zoom and rotate, and share the
 * result. onCreate resolves the "uri" extra and builds the views. onResume crops that image once
 * in the background, and onCropFinish either installs it as the single picture (imagecount 1) or
 * puts it in the selected collage cell. Bottom-bar clicks arrive through onBottomItemClick. Filter
 * and tone write the bitmap to a swap key, start another activity, and read the result back under
 * the same key in onActivityResult. Bitmaps are shared through oriBitmap, mSrcBitmaps and
 * collageView.bmps, and are recycled by hand before they are replaced.
 */
package com.miribex.instasquare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instasquare.Application.InstaSquareApplication;
import com.miribex.instasquare.manager.resource.TPhotoComposeInfo;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.view.CollageView;
import com.miribex.instasquare.widget.BackgroundBarView;
import com.miribex.instasquare.widget.BottomBar;
import com.miribex.instasquare.widget.CollageTemplateBarView;
import com.miribex.instasquare.widget.FilletResizeView;
import com.miribex.instasquare.widget.ShareBarView;
import com.miribex.instasquare.widget.SizeEditBarView;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.lib.bitmap.AsyncBitmapCrop;
import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.store.StoreUtil;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.miribex.lib.widget.colorpicker.ColorPickerDialogView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the share bar, bottom bar, size edit bar and color picker listener interfaces, so
 * each of those widgets calls back into this activity directly.
 */
public class SizeActivity extends FragmentActivity implements  ShareBarView.OnShareBarEventListener,BottomBar.OnBottomBarListener,SizeEditBarView.OnSizeEditBarViewListener,ColorPickerDialogView.OnColorChangedListener {

    /**
     * The image that onResume crops next; onImagePickReturn replaces it when a new image is
     * picked.
     */
    private Uri imageUri;
    /**
     * Filesystem path of the image from the launching intent, worked out in onCreate.
     */
    private String fileName;

	private TextView txtmessage;
	private CollageView collageView;
	
    private BottomBar mBottomBar;
    
	private CollageTemplateBarView Template_bar;
	
	private FrameLayout toolbar;
	
	//BackgroundBarView
	private BackgroundBarView bar_background;
	private FilletResizeView bar_filletresize;
	
	private SizeEditBarView size_edit_bar;
	
	static final int FILTER_REQUEST_CODE = 1110;
	static final int TONE_REQUEST_CODE = 1929; 
    
	private ShareBarView share_bar;

	private View vBack;
	private ImageView bt_camera;

	File vFile;

	/**
	 * Cell count of the last applied template; collageViewSetImage compares the new template's
	 * count with it to decide whether to pack the bitmaps to the front.
	 */
	private int collageOriCount = 1;
	/**
	 * Side in px of the square collage view, set in initView; it is also the lower bound for the
	 * crop size.
	 */
	private int containerWidth = 0;
	/**
	 * False means onResume must crop imageUri. It is set to true before the crop starts so later
	 * resumes do not repeat it, and onImagePickReturn sets it back to false.
	 */
	private boolean isCropedImage = false;
	private FragmentProcessDialog dlg;
	
	/**
	 * Bitmap of single-picture mode, owned by this activity; it is recycled before each
	 * replacement and in onDestroy.
	 */
	private Bitmap oriBitmap;
	
    /**
     * Rendered output handed to the share bar; it is recycled whenever it is rebuilt and when the
     * share bar disappears.
     */
    Bitmap shareBitmap = null;

	private AdView adView;
	/**
	 * List handed to collageView; in collage mode collageViewSetImage makes it the same list
	 * object as collageView.bmps.
	 */
	List<Bitmap> mSrcBitmaps = new ArrayList<Bitmap>();
	
	/**
	 * Set to true by any bottom-bar click, so that Back first closes the open bars instead of
	 * finishing.
	 */
	private boolean isBottomOperationViewShow = false;

	/**
	 * Running product of the zoom steps applied through ZOOM and NARROW.
	 */
	private float currentScale = 1.0f;
	/**
	 * Path of the single picture; it is put in cell 0 when the view switches to a collage
	 * template.
	 */
	private String sizefileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		setContentView(R.layout.activity_size);
		
		// Runs after setContentView because it looks up R.id.ad_banner in the inflated layout.
		loadAdView();
		
		String uri = this.getIntent().getStringExtra("uri");
    	imageUri = Uri.parse(uri);
    	if(uri.startsWith("file://")) {
    		fileName = imageUri.getPath();
    	} else {
    		fileName = BitmapDbUtil.imagePathFromURI(this,
                imageUri);
    	}
		
		// initView sets containerWidth, which the crop in onResume then uses as its minimum size.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is raised before the async crop, so a resume that happens while the crop is
		// still running does not start a second one.
		if (!isCropedImage) {
			isCropedImage = true;
			showProcessDialog();
			
			// Crop size is the larger of the configured quality and the container side. For
			// example, quality 960 with a 1080 px container gives 1080.
			int imageSize = SysConfig.getImageQuality() > containerWidth ? SysConfig.getImageQuality() : containerWidth;
			AsyncBitmapCrop.asyncBitmapCrop(this, imageUri, imageSize,
					new AsyncBitmapCrop.OnBitmapCropListener() {

						@Override
						public void onBitmapCropFinish(Bitmap bmp) {
							// The result is installed before the progress dialog goes away.
							onCropFinish(bmp);
							dismissProcessDialog();
						}
					});
		}
	}

	private void onCropFinish(Bitmap bmp) {
		
		// imagecount 1 means single-picture mode: the crop becomes the picture itself on a white
		// background.
		if (collageView.imagecount == 1) {
			collageView.setPictureImageBitmap(bmp);
			collageView.setBackgroundColor(Color.WHITE);
			
	        // Rotation and scale are set again from SettingActivity here, which overrides the
	        // values initView read from StoreUtil.
	        boolean rotationEnabled = SettingActivity.isEnableRotation(this);
	        if(rotationEnabled)
	        {
	            collageView.setSizeRotationEnable(true);
	        }
	        else
	        {
	            collageView.setSizeRotationEnable(false);
	        }
	        
	        boolean scaleEnabled = SettingActivity.isEnableScale(this);
	        if(scaleEnabled)
	        {
	            collageView.setSizeScale(true);
	        }
	        else
	        {
	            collageView.setSizeScale(false);
	        }
	        
			txtmessage.setVisibility(View.INVISIBLE);
			oriBitmap = bmp;
			// The path is kept so that a later switch to a collage template can put it in cell 0.
			if(fileName != null && collageView.imagecount == 1)
			{
			    sizefileName = fileName;
			}
			
			isCropedImage = true;
		} else {
			// if the changed bitmap is the Original Bitmap, then change
			// background too.
			Bitmap selBitmap = collageView.getSelBitmap();
			// When the selected cell shows oriBitmap, the picture image is detached first, so the
			// recycled bitmap is no longer set on the view, and the new crop then becomes
			// oriBitmap.
			if( selBitmap == oriBitmap)
			{
				collageView.setPictureImageBitmap(null,false);
				if (oriBitmap != null && !oriBitmap.isRecycled()) {
					oriBitmap.recycle();
				}
				oriBitmap = bmp;
				collageView.setPictureImageBitmap(oriBitmap, false);
			}
			
			collageView.setSelViewBitmap(bmp,fileName);
			
			txtmessage.setVisibility(View.VISIBLE);
			txtmessage.setText(getString(R.string.longclickprompt));
		}

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
        mSrcBitmaps.clear();
        // The view is reset before any bitmap is recycled. The isRecycled checks skip bitmaps
        // freed earlier, such as oriBitmap when it also sits in collageView.bmps.
        collageView.resetCollageViewAndClearBitmap();
		if (oriBitmap != null && !oriBitmap.isRecycled()) {
			oriBitmap.recycle();
		}
		oriBitmap = null;
		
        if (collageView.bmps != null) {
            for (int i = 0; i < collageView.bmps.size(); i++) {

                Bitmap bmp_t = collageView.bmps.get(i);
    			if (bmp_t != null && !bmp_t.isRecycled()) {
                    bmp_t.recycle();
                }

            }
        }		
        
		// The superclass call comes last, after every bitmap has been released.
		super.onDestroy();
	}

	/**
	 * 初始化所有view
	 */
	private void initView() {

		// Container that the size edit bar is added to and removed from at runtime.
		toolbar = (FrameLayout) findViewById(R.id.toolbar);

		bar_background = (BackgroundBarView) findViewById(R.id.background_bar);
		// Forwards every background choice, with its mode and resource, straight to collageView.
		bar_background.mListener = new BackgroundBarView.OnBackgroundChangedListener() {
			@Override
			public void backgroundChanged(int mode, TRes res) {
				collageView.setBackground(mode, res);
			}
		};
		
		txtmessage = (TextView)findViewById(R.id.txtmessage);
		
		mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);
		mBottomBar.setOnBottomBarListener(this);
		
		share_bar = (ShareBarView) findViewById(R.id.share_bar);
		share_bar.setShareBarEventListener(this);
		share_bar.setActivity(this);
		
		//Template Bar
		Template_bar = (CollageTemplateBarView) findViewById(R.id.Template_bar);
		// A template index above 0 selects a collage layout. Any other index returns to
		// single-picture mode.
		Template_bar.mListener = new CollageTemplateBarView.OnTemplateChangedListener() {
			
			@Override
			public void TemplateChanged(Bitmap bmp, TRes res, int mode) {
				// Ignores the event unless there is a bitmap and the resource is a
				// TPhotoComposeInfo.
				if (bmp != null && res instanceof TPhotoComposeInfo) {

                    TPhotoComposeInfo sgRes = (TPhotoComposeInfo) res;
                    int nTemplateIndex = sgRes.getIndex();
					if( nTemplateIndex > 0)
					    {
					        if(collageView.imagecount == 1)
					        {
					            txtmessage.setVisibility(View.VISIBLE);
					            txtmessage.setText(getString(R.string.click_to_pick));	
					        }
					        
					        // Carries a non-zero corner radius over into the newly chosen
					        // template.
					        if(collageView.getRadius() != 0)
					        {
					            sgRes.setRoundRadius((int) collageView.getRadius());
					        }

					        // Runs while imagecount still holds the old layout's value, so
					        // collageViewSetImage can tell whether it is leaving single mode.
					        collageViewSetImage(sgRes,"");
					        collageView.imagecount = sgRes.getCollageInfo().size();
					    }
				        else
					    {
				            // When returning to single mode, every cell bitmap is recycled except
				            // oriBitmap, which stays as the single picture.
				            if (collageView.bmps != null) {
				                for (int i = 0; i < collageView.bmps.size(); i++) {

				                    Bitmap bmp_t = collageView.bmps.get(i);
				        			if (bmp_t != oriBitmap && bmp_t != null && !bmp_t.isRecycled()) {
				                        bmp_t.recycle();
				                    }

				                }
				            }
				            mSrcBitmaps.clear();
				            
							collageView.resetCollageViewAndClearBitmap();
					        collageView.SetSizeImageMode();
					        // The reset dropped the background bitmap: rebuild it from backgroundRes.
					        collageView.resetWithCurrBackground();
							// Marks single mode again. isCropedImage stays true so that onResume
							// does not crop again.
							collageView.imagecount = 1;
				            txtmessage.setVisibility(View.INVISIBLE);
				            txtmessage.setText(getString(R.string.click_to_pick));
				            
					        isCropedImage = true;
					    }
				}
			}
		};
		
		bar_filletresize = (FilletResizeView) findViewById(R.id.filletresize_bar);
		bar_filletresize.mListener = new FilletResizeView.OnCropSeekBarChangeListener()
		{

			@Override
			public void progressChanged(int mode, int progress) {
                // Mode 1 changes the corner radius and mode 2 changes the divider width, and both
                // only apply to collages. The changed value is twice the progress, for example
                // progress 5 passes 10, and the other slot gets -1.
                if (mode == 1) 
                {
                	//改变圆角半径
                	if(collageView.imagecount != 1)
                	{
                        collageView.Changelayout(progress, progress*2, -1);
                        
                	}                	
                }
                else if (mode == 2) 
                {
                	//改变分割线宽度
                	if(collageView.imagecount != 1)
                	{
                        collageView.Changelayout(progress, -1, progress*2);
                	}
                }
			}
			
		};
		
		vBack = findViewById(R.id.vTopBack);
		vBack.setOnClickListener(new BtnBackOnClickListener());

		bt_camera = (ImageView) findViewById(R.id.btCamera);
		bt_camera.setOnClickListener(new BtnCameraOnClickListener());

		// The listeners above read collageView only when they fire, so assigning it here is early
		// enough.
		collageView = (CollageView) findViewById(R.id.size);
		collageView.setOnClickListener( new sizeOnClickListener());
		collageView.mItemlistener = new CollageView.OnItemClickListener()
		{

			@Override
			public void ItemClick(View vw,String strfilename,Bitmap bmp) {
				// A null bitmap means an empty cell. The chooser's result returns with request
				// code 1 to onImagePickReturn, and the image is cropped on the next resume.
				if(bmp == null)
				{
					// Pick an image for the empty cell
					Intent it = new Intent();
					it.setType("image/*");
					it.setAction(android.content.Intent.ACTION_GET_CONTENT);
					startActivityForResult(it,1);					
				}
				txtmessage.setVisibility(View.INVISIBLE);				
			}

		};
		
    	// A long press on a filled cell only shows the exchange prompt.
    	collageView.mItemLonglistener = new CollageView.OnItemLongClickListener()
        {

            @Override
            public void ItemLongClick(View vw,int mode,String strfilename,Bitmap bmp) {
                if(bmp!= null)
                {
                	txtmessage.setVisibility(View.VISIBLE);
                	txtmessage.setText(getString(R.string.exchangeimage));
        			
                }
            }

        };
		
		// Available height is the screen height in dp minus 150 dp, converted to px, and the
		// square side is the smaller of that and the screen width. For example, 640 dp at density
		// 2 gives (640-150)*2 = 980 px; with a 720 px wide screen the side is 720.
		int containerHeight = ScreenInfoUtil.screenHeightDp(this);
		containerHeight = ScreenInfoUtil.dip2px(this, containerHeight - 150);
		int containerWidthScreen = ScreenInfoUtil.screenWidth(this);
		if (containerHeight > containerWidthScreen) {
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) collageView
					.getLayoutParams();
			ly.width = containerWidthScreen;
			ly.height = ly.width;
			containerWidth = containerWidthScreen;
		} else {
			FrameLayout.LayoutParams ly = (FrameLayout.LayoutParams) collageView
					.getLayoutParams();
			ly.width = containerHeight;
			ly.height = ly.width;
			containerWidth = containerHeight;
		}
		
        // Rotation is on for any stored value other than "OFF". When no value is stored (null), it
        // stays off.
        String strRotation = StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "SizeRotation");
        collageView.setSizeRotationEnable(false);
        if(strRotation != null && !strRotation.equals("OFF"))
        {
            collageView.setSizeRotationEnable(true);
        }

        
        // Scale is on by default, and only a stored "OFF" turns it off.
        String strScale = StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "SizeScale");
        collageView.setSizeScale(true);
        if(strScale != null && strScale.equals("OFF"))
        {
            collageView.setSizeScale(false);
        }
		
	}
	
	/**
	 * Adds a banner into R.id.ad_banner. If it fails to load, the listener swaps in
	 * loadAdmobNormalAd's banner.
	 */
	protected void loadAdView() {
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.ad_banner);
		layout.addView(adView);
		
		AdRequest request = new AdRequest.Builder().build();
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The replacement view gets no listener, so a second failure does not start
				// another swap.
				loadAdmobNormalAd();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
		adView.loadAd(request);
	}
	
	private void loadAdmobNormalAd() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.ad_banner);
		// Clears the failed banner out of the container before the new one is added.
		layout.removeAllViews();
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_FALLBACK_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}
	
	private void showProcessDialog() {
		// Any dialog still held is removed first, so only one "process" dialog is shown. Any
		// exception is swallowed and logged as a Flurry event, so the caller carries on without a
		// dialog.
		try {
			if (dlg != null) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.remove(dlg);
				transaction.addToBackStack(null);
				transaction.commit();
				dlg = null;
			}
			// Always true at this point, because any earlier dialog was cleared just above.
			if (dlg == null) {
				dlg = new FragmentProcessDialog();
				Bundle bundle = new Bundle();
				bundle.putString("text",
						getResources().getString(R.string.processing));
				dlg.setArguments(bundle);
			}
			dlg.show(getSupportFragmentManager(), "process");
		} catch (Exception e) {
			FlurryAgent.logEvent("ShowDialogNullException");
		}
	}

	private void dismissProcessDialog() {
		// Does nothing when no dialog is held, so an unmatched call has no effect.
		try {
			if (dlg != null) {
				dlg.dismissAllowingStateLoss();
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.remove(dlg);
				transaction.addToBackStack(null);
				transaction.commit();
				dlg = null;
			}
		} catch (Exception e) {
			FlurryAgent.logEvent("DismissDialogNull");
		}
	}	

	protected class BtnBackOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Closes the screen without asking, whatever bars are open.
			SizeActivity.this.finish();
		}

	}

	protected class BtnCameraOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Leaves straw mode, then picks from the external image store with request code 1, the
			// same path as picking an image for an empty cell.
			collageView.setStrawable(false);
			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        intent.setType("image/*");
	        startActivityForResult(intent, 1);	
		}
	}

	protected class sizeOnClickListener implements View.OnClickListener {

		/**
		 * Empty on purpose: taps on the view are handled through mItemlistener.
		 */
		@Override
		public void onClick(View v) {
		}
	}
	
	//底部工具栏的消息响应
	
    protected void onBottomBgClick() 
    {
        // Visibility is read before resetBarViewStats hides every bar, so a second click closes
        // the bar instead of reopening it.
        boolean shown = bar_background.getVisibility() == View.VISIBLE;
        resetBarViewStats();
    	
    	if (shown) {
    		bar_background.setVisibility(View.INVISIBLE);
		} else {
			bar_background.setVisibility(View.VISIBLE);
		}
    }
    
    protected void onBottomTemplateClick() 
    {
        boolean shown = Template_bar.getVisibility() == View.VISIBLE;
        resetBarViewStats();

        // resetBarViewStats has already hidden this bar.
        bar_background.setVisibility(View.INVISIBLE);
    	if (shown) {
    		Template_bar.setVisibility(View.INVISIBLE);
		} else {
			Template_bar.setVisibility(View.VISIBLE);
		}
    }
    
    protected void onBottomShareClick() 
    {
    	// Output side comes from the configured quality only; the container width plays no part
    	// here.
    	int squaresize = SysConfig.getImageQuality();
    	
        // The bar lets go of the old bitmap before it is recycled.
        share_bar.setShareBitmap(null);
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            BitmapUtil.ourBitmapRecycle(shareBitmap, true);
        }
        shareBitmap = null;
        
    	// Single mode renders the picture alone, and collage mode renders all cells.
    	if(collageView.imagecount == 1)
    	{
    	    shareBitmap = collageView.getSingleBitmap(squaresize);
    	}
    	else
    	{
            shareBitmap = collageView.getOutputImage(squaresize);
    	}    	
    	
        // The output bitmap is built before the bars are reset and before the toggle decides
        // whether to show it; the toggle reads the bar as it was before the reset.
        boolean shown = share_bar.getVisibility() == View.VISIBLE;
        resetBarViewStats();
        
    	if (shown) {
    		share_bar.setVisibility(View.INVISIBLE);
		} else {
            share_bar.setShareBitmap(shareBitmap);
    		share_bar.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Hides every bar and the prompt, clears the exchange flag, and drops the edit bar, which
     * onBottomEditClick rebuilds on the next use.
     */
    private void resetBarViewStats()
    {
        bar_background.setVisibility(View.INVISIBLE);
        share_bar.setVisibility(View.INVISIBLE);
        Template_bar.setVisibility(View.INVISIBLE);
        txtmessage.setVisibility(View.INVISIBLE);
		collageView.imgExchanger = false;
        bar_filletresize.setVisibility(View.INVISIBLE);
        
        if(size_edit_bar != null)
        {
            toolbar.removeView(size_edit_bar);
            size_edit_bar = null;
        }
        
        isBottomOperationViewShow = false;
    }
    
    //------------ActivityResult ---------------------------------------------### 
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only RESULT_OK results are handled, so a cancelled pick or edit leaves the screen as it
    	// was. Straw mode is ended on both the view and the bar.
    	if(resultCode == Activity.RESULT_OK)
    	{
    		collageView.setStrawable(false);
    		mBottomBar.setStrawable(false);
	    	switch (requestCode) {
			case 1:
				onImagePickReturn(data);
				break;
			case FILTER_REQUEST_CODE:
				onFilterProcessReturn(data);
				break;
			case TONE_REQUEST_CODE:
				onToneProcessReturn(data);
	        	break;
			default:
				break;
	    	}
    	}
		
	}

	private void onToneProcessReturn(Intent data) {
		// Reads the bitmap stored under the same key that onBottomToneClick wrote before starting
		// the tone activity.
		Bitmap bitmap = BitmapIoCache.getBitmap("SWAP_TONE_FILE");
		if( collageView.imagecount == 1)
    	{
			// The corner radius is saved before the picture is swapped and restored afterwards.
			int radius = collageView.getSizeRadius();
		    collageView.setPictureImageBitmapWithStatKeep(null);
		    
			// onBottomToneClick already set oriBitmap to null, so after a tone edit this check
			// normally finds nothing to recycle.
			if(oriBitmap != null && !oriBitmap.isRecycled())
			{
			    oriBitmap.recycle();
			}
			oriBitmap = bitmap;

	    	collageView.setPictureImageBitmapWithStatKeep(oriBitmap);
	    	collageView.resetWithCurrBackground();
	    	collageView.setRadius(radius);

    	}
    	else
    	{
    	    // In collage mode the result goes into the selected cell, and the cell's old bitmap is
    	    // recycled unless it is the same object.
    	    Bitmap selBitmap = collageView.getSelBitmap();
    	    collageView.setSelViewBitmap(bitmap,"");
			
			if (selBitmap!= bitmap && !selBitmap.isRecycled()) {
				selBitmap.recycle();
	        }	
    	}
		
	}

	private void onImagePickReturn(Intent data)
	{
		// Get ImageURI
		if (data == null) {
            // Nothing is loaded here: imageUri is set and isCropedImage is cleared, and the
            // onResume that follows the result does the crop.
            Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
        } else {
            Uri uri = data.getData();
            imageUri = uri;
            Bitmap bitmap;
            if (uri == null && data.getExtras() != null) {
                // Handles a result that has no uri but carries a "data" bitmap extra. The bitmap
                // is recycled and imageUri points to the file at fileName instead.
                bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    Toast.makeText(this, "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
                    return;
                }
                File file = new File(fileName);
                imageUri = Uri.fromFile(file);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            isCropedImage = false;
        }
	}
	
	private void onFilterProcessReturn(Intent data) 
	{
    	// Mirrors onToneProcessReturn, reading the filter activity's result from the key that
    	// onBottomFilterClick wrote.
    	Bitmap bitmap = BitmapIoCache.getBitmap("SWAP_FILTER_FILE");
    	
    	if( collageView.imagecount == 1)
    	{
    		int radius = collageView.getSizeRadius();
		    collageView.setPictureImageBitmapWithStatKeep(null);
		    
			if(oriBitmap != null && !oriBitmap.isRecycled())
			{
			    oriBitmap.recycle();
			}
			oriBitmap = bitmap;
	    	collageView.setPictureImageBitmapWithStatKeep(oriBitmap);
	    	collageView.resetWithCurrBackground();
	    	collageView.setRadius(radius);
    	}
    	else
    	{
    		Bitmap selBitmap = collageView.getSelBitmap();
    	    collageView.setSelViewBitmap(bitmap, "");
			
			if (selBitmap!= bitmap && !selBitmap.isRecycled()) {
				selBitmap.recycle();
	        }	
    	}
	}    
    //------------ActivityResult End-----------------------------------------------### 
    
    //--------返回键监听-----------------------------------------###
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
       // Back closes the open bars when any were opened from the bottom bar; otherwise it finishes
       // the activity.
       if (keyCode == KeyEvent.KEYCODE_BACK) { 
    	   if(isBottomOperationViewShow)
    	   {
    		   resetBarViewStats();
    	   }
    	   else
    	   {
    		   finish();
    	   }
            
       }
       return false;
	}
	
     /**
      * 加载share bar后调用，销毁share bar是需要执行的动作。
      */
     @Override
     public void onShareBarDisappear() {
         // The bar lets go of the bitmap before it is recycled.
         share_bar.setShareBitmap(null);
         if (shareBitmap != null && !shareBitmap.isRecycled()) {
             BitmapUtil.ourBitmapRecycle(shareBitmap, true);
         }
         shareBitmap = null;
     }
     
     /**
      * 保存开始时调用，显示进度条。
      */
     @Override
     public void onSaveBegin() 
     {
         showProcessDialog();
     }

     /**
      * 保存成功时调用，释放进度条并提示信息。
      */
     @Override
     public void onSaveFinish() {
         dismissProcessDialog();
         FlurryAgent.logEvent("InstaSquareSavePhotoSucc");
         Toast.makeText(this, this.getResources().getString(R.string.photoSaveSucc), Toast.LENGTH_LONG).show();
     }

     /**
      * 保存失败时调用，释放进度条并提示失败。
      */
     @Override
     public void onSaveFail() {
         dismissProcessDialog();
         FlurryAgent.logEvent("InstaSquareSavePhotoFail");
         Toast.makeText(this, this.getResources().getString(R.string.photoSaveFail), Toast.LENGTH_LONG).show();
     }
     
     private void collageViewSetImage(TPhotoComposeInfo tpinfo,String fileName)
     {
	     // Crop-size rule: the larger of the configured quality and the container side.
	     int squaresize = SysConfig.getImageQuality() > containerWidth ? SysConfig.getImageQuality() : containerWidth;
	     
	     //更新拼图数组
	     int vwCount = 9;
	     if (collageView.imagecount == 1) 
	     {
		     // Leaving single mode puts the single picture's path in cell 0 and clears cells 1 to
		     // 3. The bitmap list becomes oriBitmap followed by eight nulls.
		     collageView.m_vfilenames[0] = sizefileName;

		     collageView.m_vfilenames[1] = "";					
		     collageView.m_vfilenames[2] = "";					
		     collageView.m_vfilenames[3] = "";					
		     collageView.bmps = null;
		     mSrcBitmaps.clear();
		     for (int i = 0; i < vwCount; i++)
		     {
		         Bitmap bmp = null;
		         
		         if (i == 0) {
		             bmp = oriBitmap;
		         }

                 mSrcBitmaps.add(bmp);
		     }
	     } 
	     else 
	     {
	    	 List<Bitmap> TmpBitmaps = new ArrayList<Bitmap>();
		     // When the new template has fewer cells, the non-null bitmaps are packed to the front
		     // so that they land in the remaining cells. For example, [A,null,B,…] becomes
		     // [A,B,null,…]. Otherwise TmpBitmaps stays empty and the list is left unchanged.
		     if (tpinfo.getCollageInfo().size() < collageOriCount) {
		         for (int i =0;i<vwCount;i++)
		         {
		        	 Bitmap tmpBitmap = collageView.bmps.get(i);
		        	 if(tmpBitmap!= null) TmpBitmaps.add(tmpBitmap);
		        	 collageView.bmps.set(i,null);
		         }			
		     } 
		     
		     for (int i = 0; i < TmpBitmaps.size(); i++) 
		     {
                 collageView.bmps.set(i, TmpBitmaps.get(i));
		     }
		     // From here on, mSrcBitmaps and collageView.bmps are the same list object.
		     mSrcBitmaps = collageView.bmps;
	     }
	     collageView.imagecount = tpinfo.getCollageInfo().size();
	     collageView.setCollageStyle(tpinfo, containerWidth, containerWidth);

         collageView.setBitmapList(mSrcBitmaps);
	     collageView.setCollageImages(mSrcBitmaps,true);
	     // Stored for the fewer-cells comparison on the next template change.
	     collageOriCount = collageView.imagecount;
     }

     /**
      * 底部按钮被选中的响应函数，由用户实现不同按钮的不同事件。
      * @param itemId 底部按钮的ID
      */
     @Override
     public void onBottomItemClick(int itemId) 
     {
    	// Straw mode is cleared on the view before any bottom item runs.
    	collageView.setStrawable(false);
     	 
         switch (itemId) {
             case BottomBar.BOTTOM_FILTER:
                 onBottomFilterClick();
                 break;
                 
             case BottomBar.BOTTOM_TEMPLATE:
                 onBottomTemplateClick();
                 break;

             case BottomBar.BOTTOM_TONE:
            	 onBottomToneClick();
            	 break;
            	 
             case BottomBar.BOTTOM_EDIT:
                 onBottomEditClick();
                 break;
                 
             case BottomBar.BOTTOM_BG:
                 onBottomBgClick();
                 break;
                 
             case BottomBar.BOTTOM_SHARE:
                 onBottomShareClick();
                 break;
             case BottomBar.BOTTOM_COLORPICKER:
                 onBottomColorPickerClick();
                 break;
             case BottomBar.BOTTOM_COLORSTRAW:
            	 onBottomColorStrawClick();
            	 break;
             case BottomBar.BOTTOM_STRAWCANCEL:
                 onStrawCancelClick();
                 break;
             case BottomBar.BOTTOM_STRAWDONE:
                 onStrawDoneClick();
            	 break;
             default:
                 break;
         }
         // Set to true for every item, including unknown ones, so the next Back first resets the
         // bars.
         isBottomOperationViewShow = true;
         
     }
     
     private void onStrawCancelClick() {
    	 mBottomBar.setStrawable(false);
		// Restores the background color saved when straw mode started.
		collageView.setBackgroundColor(oriColor);
	}

	private void onStrawDoneClick() {
		// Keeps whatever color was picked while straw mode was on.
		mBottomBar.setStrawable(false);
	}

	AlertDialog colorPickerDialog;
	ColorPickerDialogView colorPickerView;
	private void onBottomColorPickerClick() {
    	// The dialog is built once and reused; later openings only reset its color to the current
    	// background.
    	if(colorPickerDialog == null)
		{
			colorPickerView = new ColorPickerDialogView(this, collageView.backgroundColor);
			// The listener is this activity, so a reported color reaches onColorChanged.
			colorPickerView.setOnColorChangedListener(this);
			colorPickerView.setAlphaSliderVisible(false);
			colorPickerView.setHexValueEnabled(false);
			colorPickerDialog = new AlertDialog.Builder(this).setTitle(null).setView(colorPickerView).setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						colorPickerView.onOKClick();
					}
				}).setNegativeButton(R.string.alert_dialog_cancel,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				}).create();
		}
		else
		{
			colorPickerView.setColor(collageView.backgroundColor);
		}
		colorPickerDialog.show();
	}

	int oriColor = Color.WHITE;
	private void onBottomColorStrawClick() {
		// Saved so that onStrawCancelClick can undo the picking.
		oriColor = collageView.backgroundColor;
		collageView.setStrawable(true);
		collageView.invalidate();
		mBottomBar.setStrawable(true);
	}

	private void onBottomToneClick() 
    {
		if (collageView.imagecount == 1)
		{
    		// Single mode writes oriBitmap to the swap key. When the write completes, the picture
    		// and background images are detached and the reference is dropped without recycling
    		// before the tone activity starts, and onToneProcessReturn installs the result.
    		if(oriBitmap != null)
    		{
				showProcessDialog();
			    AsyncPutPng.asyncPutPng("SWAP_TONE_FILE", oriBitmap, false, new AsyncPutPng.OnPutPngListener() {
					
					@Override
					public void onPutPngProcessFinish(Boolean re) {
						dismissProcessDialog();
						collageView.setPictureImageBitmapWithStatKeep(null);
						collageView.setBackgroundImageBitmap(null,false);
						oriBitmap = null;
						Intent it = new Intent(SizeActivity.this, SquareToneActivity.class);
						startActivityForResult(it, TONE_REQUEST_CODE);
					}
					
				});
    		}
		} 
		else 
		{
			// Collage mode writes the selected cell's bitmap and leaves the cell shown until the
			// result replaces it.
			Bitmap bmpsel = collageView.getSelBitmap();
    		if (bmpsel != null) {
    			showProcessDialog();
    			AsyncPutPng.asyncPutPng("SWAP_TONE_FILE", bmpsel, false, new AsyncPutPng.OnPutPngListener() {

    				@Override
    				public void onPutPngProcessFinish(Boolean re) {
    					dismissProcessDialog();
    					Intent it = new Intent(SizeActivity.this, SquareToneActivity.class);
    					startActivityForResult(it, TONE_REQUEST_CODE);
    				}

    			});
    		}
		}
	}

	private void onBottomEditClick() 
    {
    	// Created on first use and discarded by resetBarViewStats. The corner slider starts from
    	// the current radius converted to dp.
    	if(size_edit_bar == null)
    	{
    		size_edit_bar = new SizeEditBarView(this);
    		size_edit_bar.setOnSizeEditBarViewListener(this);
    		
    		if(collageView.imagecount > 1)
    		{
    	    	// The radius is stored in px but shown in dp. For example, 20 px at density 2
    	    	// shows as 10. onCornerProgressChange converts back.
    	    	int progressDp = ScreenInfoUtil.px2dip(this,collageView.getRadius());
    			size_edit_bar.setCornerValue(progressDp);    			
    		}
    		else
    		{
    	    	int progressDp = ScreenInfoUtil.px2dip(this,collageView.getSizeRadius());
    			size_edit_bar.setCornerValue(progressDp);
    		}

    	}
    	
    	// Adds the bar only when the toolbar does not already hold it, so repeated clicks do not
    	// add it twice.
    	int idx = toolbar.indexOfChild(size_edit_bar);
    	if(idx < 0)
    	{
    		toolbar.addView(size_edit_bar);
    	}
    }
    
    private void onBottomFilterClick() 
    {
    	// Same flow as onBottomToneClick with the filter key and activity, and the single-mode
    	// launch is also logged to Flurry.
    	if(collageView.imagecount == 1)
    	{
    		if(oriBitmap != null)
    		{
				showProcessDialog();
			    AsyncPutPng.asyncPutPng("SWAP_FILTER_FILE", oriBitmap, false, new AsyncPutPng.OnPutPngListener() {
					
					@Override
					public void onPutPngProcessFinish(Boolean re) {
						dismissProcessDialog();
						collageView.setPictureImageBitmapWithStatKeep(null);
						collageView.setBackgroundImageBitmap(null,false);
						oriBitmap = null;
						Intent it = new Intent(SizeActivity.this, SquareCPUFilterActivity.class);
						startActivityForResult(it, FILTER_REQUEST_CODE);
						FlurryAgent.logEvent("SquareFilter");	
					}
					
				});
    		}
    	    		
    	}
    	else
    	{
    		Bitmap bmpsel = collageView.getSelBitmap();
    		if(bmpsel != null)
    		{
				showProcessDialog();
			    AsyncPutPng.asyncPutPng("SWAP_FILTER_FILE", bmpsel, false, new AsyncPutPng.OnPutPngListener() {
					
					@Override
					public void onPutPngProcessFinish(Boolean re) {
						dismissProcessDialog();
						Intent it = new Intent(SizeActivity.this, SquareCPUFilterActivity.class);
						startActivityForResult(it, FILTER_REQUEST_CODE);	
					}
					
				});
    		}    		
    	}
	}

	@Override
	public void onSizeEditItemClick(int itemId) {
		switch (itemId) {
		// Horizontal mirroring passes 180 and vertical mirroring passes 0.
		case SizeEditBarView.MIRRORH:
			collageView.setSizeReversal(180);
			break;
		case SizeEditBarView.MIRRORV:
			collageView.setSizeReversal(0);
			break;
		case SizeEditBarView.RIGHT90:
			collageView.setSizeRotation(90);
			break;
		case SizeEditBarView.LEFT90:
			collageView.setSizeRotation(-90);
			break;
		case SizeEditBarView.ZOOM:
			// currentScale follows a ladder of 1.1 steps above 1.0 and 0.9 steps below it. A step
			// back toward 1.0 divides out the previous factor. For example, 1.0 → 1.1 → 1.21 in,
			// and 1.21 → 1.1 → 1.0 out. Values within 0.05 of 1.0, such as rounding residue after
			// steps out and back, count as 1.0.
			if(currentScale >= 0.95f)
			{
				collageView.Zoom(1.1f);		
				currentScale *= 1.1f;
			}
			else
			{			
				// This undoes a 0.9 step while clearly below 1.0.
				if(currentScale < 0.95f)
				{
					collageView.Zoom(1/0.9f);		
					currentScale = currentScale * 1.0f / 0.9f;
				}
			}
			break;
		case SizeEditBarView.NARROW:
			// Mirrors ZOOM. At or below 1.05 the scale steps by 0.9, so 1.0 → 0.9 → 0.81. Above
			// that it divides out 1.1, so 1.21 → 1.1 → 1.0.
			if(currentScale <= 1.05f)
			{
				collageView.Zoom(0.9f);		
				currentScale *= 0.9f;
			}
			else
			{			
				if(currentScale > 1.05f)
				{
					collageView.Zoom(1/1.1f);		
					currentScale = currentScale * 1.0f / 1.1f;
				}
			}
			break;
		default:
			break;
		}
		
		
	}
	
	@Override
	public void onSizeEditBarDisappear()
    {
        // Closing the edit bar also closes every other bar.
        resetBarViewStats();
    }

	@Override
	public void onCornerProgressChange(int progress) {
		// The slider reports dp, which is converted to px, so 10 at density 2 sets 20 px. Single
		// mode sets the picture radius, and collage mode changes the cell corners.
		if(collageView.imagecount == 1)
		{	
			int radiusPx = ScreenInfoUtil.dip2px(this,progress);
			collageView.setRadius(radiusPx);			
		}
		else
		{
			int radiusPx = ScreenInfoUtil.dip2px(this, progress);
			collageView.changeCornerRadius(radiusPx);
		}
	}

	@Override
	public void onColorChanged(int color) {
		// Receives the color picker's choice and makes it the view's background color.
		collageView.setBackgroundColor(color);
	}	
}
