/*
 * Shows a horizontal list of shot resources from a single ShotManager and reports a tapped item to
 * the base class's listener with an empty tag. The panel hides itself when the mask or the close
 * image is tapped. Taps on the function area are swallowed so they never reach the mask behind it.
 */
package com.miribex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.instafilter.R;
import com.miribex.instafilter.resource.manager.ShotManager;
import com.miribex.instafilter.widget.FilterViewScrollSelectorBase;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.widget.WBHorizontalListView;

public class ViewSelectorShot extends FilterViewScrollSelectorBase {

	public static final int LENS = 1;
    public static final int BOKEH = 2;
    public static final int ART = 3;


    View vLens;
    View vBokeh;
    View vArt;

    View layout_mask;

    View vSel_Lens;
    View vSel_Bokeh;
    View vSel_Art;

    public int mode = LENS;

    public ViewSelectorShot(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.filter_view_selector_shot, this, true);


        ShotManager shotMg = new ShotManager(getContext());
        // The manager's initShotData runs before the manager is handed to setDataAdapter.
        shotMg.initShotData();

        scrollView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
        setDataAdapter(shotMg);

        layout_mask = findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Tapping outside the function area hides the whole panel, not just the mask.
            	setVisibility(View.INVISIBLE);
            }
        });

        View bg_function_area = findViewById(R.id.function_area);
        bg_function_area.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Consume clicks so the mask behind doesn't close the panel
            }
        });

        // The close image hides the panel in the same way as a tap on the mask.
        ImageView imgClose = (ImageView)findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.INVISIBLE);

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        scrollDataAdapter.setSelectPosition(pos);
        WBRes res = scrollDataAdapter.getItem(pos);

        // When the listener is null, the selection is still stored in the adapter but nothing is
        // reported.
        if (mResListener != null)
        mResListener.resourceChanged(res, "", scrollDataAdapter.getCount(), pos);
    }
}
