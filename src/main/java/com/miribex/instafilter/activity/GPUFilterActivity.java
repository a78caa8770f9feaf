/*
 * Loads the bitmap stored under the "SWAP_FILTER_FILE" key of BitmapIoCache into a GPUFilterView.
 * The user picks a filter from the effect bar, a lens from the shot bar and a strength from the
 * seek bar, and accepting writes the rendered result back under the same key with AsyncPutPng
 * before finishing. Effects named map1, map3 or map4 first open the system image picker.
 * onActivityResult then turns the returned Uri, or a returned bitmap saved to a temporary JPEG,
 * into a cropped bitmap and hands it to the view as a map filter. Every exit path, including back,
 * sets RESULT_OK with no Intent data.
 */
package com.miribex.instafilter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.miribex.instafilter.view.GPUFilterView;
import com.miribex.lib.bitmap.AsyncBitmapCrop;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.view.WBOnResourceChangedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUFilterActivity extends FragmentActivity {
	private View bt_topleft, bt_topright;
	private ViewSelectorEffect bar_effect;
	GPUFilterView main;
	SeekBar trans_bar;
	private ViewSelectorShot bar_shot;
    private View filterShot;
    FragmentProcessDialog dlg;
    Bitmap mSrcBitmap;
	String fileName = "";

	/**
	 * Together these flags mark a save in flight: the accept handler sets touchstart and clears
	 * touchfinish, and only the AsyncPutPng callback sets them back, so further accept taps are
	 * ignored until it has run.
	 */
	boolean touchstart = false;
	boolean touchfinish = true;
	/**
	 * Last resource chosen on the effect bar, map entries included.
	 */
	WBRes curRes;

	/**
	 * Each request code both starts the picker and later picks the map slot in onActivityResult.
	 */
	static final int PICK_MAP1 = 1;
	static final int PICK_MAP3 = 3;
	static final int PICK_MAP4 = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.filter_activity_gpu);
        loadAdView();
        // initView must run before loadImage, because loadImage calls methods on main, which
        // initView looks up.
        initView();
        loadImage("SWAP_FILTER_FILE");
    }

    public String getAdmobId() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // After an accept where the rendered bitmap is the source itself, the callback has already
        // recycled it, and the isRecycled check keeps it from being recycled twice.
        if(mSrcBitmap != null && !mSrcBitmap.isRecycled()) {
            mSrcBitmap.recycle();
        }
        mSrcBitmap = null;
        super.onDestroy();
    }

    private void initView() {
        main = (GPUFilterView) findViewById(R.id.gpufilterview);
        bar_effect = (ViewSelectorEffect) findViewById(R.id.effect_bar);
        bar_effect.setWBOnResourceChangedListener(new WBOnResourceChangedListener() {

            @Override
            public void resourceChanged(WBRes res, String type, int count, int pos) {
                curRes = res;
                // Names are compared case-insensitively. Map entries never reach setFilter here;
                // the view gets their bitmap later, from onActivityResult.
                if (res.getName().equalsIgnoreCase("map1")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_MAP1);
                } else if (res.getName().equalsIgnoreCase("map3")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_MAP3);
                } else if (res.getName().equalsIgnoreCase("map4")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_MAP4);
                } else {
                    main.setFilter(res, type);
                }

                // Runs for map picks too. If the bar was at another value, the seek listener
                // passes 100 to main.setAdjust.
                trans_bar.setProgress(100);
            }
        });

        ///add shot
        bar_shot = (ViewSelectorShot) findViewById(R.id.viewSelectorShot);
        bar_shot.setWBOnResourceChangedListener(new WBOnResourceChangedListener() {

            @Override
            public void resourceChanged(WBRes res, String type, int count, int pos) {
                trans_bar.setProgress(100);
                // Lens choices also reset the strength to 100 first.
                main.setLens(res);
            }
        });
        
        trans_bar = (SeekBar) findViewById(R.id.trans_bar);
        // Set before the listener is attached, so this initial value does not call main.setAdjust.
        trans_bar.setProgress(100);
        trans_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                main.setAdjust(progress);
            }
        });

        bt_topleft = findViewById(R.id.vBack);
        bt_topleft.setOnClickListener(new BtnTopLeftOnClickListener());

        bt_topright = findViewById(R.id.vAccept);
        bt_topright.setOnClickListener(new BtnToprightOnClickListener());
        
        filterShot = findViewById(R.id.vShot);

        filterShot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only INVISIBLE switches to VISIBLE; any other state, GONE included, is set to
				// INVISIBLE on the tap.
				if(bar_shot.getVisibility() == View.INVISIBLE) {
					bar_shot.setVisibility(View.VISIBLE);
				}else {
					bar_shot.setVisibility(View.INVISIBLE);
				}
			}
		});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no Intent, changes nothing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Uri intentData = data.getData();
                // With no Uri, the picker may have returned a bitmap in the "data" extra, which is
                // written to a fixed file so it can be cropped from a Uri like any other pick.
                if (null == intentData) {
                    //裁剪图片
                    if (data.getExtras() != null) {
                        Bitmap tmpBitmap = (Bitmap) data.getExtras().get("data");
                        FileOutputStream outStream = null;
                        // The same path is reused on every pick, so each such result replaces the
                        // previous one.
                        String path = Environment.getExternalStorageDirectory() + "/tmpimage.jpg";
                        File file = new File(path);
                        file.mkdirs();
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            outStream = new FileOutputStream(path);
                            tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            //图片路径
                            intentData = Uri.fromFile(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Flush and close run whether or not compress was reached.
                            if (outStream != null) {
                                try {
                                    outStream.flush();
                                    outStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A bitmap that could not be written leaves nothing to crop.
                if (null == intentData) {
                    return;
                }
                // A request code other than the three map codes falls through with no effect.
                switch (requestCode) {
                    case PICK_MAP1:
                        AsyncBitmapCrop.asyncBitmapCrop(this, intentData, 256, new AsyncBitmapCrop.OnBitmapCropListener() {

                            @Override
                            public void onBitmapCropFinish(Bitmap bmp) {
                                // The third crop argument is 256 for map1 and map3.
                                main.setMapFilter(bmp, 1);
                            }
                        });
                        break;

                    case PICK_MAP3:
                        AsyncBitmapCrop.asyncBitmapCrop(this, intentData, 256, new AsyncBitmapCrop.OnBitmapCropListener() {

                            @Override
                            public void onBitmapCropFinish(Bitmap bmp) {
                                main.setMapFilter(bmp, 3);
                            }
                        });
                        break;
                    case PICK_MAP4:
                        // Here the crop size comes from the source bitmap's height rather than the
                        // fixed 256, and the result goes to map slot 5.
                        AsyncBitmapCrop.asyncBitmapCrop(this, intentData, mSrcBitmap.getHeight(), new AsyncBitmapCrop.OnBitmapCropListener() {

                            @Override
                            public void onBitmapCropFinish(Bitmap bmp) {
                                main.setMapFilter(bmp, 5);
                            }
                        });
                        break;


                }
            }
        }
    }

    private void loadImage(String fileName) {
        mSrcBitmap = BitmapIoCache.getBitmap(fileName);
        if (mSrcBitmap == null) {
            Toast.makeText(GPUFilterActivity.this, "No Enough Storage !", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, null);
            finish();
        }
        main.setImage(mSrcBitmap);
        // The view receives the source both through setImage and its src field.
        main.src = mSrcBitmap;
    }

    protected void loadAdView() {
    }

    private void showProcessDialog() {
        // One dialog instance is created on the first call and reused; its "text" argument is set
        // only then.
        if (dlg == null) {
            dlg = new FragmentProcessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("text", getResources().getString(R.string.processing));
            dlg.setArguments(bundle);
        }
        dlg.show(getSupportFragmentManager(), "process");
    }
    
    private void dismissProcessDialog()
    {
        if(dlg != null)
        {
            // Allowing state loss lets this be called from the async save callback even if the
            // activity state has already been saved.
            dlg.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_OK and no data; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, null);
            finish();
        }
        return false;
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
            // A second tap while a save is in flight returns here.
            if (touchstart && !touchfinish) {
                return;
            }
            touchstart = true;
            touchfinish = false;
            
            // The current rendered image; this is what gets written, not mSrcBitmap.
            final Bitmap bmp = main.getBitmap();
            showProcessDialog();
            
            AsyncPutPng.asyncPutPng("SWAP_FILTER_FILE",bmp,false ,new AsyncPutPng.OnPutPngListener() {
                
                @Override
                public void onPutPngProcessFinish(Boolean result) {
                    // If the rendered bitmap is a different object, only the reference to the
                    // source is dropped, so onDestroy has nothing to recycle. If it is the same
                    // object, it is recycled just below.
                    if(bmp != mSrcBitmap)
                    {
                        mSrcBitmap = null;
                    }
                    if(bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }                  
                    setResult(RESULT_OK, null);
                    dismissProcessDialog();
                    finish();
                    // The flags are reset after finish(), so any tap reaching the listener after
                    // this is allowed through again.
                    touchfinish = true;
                    touchstart = false;
                }
            });
        }

    }

}
