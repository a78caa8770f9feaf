/*
 * Panel that lists collage templates in a horizontal list and passes the picked template to
 * mListener. The constructor wires the mask and back image to hide the panel, then fills the list
 * from ClTemplateManager. onItemClick reads the same manager by position, so list entries and
 * templates line up.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.manager.resource.TPhotoComposeInfo;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.scroll.ScrollBarArrayAdapter;
import com.miribex.instasquare.manager.resource.mg.ClTemplateManager;
import com.miribex.instasquare.view.custome.HorizontalListView;

public class CollageTemplateBarView extends FrameLayout implements AdapterView.OnItemClickListener {

    final String TAG = "CollageTemplateBarView";
    private HorizontalListView horizontalListView1;
    private View layout_pager, layout_mask, bg_function_area;
    private ImageView imgBack;
    ClTemplateManager mManager = new ClTemplateManager();

    public static final int BASEMAP = 1;
    /**
     * BASEMAP is the only mode here; onItemClick ignores clicks in any other mode.
     */
    public int mode = BASEMAP;

    public CollageTemplateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_template, this, true);

        horizontalListView1 = (HorizontalListView) findViewById(R.id.horizontalListView22);
        layout_pager = findViewById(com.miribex.instafilter.R.id.layout_pager);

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
        // An empty listener makes the area clickable, so taps inside it are consumed rather than
        // passed to views behind it.
        bg_function_area.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(View.INVISIBLE);
                    }
                }
        );

        // The list is filled last, after the views it needs have been looked up.
        setTemplateAdapter();
    }

    private void setTemplateAdapter() {
        // Copies all templates in index order, so list position i matches mManager.getRes(i).
        int count = mManager.getCount();
        TRes[] resArray = new TRes[count];
        for (int i = 0; i < count; i++) {
            resArray[i] = mManager.getRes(i);
        }
        horizontalListView1.setVisibility(View.VISIBLE);
        ScrollBarArrayAdapter scrollBarAdapter = new ScrollBarArrayAdapter(getContext(), resArray);
        horizontalListView1.setAdapter(scrollBarAdapter);
        horizontalListView1.setOnItemClickListener(this);
        mode = BASEMAP;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
        // mListener must be assigned before any template is tapped, because it is called without a
        // null check. The template's icon is passed along with the template itself.
        if (mode == BASEMAP) {
            TPhotoComposeInfo info = mManager.getRes(pos);
            mListener.TemplateChanged(info.getIconBitmap(), info, mode);
        }
    }

    /**
     * type carries the bar mode, which is always BASEMAP from this view, because onItemClick only
     * calls the listener in that mode.
     */
    public interface OnTemplateChangedListener {
        void TemplateChanged(Bitmap icon, TRes res, int type);
    }

    public OnTemplateChangedListener mListener;
}
