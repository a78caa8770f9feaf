/*
 * Pairs a GPUFilterType, read by whoever builds the filter, with a bitmap that getIconBitmap hands
 * back unchanged. All items given one source bitmap therefore share it as their icon.
 */
package com.miribex.instafilter.resource;

import android.graphics.Bitmap;

import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;

/**
 * An item of the filter list: a GPU filter type, shown with the source picture as its icon.
 */
public class FilterRes extends WBRes {

    private GPUFilterType filterType;
    private Bitmap src;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The picture the list icon shows; null shows none. */
    public void setSRC(Bitmap src) {
        this.src = src;
    }

    @Override
    public Bitmap getIconBitmap() {
        // The same Bitmap object given to setSRC, not a copy; it is null until setSRC is called.
        return src;
    }

    @Override
    public String getType() {
        return "FilterRes";
    }
}
