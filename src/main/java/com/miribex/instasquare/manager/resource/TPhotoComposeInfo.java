/*
 * A template is also an ImageRes, so it carries an icon and an image besides its layout data. Its
 * fields are plain values with no checks, stored and returned exactly as given.
 */
package com.miribex.instasquare.manager.resource;

import com.miribex.instasquare.manager.resource.background.model.ImageRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: its cells (one CollageInfo each), the round radius of their corners and the
 * frame width, and its position in the template list.
 */
public class TPhotoComposeInfo extends ImageRes {

    /**
     * The position in the template list, as set by the caller; nothing here keeps it unique.
     */
    private int index;
    private int roundRadius;
    private int frameWidth;
    /**
     * Starts as an empty list rather than null. The getter returns this very list, not a copy, so
     * a caller's changes to it are seen here.
     */
    private List<CollageInfo> collageInfo = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public List<CollageInfo> getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(List<CollageInfo> collageInfo) {
        this.collageInfo = collageInfo;
    }

    /** The output's height over its width: these templates are all square. */
    public int getAspectRatio() {
        return 1;
    }
}
