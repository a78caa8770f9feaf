/*
 * Adds only the two-argument constructor that layout inflation calls, so layouts can use the list
 * under this package; all behaviour is WBHorizontalListView's.
 */
package com.miribex.instasquare.view.custome;

import android.content.Context;
import android.util.AttributeSet;

import com.miribex.lib.resource.widget.WBHorizontalListView;

/**
 * The editor bars' horizontal list: the library's one.
 */
public class HorizontalListView extends WBHorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
