/*
 * Shows a horizontal list of effect resources with three tabs, each backed by its own manager
 * created once in the constructor. Tapping a tab changes which of the three indicator views is
 * visible, records the tab in mode and passes that tab's manager to setDataAdapter. Tapping a list
 * item marks it selected and reports it to the listener kept by the base class, with a tag chosen
 * from mode.
 */
package com.miribex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.miribex.instafilter.R;
import com.miribex.instafilter.resource.manager.ArtManager;
import com.miribex.instafilter.resource.manager.BokehManager;
import com.miribex.instafilter.resource.manager.CurveManager;
import com.miribex.instafilter.widget.FilterViewScrollSelectorBase;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.widget.WBHorizontalListView;

public class ViewSelectorEffect extends FilterViewScrollSelectorBase {

	/**
	 * These are the values of mode. Each tab click sets mode to one of them, and onItemClick reads
	 * mode to pick the tag.
	 */
	public static final int LENS = 1;
    public static final int BOKEH = 2;
    public static final int ART = 3;
    CurveManager mLensManager;
    BokehManager mBokehManager;
    ArtManager mArtManager;

    View vLens;
    View vBokeh;
    View vArt;

    View layout_mask;

    View vSel_Lens;
    View vSel_Bokeh;
    View vSel_Art;

    /**
     * Starts as LENS to match the lens manager set in the constructor, with the other two
     * indicators hidden.
     */
    public int mode = LENS;

    public ViewSelectorEffect(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLensManager = new CurveManager(context);
        mBokehManager = new BokehManager(context);
        mArtManager = new ArtManager(context);

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come before every findViewById below, because the views only exist under
        // this view once the layout is attached to it.
        li.inflate(R.layout.filter_view_selector_effect, this, true);

        scrollView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
        setDataAdapter(mLensManager);

        vSel_Lens = findViewById(R.id.vSel_Lens);
        vSel_Bokeh = findViewById(R.id.vSel_Bokeh);
        vSel_Art = findViewById(R.id.vSel_Art);

        vSel_Bokeh.setVisibility(View.INVISIBLE);
        vSel_Art.setVisibility(View.INVISIBLE);

        layout_mask = findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consume clicks so they don't reach the views underneath
            }
        });


        vLens = findViewById(R.id.vLens);
        vLens.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already active does nothing, so the same manager is not
                // passed to setDataAdapter again.
                if (mode != LENS) {

                	vSel_Lens.setVisibility(View.VISIBLE);
                    vSel_Bokeh.setVisibility(View.INVISIBLE);
                    vSel_Art.setVisibility(View.INVISIBLE);
                    mode = LENS;

                    setDataAdapter(mLensManager);
                }

            }
        });

        vBokeh = findViewById(R.id.vBokeh);
        vBokeh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode != BOKEH) {

                	vSel_Lens.setVisibility(View.INVISIBLE);
                    vSel_Bokeh.setVisibility(View.VISIBLE);
                    vSel_Art.setVisibility(View.INVISIBLE);

                    mode = BOKEH;

                    setDataAdapter(mBokehManager);
                }

            }
        });


        vArt = findViewById(R.id.vArt);
        vArt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode != ART) {

                	vSel_Lens.setVisibility(View.INVISIBLE);
                    vSel_Bokeh.setVisibility(View.INVISIBLE);
                    vSel_Art.setVisibility(View.VISIBLE);

                    mode = ART;

                    setDataAdapter(mArtManager);
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // The selection is stored in the adapter before the item at that position is read and
        // reported.
        scrollDataAdapter.setSelectPosition(pos);
        WBRes res = scrollDataAdapter.getItem(pos);


        // LENS and BOKEH both report the tag "Mask", and only ART reports "Art". The adapter's
        // item count and the tapped position are passed along with the tag.
        if (mode != ART) {
            mResListener.resourceChanged(res, "Mask", scrollDataAdapter.getCount(), pos);
        } else if (mode == ART) {
            mResListener.resourceChanged(res, "Art", scrollDataAdapter.getCount(), pos);
        }
    }
}
