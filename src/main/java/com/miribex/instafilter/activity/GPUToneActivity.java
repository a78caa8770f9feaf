/*
 * Loads the bitmap stored under "SWAP_TONE_FILE" into a GPUImageView whose filter is a fixed group
 * of six tone filters. Each value from the tone selector goes to the single filter that matches
 * the selector's current mode. Accepting renders the view to a bitmap, stores it back under the
 * same key via AsyncPutPng and finishes. The back button, the top-left button and a failed load
 * finish with RESULT_OK and no data.
 */
package com.miribex.instafilter.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.instafilter.activity.part.OnLinearChangedListener;
import com.miribex.instafilter.activity.part.ViewSelectorTone;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.tone.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageWhiteBalanceFilter;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;

import java.util.LinkedList;
import java.util.List;

public class GPUToneActivity extends FragmentActivity {

    protected Bitmap mSrcBitmap;
    View bt_topleft, bt_topright;
    ViewSelectorTone bar_strength;
    protected GPUImageView main;
    SeekBar trans_bar;
    FragmentProcessDialog dlg;
    Uri imageUri;
    int containerWidth = 0;
    boolean isCropedImage = false;
    String fileName = "";
    /**
     * Last value reported by the tone bar, starting at 50 and returned by getProgressValue.
     */
    private float progressValue = 50.0F;

    protected float getProgressValue() {
        return progressValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	setContentView(R.layout.tone_activity_gpu);
    	// initView has to come before loadImage, which calls setImage on main.
    	initView();
        loadAdView();
        loadImage("SWAP_TONE_FILE");
    }

    protected void loadAdView() {
        
    }
    
    public String getAdmobId() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.tx_title);
        title.setText(R.string.tone);
        
    	main = (GPUImageView) findViewById(R.id.gpuimageview);
        // The group holds the six filters at their neutral values, in the order linearChanged
        // reads them: brightness, contrast, saturation, exposure, white balance, sharpen.
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        filters.add(new GPUImageBrightnessFilter(0));
        filters.add(new GPUImageContrastFilter(1.0f));
        filters.add(new GPUImageSaturationFilter(1.0f));
        filters.add(new GPUImageExposureFilter(0));
        filters.add(new GPUImageWhiteBalanceFilter(5000f, 0));
        filters.add(new GPUImageSharpenFilter(0));
        main.setFilter(new GPUImageFilterGroup(filters));

    	bar_strength = (ViewSelectorTone) findViewById(R.id.tone_bar);
    	bar_strength.strengthListener = new OnLinearChangedListener() {
			
			@Override
			public void linearChanged(float value) {
                progressValue = value;
                // This cast holds only while the view's filter is the group built above.
                GPUImageFilterGroup group = (GPUImageFilterGroup) main.getFilter();
                // The mode picks the list index, so the indices here must follow the add order in
                // initView. The value is passed on unscaled, so the selector's range for each mode
                // is what the filter receives. A mode outside these six still updates
                // progressValue and still requests a render.
                switch(bar_strength.mode) {
                    case ViewSelectorTone.BRIGHTNESS:
                    {
                        GPUImageBrightnessFilter brightnessFilter = (GPUImageBrightnessFilter) group.getFilters().get(0);
                        brightnessFilter.setBrightness(value);
                    }
                        break;
                    case ViewSelectorTone.CONTRAST:
                    {
                        GPUImageContrastFilter contrastFilter = (GPUImageContrastFilter) group.getFilters().get(1);
                        contrastFilter.setContrast(value);
                    }
                        break;
                    case ViewSelectorTone.SATURATION:
                    {
                        GPUImageSaturationFilter saturationFilter = (GPUImageSaturationFilter) group.getFilters().get(2);
                        saturationFilter.setSaturation(value);
                    }
                        break;
                    case ViewSelectorTone.EXPOSURE:
                    {
                        GPUImageExposureFilter exposureFilter = (GPUImageExposureFilter) group.getFilters().get(3);
                        exposureFilter.setExposure(value);
                    }
                        break;
                    case ViewSelectorTone.TEMPERATURE:
                    {
                        GPUImageWhiteBalanceFilter whiteBalanceFilter = (GPUImageWhiteBalanceFilter) group.getFilters().get(4);
                        whiteBalanceFilter.setTemperature(value);
                    }
                        break;
                    case ViewSelectorTone.SHARPEN:
                    {
                        GPUImageSharpenFilter sharpenFilter = (GPUImageSharpenFilter) group.getFilters().get(5);
                        sharpenFilter.setSharpness(value);
                    }
                        break;
                }
                // Asks the view to render again so the changed parameter shows.
                main.requestRender();
			}
		};

    	bt_topleft = findViewById(R.id.vBack);
        bt_topleft.setOnClickListener(new BtnTopLeftOnClickListener());

        bt_topright = findViewById(R.id.vAccept);
        bt_topright.setOnClickListener(new BtnToprightOnClickListener());

    }

    protected void loadImage(String fileName) {
        mSrcBitmap = BitmapIoCache.getBitmap(fileName);
        if (mSrcBitmap == null) {
            Toast.makeText(this, "No Enough Storage !", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, null);
            finish();
        }
        main.setImage(mSrcBitmap);
    }

    protected void showProcessDialog() {
        try {
            // Any earlier dialog is removed in its own back-stack transaction and a new instance
            // is built, so each call shows a fresh dialog.
            if (dlg != null) {
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                ft.remove(dlg);
                ft.addToBackStack(null);
                ft.commit();
                dlg = null;
            }

            if (dlg == null) {
                dlg = new FragmentProcessDialog();
                Bundle bundle = new Bundle();
                bundle.putString("text", getResources().getString(R.string.processing));
                dlg.setArguments(bundle);
            }

            // Exceptions here are swallowed, so a dialog that cannot be shown only skips the
            // progress display and the save goes on.
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                // After dismissing, the fragment is also removed and the field cleared, so the
                // next showProcessDialog creates a new one.
                dlg.dismissAllowingStateLoss();
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                ft.remove(dlg);
                ft.addToBackStack(null);
                ft.commit();
                dlg = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call renders and saves on its own.
     */
    protected void onResultClickImpl() {
        final Bitmap bmp = main.getBitmap();
        showProcessDialog();

        AsyncPutPng.asyncPutPng("SWAP_TONE_FILE", bmp, false, new AsyncPutPng.OnPutPngListener() {

            @Override
            public void onPutPngProcessFinish(Boolean result) {
                // Same handling as the save in the filter activity: a distinct rendered bitmap
                // only drops the source reference, and the rendered bitmap is recycled once the
                // write has finished.
                if (bmp != mSrcBitmap) {
                    mSrcBitmap = null;
                }
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                setResult(RESULT_OK, null);
                dismissProcessDialog();
                finish();
            }
        });
    }

    protected class BtnTopLeftOnClickListener implements View.OnClickListener {

        @Override
	    public void onClick(View v) {
	        setResult(RESULT_OK, null);
	        finish();
	    }
    	
    }

    protected class BtnToprightOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onResultClickImpl();
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_OK; false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, null);
            finish();
        }
        return false;
    }
    
}
