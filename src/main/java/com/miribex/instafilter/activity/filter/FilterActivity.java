/*
 * A full-screen screen that previews a source image under a GPU filter the user picks, with a
 * slider for strength. onCreate reads the ad flag and the filter mode from the Intent. It builds a
 * FilterManager for that mode, wires the views in initView, then fills the horizontal thumbnail
 * list from the manager. Tapping a thumbnail resets the slider to 100 and installs a new filter of
 * the chosen type on the GPUImageView; moving the slider then sets that filter's mix and
 * re-renders. onResultClickImpl and loadAdView are empty here, and loadImage is not called within
 * this class.
 */
package com.miribex.instafilter.activity.filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.part.FragmentProcessDialog;
import com.miribex.instafilter.resource.FilterRes;
import com.miribex.instafilter.resource.manager.FilterManager;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;

import java.util.List;

public class FilterActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    private boolean isShowAd;
    protected Bitmap mSrcBitmap;
    protected FilterManager filterManager;
    protected WBScrollBarArrayAdapter scrollDataAdapter;
    protected WBHorizontalListView scrollView;

    protected GPUImageView filtered;
    protected ImageView ori;

    /**
     * Chooses which set of filters FilterManager lists; it is 0 when the Intent has no
     * "filterMode" extra.
     */
    protected int filterMode;
    /**
     * Holds the last tapped filter type and stays NOFILTER until a thumbnail is picked.
     */
    protected GPUFilterType filterType = GPUFilterType.NOFILTER;

    private FrameLayout toolbar;

    private FragmentProcessDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.filter_activity);

        Intent it = getIntent();
        // Ads are on unless the caller passes false explicitly.
        isShowAd = it.getBooleanExtra("isShowAd", true);
        this.filterMode = it.getIntExtra("filterMode", 0);
        this.filterManager = new FilterManager(this, filterMode);
        initView();

        // This must run after initView because it needs scrollView; each thumbnail resource gets
        // the current value of mSrcBitmap.
        setDataAdapter(this.mSrcBitmap);
    }

    private SeekBar seekBarAdjust;
    private View bt_topleft;
    private View bt_topright;

    /**
     * The slider fraction from 0.0 to 1.0, kept in step with seekBarAdjust.
     */
    protected float filterPercent = 1.0f;

    private void initView() {
        ori = (ImageView) findViewById(R.id.ori);
        filtered = (GPUImageView) findViewById(R.id.filtered);
        scrollView = (WBHorizontalListView) findViewById(R.id.filterList);

        bt_topleft = findViewById(R.id.adjustBack);
        bt_topleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back finishes with RESULT_OK and no data Intent, the same result as a failed
                // image load.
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

        seekBarAdjust = (SeekBar) findViewById(R.id.seekBarAdjust);
        // A range of 0..100 starting full matches the filterPercent default of 1.0.
        seekBarAdjust.setMax(100);
        seekBarAdjust.setProgress(100);
        seekBarAdjust.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Until a thumbnail installs a filter, slider moves are ignored and filterPercent
                // keeps its old value.
                if (filtered.getFilter() != null) {
                    // For example, progress 35 gives a mix of 0.35.
                    filterPercent = progress / 100.0f;
                    filtered.getFilter().setMix(filterPercent);
                    {
                        // pop-art filters inside a group also follow the mix level
                        GPUImageFilter filter = filtered.getFilter();
                        // Only the group's direct members are checked, and each pop-art one gets
                        // the same fraction as its bright gap.
                        if (filter instanceof GPUImageFilterGroup) {
                            GPUImageFilterGroup filterGroup = (GPUImageFilterGroup) filter;
                            List<GPUImageFilter> filters = filterGroup.getFilters();
                            for (GPUImageFilter gpuImageFilter : filters) {
                                if (gpuImageFilter instanceof GPUImagePopArtFilter) {
                                    GPUImagePopArtFilter popArtFilter = (GPUImagePopArtFilter) gpuImageFilter;
                                    popArtFilter.setBrightGap(filterPercent);
                                }
                            }
                        }
                    }

                    // Without this the new mix would not show until the next redraw.
                    filtered.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolbar = (FrameLayout) findViewById(R.id.toolbar);
        // Without ads the toolbar's bottom margin is dropped and the banner is made invisible.
        RelativeLayout.LayoutParams ls = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        if (ls != null) {
            if (!isShowAd) {
                ls.bottomMargin = 0;
                ((LinearLayout) findViewById(R.id.ad_banner)).setVisibility(View.INVISIBLE);
            }
        }

        if (isShowAd) {
            loadAdView();
        }
    }

    /**
     * Replaces the adapter and click listener on every call. Each of the manager's count resources
     * is cast to FilterRes, so any other type throws ClassCastException, and each gets src as its
     * source bitmap.
     */
    public void setDataAdapter(Bitmap src) {
        int count = filterManager.getCount();
        FilterRes[] resArray = new FilterRes[count];
        for (int i = 0; i < count; i++) {
            resArray[i] = (FilterRes) filterManager.getRes(i);
            resArray[i].setSRC(src);
        }

        scrollDataAdapter = new WBScrollBarArrayAdapter(this, resArray);
        scrollDataAdapter.setImageBorderViewLayout(40, 40);
        scrollView.setAdapter(scrollDataAdapter);
        scrollView.setOnItemClickListener(this);
    }

    protected void loadAdView() {
    }

    /**
     * On a null bitmap it shows a toast, sets RESULT_OK and finishes. The bitmap goes to both the
     * plain ImageView and the GPU view.
     */
    protected void loadImage(String file) {
        mSrcBitmap = BitmapIoCache.getBitmap(file);
        if (mSrcBitmap == null) {
            Toast.makeText(this, "No Enough Storage !", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, null);
            this.finish();
        }
        ori.setImageBitmap(mSrcBitmap);
        filtered.setImage(mSrcBitmap);
    }

    public String getAdmobId() {
        return null;
    }

    protected void onResultClickImpl() {
    }

    /**
     * Any existing dialog is removed in a back-stacked transaction before a fresh one with the
     * processing text is shown under the tag "process". Every exception is swallowed, so a failure
     * just leaves no dialog.
     */
    protected void showProcessDialog() {
        try {
            if (dlg != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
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
     * Dismisses with state loss allowed, removes the fragment and clears the field so the next
     * show builds a new dialog. It does nothing when no dialog is held.
     */
    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dlg);
                transaction.commit();
                dlg = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        scrollDataAdapter.setSelectPosition(pos);
        FilterRes frs = (FilterRes) scrollDataAdapter.getItem(pos);
        // Resets happen before the filter swap: if the slider was below 100, setProgress fires the
        // listener on the old filter, which is then replaced, so the new one keeps its own
        // starting mix.
        filterPercent = 1.0f;
        seekBarAdjust.setProgress(100);
        filterType = frs.getFilterType();
        filtered.setFilter(GPUFilter.createFilterForType(this, filterType));


    }
}
