/*
 * Runs ColorHalftoneFilter on a Bitmap: the pixels are copied into an ARGB int array, filtered
 * with 6-pixel cells and wrapped in a new bitmap.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.ColorHalftoneFilter;

public class ColorHalftone
{
  /**
   * Color halftone with a dot radius of 3; the source is only read and a new ARGB_8888 bitmap is
   * returned.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    ColorHalftoneFilter halftoneFilter = new ColorHalftoneFilter();
    // A radius of 3 makes each cell 6 pixels wide.
    halftoneFilter.setdotRadius(3.0F);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    // A stride of width reads rows back to back, matching the filter's y * width + x indexing.
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = halftoneFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
