/*
 * Bottom panel for picking a background: it switches a horizontal list between color swatches and
 * image backgrounds and reports the picked entry to mListener. mode records which list is shown.
 * Each tab click rebuilds the adapter from the matching manager, and onItemClick reads from that
 * same manager by position, so the two stay in step. Tapping the mask or the back image hides the
 * panel.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.scroll.ScrollBarArrayAdapter;
import com.miribex.instasquare.manager.resource.mg.ColorManager;
import com.miribex.instasquare.manager.resource.mg.ImageManager;
import com.miribex.instasquare.view.custome.HorizontalListView;

public class BackgroundBarView extends FrameLayout implements AdapterView.OnItemClickListener {

    String TAG = "BackgroundBarView";
    ImageManager bgManager = new ImageManager();
    ColorManager bgColorManager = new ColorManager();
    private HorizontalListView horizontalListView1;

    public static final int BASEMAP = 1;
    public static final int COLOR = 2;
    /**
     * Starts in COLOR mode, matching the color adapter and the color selection marker set up in
     * the constructor.
     */
    public int mode = COLOR;

    View bg_function_area;
    View vSel_bg, vBg;
    View vSel_Color, vColor;
    View layout_pager, layout_mask;

    ImageView imgBack;

    public BackgroundBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_size_background, this, true);

        horizontalListView1 = (HorizontalListView) findViewById(R.id.horizontalListView1);
        // Color swatches are shown first, so the image-background marker is hidden just below.
        setBgColorAdapter();

        vSel_bg = findViewById(R.id.vSel_bg);
        vSel_Color = findViewById(R.id.vSel_Color);
        vSel_bg.setVisibility(INVISIBLE);

        layout_mask = findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(View.INVISIBLE);
                    }
                }
        );

        bg_function_area = findViewById(R.id.bg_function_area);
        // An empty listener still makes the area clickable, so taps inside it are consumed here
        // instead of reaching views behind it.
        bg_function_area.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        vBg = findViewById(R.id.vBg);
        vBg.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only on a real switch, so tapping the current tab does not rebuild
                        // the list.
                        if (mode == COLOR) {
                            vSel_Color.setVisibility(INVISIBLE);
                            vSel_bg.setVisibility(VISIBLE);
                            mode = BASEMAP;
                            setBgAdapter();
                        }
                    }
                }
        );

        vColor = findViewById(R.id.vColor);
        vColor.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mode == BASEMAP) {
                            vSel_Color.setVisibility(VISIBLE);
                            vSel_bg.setVisibility(INVISIBLE);
                            mode = COLOR;
                            setBgColorAdapter();
                        }
                    }
                }
        );


        layout_pager = findViewById(com.miribex.instafilter.R.id.layout_pager);


        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(View.INVISIBLE);
                    }
                }
        );
    }

    private void setBgAdapter() {
        // Copies every resource from the image manager in index order, so list position i maps to
        // bgManager.getRes(i) in onItemClick.
        int count = bgManager.getCount();
        TRes[] resArray = new TRes[count];
        for (int i = 0; i < count; i++) {
            resArray[i] = bgManager.getRes(i);
        }
        ScrollBarArrayAdapter scrollBarAdapter = new ScrollBarArrayAdapter(getContext(), resArray);
        horizontalListView1.setAdapter(scrollBarAdapter);
        horizontalListView1.setOnItemClickListener(this);
        mode = BASEMAP;
    }

    /**
     * Mirrors setBgAdapter for the color manager; it also sets mode, so the constructor's call
     * leaves the bar in COLOR mode.
     */
    private void setBgColorAdapter() {
        int count = bgColorManager.getCount();
        TRes[] resArray = new TRes[count];
        for (int i = 0; i < count; i++) {
            resArray[i] = bgColorManager.getRes(i);
        }
        ScrollBarArrayAdapter scrollBarAdapter = new ScrollBarArrayAdapter(getContext(), resArray);
        horizontalListView1.setAdapter(scrollBarAdapter);
        horizontalListView1.setOnItemClickListener(this);
        mode = COLOR;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
        TRes res;
        // pos is looked up in the manager of the current mode. mListener must be assigned before
        // any item is tapped, because it is called without a null check.
        if (mode == COLOR) {
            res = bgColorManager.getRes(pos);
            mListener.backgroundChanged(mode, res);
        } else if (mode == BASEMAP) {
            res = bgManager.getRes(pos);
            mListener.backgroundChanged(mode, res);
        }

    }

    /**
     * Receives the mode (BASEMAP or COLOR) together with the picked resource, so the caller can
     * tell a color from an image.
     */
    public interface OnBackgroundChangedListener {
        void backgroundChanged(int mode, TRes res);
    }

    public OnBackgroundChangedListener mListener;
}
