/*
 * Narrows the constructor to TRes arrays; all item drawing stays with WBScrollBarArrayAdapter.
 */
package com.miribex.instasquare.manager.resource.background.scroll;

import android.content.Context;

import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;

/**
 * The items of the editor's bars: the library's resource bar items, for TRes.
 */
public class ScrollBarArrayAdapter extends WBScrollBarArrayAdapter {

    public ScrollBarArrayAdapter(Context context, TRes[] resArray) {
        super(context, resArray);
    }
}
