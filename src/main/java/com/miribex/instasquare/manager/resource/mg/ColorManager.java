/*
 * Builds all twenty entries once, in the constructor, from colour resources read through the
 * application context. The list keeps the order of ids, so position 0 is white and position 1 is
 * black. getRes(String) and isRes match the resource entry names.
 */
package com.miribex.instasquare.manager.resource.mg;

import android.content.res.Resources;

import com.miribex.instasquare.Application.InstaSquareApplication;
import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.manager.resource.TManager;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.model.ColorRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The background colours: white, black, then the fresh, brown and purple ranges of the app's
 * colours.
 */
public class ColorManager implements TManager {

    private final List<ColorRes> resList = new ArrayList<>();

    public ColorManager() {
        Resources res = InstaSquareApplication.getContext().getResources();
        // A colour added to this array appears in the bar at the same place in the order.
        int[] ids = {R.color.white, R.color.black,
                R.color.bg_fresh1, R.color.bg_fresh2, R.color.bg_fresh3,
                R.color.bg_fresh4, R.color.bg_fresh5, R.color.bg_fresh6,
                R.color.bg_brown1, R.color.bg_brown2, R.color.bg_brown3,
                R.color.bg_brown4, R.color.bg_brown5, R.color.bg_brown6,
                R.color.bg_purple1, R.color.bg_purple2, R.color.bg_purple3,
                R.color.bg_purple4, R.color.bg_purple5, R.color.bg_purple6};
        for (int id : ids) {
            // The entry name becomes the item name, e.g. R.color.bg_fresh1 gives "bg_fresh1".
            // getColor resolves the packed ARGB value once, here.
            resList.add(new ColorRes(res.getResourceEntryName(id), res.getColor(id)));
        }
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public TRes getRes(int pos) {
        return resList.get(pos);
    }

    @Override
    public TRes getRes(String name) {
        for (ColorRes r : resList) {
            if (r.getName().equals(name)) {
                return r;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
