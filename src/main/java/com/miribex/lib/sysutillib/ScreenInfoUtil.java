/*
 * Converts between dp and pixels using the display density, and reads the screen's size from the
 * same display metrics.
 */
package com.miribex.lib.sysutillib;

import android.content.Context;

/**
 * Screen size and density conversions.
 */
public class ScreenInfoUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel, e.g. 5 dp
        // at density 1.5 gives 7.5 + 0.5 = 8.0, so 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Divides by the density and rounds the same way, e.g. 8 px at density 1.5 gives 5.33 +
        // 0.5, so 5 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /** The screen's width in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in dp. */
    public static int screenHeightDp(Context context) {
        // Rounds the pixel height through px2dip, so the result is a whole number of dp.
        return px2dip(context, context.getResources().getDisplayMetrics().heightPixels);
    }
}
