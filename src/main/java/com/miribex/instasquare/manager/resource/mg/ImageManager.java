/*
 * Creates its eight items in the constructor and never changes them afterwards. Lookups by
 * position or by name then read that fixed list.
 */
package com.miribex.instasquare.manager.resource.mg;

import com.miribex.instasquare.manager.resource.TManager;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.model.ImageRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The background tiles, from the assets folder bg/: each file is both the icon and the tile.
 */
public class ImageManager implements TManager {

    private final List<ImageRes> resList = new ArrayList<>();

    public ImageManager() {
        // i runs from 1 to 8 inclusive. E.g. i = 3 gives the name "bg3" and the asset "bg/bg3.png"
        // for both icon and image, tiled as FitType.TITLE.
        for (int i = 1; i <= 8; i++) {
            ImageRes res = new ImageRes();
            res.setName("bg" + i);
            res.setIconFileName("bg/bg" + i + ".png");
            res.setIconType(TRes.LocationType.ASSERT);
            res.setImage("bg/bg" + i + ".png");
            res.setImageType(TRes.LocationType.ASSERT);
            res.setScaleType(ImageRes.FitType.TITLE);
            resList.add(res);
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
        for (ImageRes r : resList) {
            if (r.getName().equals(name)) {
                return r;
            }
        }
        // Names outside bg1 to bg8 end here with null.
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
