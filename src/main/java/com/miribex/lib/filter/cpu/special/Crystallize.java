/*
 * Runs CrystallizeFilter on a Bitmap with gray outlines of 0.3 cells and centres that stray 0.3
 * from the grid, reading the pixels into an ARGB array and wrapping the result in a new bitmap.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.lib.filter.cpu.CrystallizeFilter;

public class Crystallize
{
  /**
   * Crystallize with edge thickness and randomness both 0.3; returns a new ARGB_8888 bitmap of the
   * same size.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    CrystallizeFilter crystallizeFilter = new CrystallizeFilter();
    // Gray outlines between the crystals.
    crystallizeFilter.setEdgeColor(Color.GRAY);
    crystallizeFilter.setEdgeThickness(0.3F);
    crystallizeFilter.setRandomness(0.3F);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = crystallizeFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
