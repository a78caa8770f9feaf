/*
 * Inflates a row of six tool items and turns a tap on each into an integer code from 1 to 6,
 * delivered to one OnToolsClickedListener. Each item is bound to its code once, during
 * construction, so the inflated layout must contain all six ids.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.instasquare.activity.R;

public class ToolsView extends LinearLayout {

    public ToolsView(Context context) {
        super(context);
        init(context);
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnToolsClickedListener(OnToolsClickedListener l) {
        mListener = l;
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_tools, this, true);
        item_zoom = findViewById(R.id.item_zoom);
        setItemOnClickListener(item_zoom, EDIT_ZOOM);
        item_narrow = findViewById(R.id.item_narrow);
        setItemOnClickListener(item_narrow, EDIT_NARROW);
        item_right90 = findViewById(R.id.item_right90);
        setItemOnClickListener(item_right90, EDIT_RIGHT90);
        item_left90 = findViewById(R.id.item_left90);
        setItemOnClickListener(item_left90, EDIT_LEFT90);
        item_mirrorH = findViewById(R.id.item_mirrorH);
        setItemOnClickListener(item_mirrorH, EDIT_MIRRORH);
        item_mirrorV = findViewById(R.id.item_mirrorV);
        setItemOnClickListener(item_mirrorV, EDIT_MIRRORV);
    }

    /**
     * The code is captured in the closure, while the listener is read at click time. A listener
     * set after construction therefore still receives taps, and with none set the taps are
     * dropped.
     */
    private void setItemOnClickListener(View v, final int mode) {
        v.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ToolsClicked(mode);
                }
            }
        });
    }


    /**
     * SizeEditBarView matches these values by number, so changing one here changes which action it
     * reports.
     */
    public final static int EDIT_ZOOM = 1;
    public final static int EDIT_NARROW = 2;
    public final static int EDIT_RIGHT90 = 3;
    public final static int EDIT_LEFT90 = 4;
    public final static int EDIT_MIRRORH = 5;
    public final static int EDIT_MIRRORV = 6;

    private View item_zoom, item_narrow, item_right90, item_left90, item_mirrorH, item_mirrorV;

    /**
     * Public and replaceable, and only the most recently assigned listener receives clicks.
     */
    public OnToolsClickedListener mListener;

    public interface OnToolsClickedListener {
        public void ToolsClicked(int mode);
    }

}
