/*
 * Adds an image file name and location to WBRes and decodes that image from assets the same way
 * WBRes decodes its icon.
 */
package com.miribex.lib.resource;

import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapUtil;

/**
 * A resource that carries an image file besides its icon.
 */
public class WBImageRes extends WBRes {

    protected String imageFileName;
    protected LocationType imageType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    @Override
    public String getType() {
        // This tag tells an image resource apart from a plain WBRes.
        return "WBImageRes";
    }

    /** The image, decoded from where it lives; null when it has none or it can't be read. */
    public Bitmap getLocalImageBitmap() {
        // Only the ASSERT location is read, and it needs a context set through setContext, because
        // getResources goes through it.
        if (imageType == LocationType.ASSERT && imageFileName != null) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
        }
        return null;
    }
}
