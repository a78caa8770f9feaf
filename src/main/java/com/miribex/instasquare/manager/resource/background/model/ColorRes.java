/*
 * Holds a name and a packed ARGB colour, both fixed at construction. Each getIconBitmap call
 * creates a new 60 by 60 bitmap filled with that colour, and the caller then owns it.
 */
package com.miribex.instasquare.manager.resource.background.model;

import android.graphics.Bitmap;

import com.miribex.instasquare.manager.resource.TRes;

/**
 * A background colour. Its icon is a swatch of the colour.
 */
public class ColorRes extends TRes {

    private final int colorValue;

    public ColorRes(String name, int colorValue) {
        this.name = name;
        this.colorValue = colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }

    @Override
    public Bitmap getIconBitmap() {
        Bitmap icon = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.eraseColor(colorValue);
        return icon;
    }
}
