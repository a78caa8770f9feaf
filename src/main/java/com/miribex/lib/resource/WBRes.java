/*
 * Holds a resource's name and the file name and location of its icon, all filled in by setters,
 * and decodes the icon from the app's assets on demand. setContext must come before getResources,
 * or before getIconBitmap once an icon is set, because both go through the stored context.
 */
package com.miribex.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapUtil;

/**
 * A named resource of the library (a filter, a mask, a texture...) with the icon that the lists
 * show for it.
 */
public class WBRes {

    /** Where a resource's files are: ASSERT is the app's assets folder. */
    public enum LocationType {
        ASSERT
    }

    protected Context context;
    protected String name;
    protected String iconFileName;
    protected LocationType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public Resources getResources() {
        // Throws NullPointerException when no context was set.
        return context.getResources();
    }

    /** The kind of resource; each res class overrides it. */
    public String getType() {
        return "WBRes";
    }

    /** The icon that the lists show; null when it has none or it can't be read. */
    public Bitmap getIconBitmap() {
        // Each call decodes the file again; nothing is kept here.
        if (iconType == LocationType.ASSERT && iconFileName != null) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), iconFileName);
        }
        return null;
    }
}
