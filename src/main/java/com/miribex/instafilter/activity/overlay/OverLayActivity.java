/*
 * A full-screen screen that blends a chosen overlay image onto a source image on the GPU, with a
 * slider for strength. onCreate reads the ad flag and an overlay type from the Intent, and
 * initView wires the slider, the back and accept buttons and the toolbar. The thumbnail list is
 * filled only when setAdapter is given a WBManager. Tapping a thumbnail loads its bitmap and
 * installs a screen-blend filter with it, whose mix the slider then controls. getSrcImage returns
 * null, and onResultClickImpl and loadAdView do nothing in this class.
 */
package com.miribex.instafilter.activity.overlay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.resource.WBImageRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;

public class OverLayActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * The overlay kinds are numbered 1 to 5; the "type" extra falls back to -1, outside this
     * range.
     */
    public static final int OVERLAY_TEXTURE = 1;
    public static final int OVERLAY_LEAK = 2;
    public static final int OVERLAY_BOKEH = 3;
    public static final int OVERLAY_HALO = 4;
    public static final int OVERLAY_LIGHT = 5;

    protected float filterPercent = 1.0f;
    protected GPUImageView img_src;
    private boolean isShowAd;
    private SeekBar seekBarOverlay;
    protected WBHorizontalListView hrzListView;

    WBScrollBarArrayAdapter scrollBarAdapter;
    protected Bitmap mSrcBitmap;
    /**
     * The bitmap of the last tapped overlay, which is handed to the blend filter.
     */
    protected Bitmap mLayerBitmap;
    protected FrameLayout toolbar;

    private ImageView overlayBack;
    private ImageView overlayAccept;
    private FragmentProcessDialog dlg;

    protected int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.overlay_activity);

        Intent it = getIntent();
        isShowAd = it.getBooleanExtra("isShowAd", true);
        // Stays -1 when the caller sends no "type" extra.
        mType = it.getIntExtra("type", -1);

        initView();

    }

    private void initView() {
        img_src = (GPUImageView) findViewById(R.id.img_src);
        seekBarOverlay = (SeekBar) findViewById(R.id.seekBarOverlay);
        seekBarOverlay.setMax(100);
        seekBarOverlay.setProgress(100);
        seekBarOverlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Ignored until a thumbnail sets a filter; otherwise progress/100 becomes the
                // blend mix, for example 60 gives 0.6, and the view re-renders.
                if (img_src.getFilter() != null) {
                    filterPercent = progress / 100.0f;
                    img_src.getFilter().setMix(filterPercent);
                    img_src.requestRender();
                }

            }
        });

        hrzListView = (WBHorizontalListView) findViewById(R.id.hrzListView);
        overlayBack = (ImageView) findViewById(R.id.overlayBack);
        overlayBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike accept, back reports RESULT_CANCELED with no data Intent.
                setResult(RESULT_CANCELED, null);
                OverLayActivity.this.finish();
            }
        });

        overlayAccept = (ImageView) findViewById(R.id.overlayAccept);
        overlayAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onResultClickImpl();
            }
        });

        toolbar = (FrameLayout) findViewById(R.id.toolbar);
        // Without ads only the toolbar's bottom margin is zeroed; the banner view is left as laid
        // out.
        RelativeLayout.LayoutParams ls = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        if (ls != null) {
            if (!isShowAd) {
                ls.bottomMargin = 0;
            }
        }

        if (isShowAd) {
            loadAdView();
        }
    }

    protected void onResultClickImpl() {

    }

    /**
     * Removes any held dialog in a back-stacked transaction, then shows a new one tagged "process"
     * with the processing text. Exceptions are swallowed.
     */
    protected void showProcessDialog() {
        try {
            if (dlg != null) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.remove(dlg);
                transaction.addToBackStack(null);
                transaction.commit();
                dlg = null;
            }

            if (dlg == null) {
                dlg = new FragmentProcessDialog();
                Bundle bundle = new Bundle();
                bundle.putString("text", getResources().getString(R.string.processing));
                dlg.setArguments(bundle);
            }
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no dialog is held; otherwise it dismisses with state loss allowed, removes
     * the fragment and clears the field.
     */
    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.remove(dlg);
                transaction.commit();
                dlg = null;
            }
        } catch (Exception e) {
        }
    }

    protected void loadAdView() {
    }


    /**
     * Returns the ad_banner view; the cast fails if that view is not a LinearLayout.
     */
    protected ViewGroup getAdContainerView() {
        LinearLayout retView = (LinearLayout) findViewById(R.id.ad_banner);
        return retView;
    }

    public String getAdmobId() {
        return null;
    }

    protected Bitmap getSrcImage() {
        return null;
    }

    /**
     * Copies the manager's count resources without a cast, but onItemClick later needs each one to
     * be a WBImageRes. Each call replaces the adapter and the listener.
     */
    public void setAdapter(WBManager manager) {
        int count = manager.getCount();
        WBRes[] resArray = new WBRes[count];
        for (int i = 0; i < count; i++)
            resArray[i] = manager.getRes(i);

        scrollBarAdapter = new WBScrollBarArrayAdapter(this, resArray);
        scrollBarAdapter.setImageBorderViewLayout(40, 40);
        hrzListView.setAdapter(scrollBarAdapter);
        hrzListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        scrollBarAdapter.setSelectPosition(pos);
        // Throws ClassCastException if the tapped item is not a WBImageRes.
        WBImageRes item = (WBImageRes) scrollBarAdapter.getItem(pos);

        mLayerBitmap = item.getLocalImageBitmap();
        // Every tap builds a new screen-blend filter with the layer, replacing the previous one.
        img_src.setFilter(GPUFilter.createFilterForBlend(this, GPUFilterType.BLEND_SCREEN, mLayerBitmap));

        Log.v("t", "t");
        // This comes after the new filter is set, so if the slider was below 100 the listener sets
        // the new filter's mix to 1.0.
        seekBarOverlay.setProgress(100);

    }
}
