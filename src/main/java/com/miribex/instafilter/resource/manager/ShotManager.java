/*
 * Keeps a list that is empty after construction and is filled only by initShotData, so getCount()
 * is 0 until that call. Each item pairs an icon asset with an image asset, both read from assets.
 * getRes(String) and isRes find items by the names shot1 to shot4.
 */
package com.miribex.instafilter.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.ShotRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shot masks read from assets: each a light shape on a dark ground, multiplied over the picture so
 * that only the shape stays bright. Empty until initShotData.
 */
public class ShotManager implements WBManager {

    private Context mContext;
    private List<ShotRes> resList = new ArrayList<ShotRes>();

    public ShotManager(Context context) {
        mContext = context;
    }

    public void initShotData() {
        // Clearing first means repeated calls rebuild the same four items instead of adding
        // duplicates.
        resList.clear();
        resList.add(initAssetItem("shot1", "shot/sh1.png", "shot/shot1.jpg"));
        resList.add(initAssetItem("shot2", "shot/sh2.png", "shot/shot2.jpg"));
        resList.add(initAssetItem("shot3", "shot/sh3.png", "shot/shot3.jpg"));
        resList.add(initAssetItem("shot4", "shot/sh4.png", "shot/shot4.jpg"));
    }

    /**
     * Protected so a subclass can build further asset-backed items the same way, with the context
     * given to the constructor.
     */
    protected ShotRes initAssetItem(String name, String iconName, String imageName) {
        ShotRes item = new ShotRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imageName);
        item.setImageType(WBRes.LocationType.ASSERT);
        return item;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public ShotRes getRes(int pos) {
        return resList.get(pos);
    }

    @Override
    public WBRes getRes(String name) {
        for (ShotRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }
}
