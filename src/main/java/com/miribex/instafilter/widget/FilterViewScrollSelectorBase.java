/*
 * Leaves the layout and the click handling to the subclass. The subclass must assign scrollView
 * before calling setDataAdapter, and its onItemClick receives every tap because setDataAdapter
 * registers this panel as the list's listener.
 */
package com.miribex.instafilter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;
import com.miribex.lib.resource.view.WBOnResourceChangedListener;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;

/**
 * A selector panel around one horizontal resource list. The subclass inflates its layout, sets
 * scrollView and fills it with setDataAdapter; taps on the list go to its onItemClick, which tells
 * mResListener.
 */
public abstract class FilterViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {

    protected WBHorizontalListView scrollView;
    protected WBScrollBarArrayAdapter scrollDataAdapter;
    /**
     * Null until setWBOnResourceChangedListener is called.
     */
    protected WBOnResourceChangedListener mResListener;

    public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWBOnResourceChangedListener(WBOnResourceChangedListener listener) {
        mResListener = listener;
    }

    /** Shows the manager's resources, in order, in scrollView, none selected. */
    public void setDataAdapter(WBManager manager) {
        // Resources are copied by position, 0 to getCount() - 1, so the bar shows them in the
        // manager's order. A manager with 0 items gives an empty bar.
        int count = manager.getCount();
        WBRes[] resArray = new WBRes[count];
        for (int i = 0; i < count; i++) {
            resArray[i] = manager.getRes(i);
        }
        // Each call builds a new adapter and drops the previous one.
        scrollDataAdapter = new WBScrollBarArrayAdapter(getContext(), resArray);
        scrollView.setAdapter(scrollDataAdapter);
        scrollView.setOnItemClickListener(this);
    }
}
