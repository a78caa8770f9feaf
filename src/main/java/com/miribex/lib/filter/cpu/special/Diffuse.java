/*
 * Runs DiffuseFilter on a Bitmap with a scale of 7, so each pixel takes the colour of a source
 * pixel up to 7 pixels away.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.DiffuseFilter;

public class Diffuse
{
  /**
   * Returns a new ARGB_8888 bitmap of the same size; the source bitmap is only read, never
   * modified.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    DiffuseFilter diffuseFilter = new DiffuseFilter();
    // Offsets are random on every call, so two calls on the same bitmap differ.
    diffuseFilter.setScale(7.0F);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = diffuseFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
