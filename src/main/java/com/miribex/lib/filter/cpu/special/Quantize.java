/*
 * Reduces a Bitmap through QuantizeFilter to at most three colours from this bitmap's own median
 * cut, with serpentine error diffusion.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.QuantizeFilter;

public class Quantize
{
  /**
   * Reduces the image to 3 colors with serpentine dithering; returns a new ARGB_8888 bitmap and
   * leaves the source untouched.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    QuantizeFilter quantizeFilter = new QuantizeFilter();
    quantizeFilter.setNumColors(3);
    quantizeFilter.setDither(true);
    quantizeFilter.setSerpentine(true);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = quantizeFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
