/*
 * Adds grain to a Bitmap through NoiseFilter: noise with a spread of 40 levels on about 60 percent
 * of the pixels.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.NoiseFilter;

public class Noise
{
  /**
   * Applies noise at amount 40 and density 60; returns a new ARGB_8888 bitmap and leaves the
   * source unchanged.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    // A new filter, with its own unseeded Random, on every call, so the grain differs each time.
    NoiseFilter noiseFilter = new NoiseFilter();
    noiseFilter.setAmount(40);
    noiseFilter.setDensity(60.0F);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = noiseFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
