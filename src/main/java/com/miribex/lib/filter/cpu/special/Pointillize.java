/*
 * Runs PointillizeFilter on a Bitmap: black between the dots, scale 14 and a soft rim of 0.1.
 */
package com.miribex.lib.filter.cpu.special;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.lib.filter.cpu.PointillizeFilter;

public class Pointillize
{
  /**
   * Pointillize with amount 0, a scale of 14 and fuzziness 0.1; the output is a new ARGB_8888
   * bitmap of the same size.
   */
  public static Bitmap filter(Bitmap bitmap)
  {
    PointillizeFilter pointillizeFilter = new PointillizeFilter();
    // Amount 0 keeps the dots on the grid.
    pointillizeFilter.setAmount(0.0F);
    pointillizeFilter.setEdgeColor(Color.BLACK);
    pointillizeFilter.setScale(14.0F);
    pointillizeFilter.setFuzziness(0.1F);
    pointillizeFilter.setGridType(4);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    pixels = pointillizeFilter.filter(pixels, width, height);
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }
}
