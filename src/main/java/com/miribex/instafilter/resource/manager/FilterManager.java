/*
 * Builds its whole list once, in the constructor, from the mode: NOFILTER first, then the mode's
 * filter types. A list therefore holds 5 items (RETRO, FILM, BW), 4 (PAINTING) or 6 (any other
 * mode). Each item is named after its enum constant, and getRes(String) and isRes find items by
 * that name with a linear scan.
 */
package com.miribex.instafilter.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.FilterRes;
import com.miribex.instafilter.widget.filter.FilterModeBar;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one FilterModeBar mode, each a type the GPU filter factory builds, after the
 * plain picture (NOFILTER). A mode outside 1..5, such as 0, gives the classic set.
 */
public class FilterManager implements WBManager {

    private final Context mContext;
    private final List<FilterRes> resList = new ArrayList<FilterRes>();

    public FilterManager(Context context, int mode) {
        mContext = context;
        GPUFilterType[] types;
        switch (mode) {
            case FilterModeBar.RETRO:
                types = new GPUFilterType[]{GPUFilterType.Y1970, GPUFilterType.Y1975, GPUFilterType.Y1977,
                        GPUFilterType.Y1980};
                break;
            case FilterModeBar.FILM:
                types = new GPUFilterType[]{GPUFilterType.VSCO1, GPUFilterType.VSCO2, GPUFilterType.VSCO3,
                        GPUFilterType.VSCO4};
                break;
            case FilterModeBar.BW:
                types = new GPUFilterType[]{GPUFilterType.INKWELL, GPUFilterType.BWRetro, GPUFilterType.SEPIA,
                        GPUFilterType.MONOCHROME};
                break;
            case FilterModeBar.PAINTING:
                types = new GPUFilterType[]{GPUFilterType.POSTERIZE, GPUFilterType.MAPBLEND, GPUFilterType.HUE};
                break;
            // Any mode the cases above don't match lands here.
            default:
                types = new GPUFilterType[]{GPUFilterType.AMARO, GPUFilterType.MAYFAIR, GPUFilterType.RISE,
                        GPUFilterType.HUDSON, GPUFilterType.VALENCIA};
                break;
        }
        // Added before the mode's types, so position 0 is always the unfiltered picture whatever
        // the mode.
        resList.add(initItem(GPUFilterType.NOFILTER));
        for (GPUFilterType type : types) {
            resList.add(initItem(type));
        }
    }

    private FilterRes initItem(GPUFilterType type) {
        FilterRes item = new FilterRes();
        item.setContext(mContext);
        // The enum constant's name, e.g. "Y1970", is the key getRes(String) compares against,
        // case-sensitively.
        item.setName(type.name());
        item.setFilterType(type);
        return item;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int pos) {
        // Valid positions run from 0 to getCount() - 1; any other position throws, as List.get
        // does.
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        for (FilterRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        // No item has that name. A null name also ends here, because equals(null) is false.
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
