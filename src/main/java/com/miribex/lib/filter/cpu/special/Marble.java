/*
 * Runs MarbleFilter on a Bitmap: veins about 15 pixels apart, displacement of 15 pixels on each
 * axis, and turbulence 5.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.MarbleFilter;

public class Marble
{
  /**
   * Marble distortion with equal scales of 15 on both axes; the source is only read and a new
   * ARGB_8888 bitmap is returned.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    MarbleFilter marbleFilter = new MarbleFilter();
    marbleFilter.setXScale(15.0F);
    marbleFilter.setYScale(15.0F);
    // Turbulence 5 lets the angle span about ±5π, so the push turns often.
    marbleFilter.setTurbulence(5.0F);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = marbleFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
