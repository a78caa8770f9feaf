/*
 * Extends TRes with an image path, its LocationType and a FitType. fitType stays null until
 * setScaleType is called, and getImageBitmap reads the image through the resources TRes supplies.
 */
package com.miribex.instasquare.manager.resource.background.model;

import android.graphics.Bitmap;

import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.lib.bitmap.BitmapUtil;

/**
 * A resource with an image file besides its icon, and how that image fills its place: TITLE
 * repeats it as tiles.
 */
public class ImageRes extends TRes {

    public enum FitType {
        TITLE
    }

    protected String image;
    protected LocationType imageType;
    protected FitType fitType;

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public void setScaleType(FitType fitType) {
        this.fitType = fitType;
    }

    public FitType getFitType() {
        return fitType;
    }

    /** The image, decoded anew on each call; null when it has none or it can't be read. */
    public Bitmap getImageBitmap() {
        // Only LocationType.ASSERT is handled here; an image of any other type gives null.
        if (imageType == LocationType.ASSERT && image != null) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), image);
        }
        return null;
    }
}
