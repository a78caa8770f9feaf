/*
 * Passes a fragment snippet with three lookups to the two-input base class; alpha passes through
 * unchanged.
 */
package com.miribex.lib.filter.gpu.normal;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Recolours each channel through a map image (setBitmap): a channel's level, 0..1, is the x
 * position on the map's middle row, and the map's same channel there is the new level. A
 * left-to-right grey ramp keeps the picture.
 */
public class GPUImageToneCurveMapFilter extends GPUImageTwoInputFilter {
    /**
     * Each channel is looked up separately, so a map whose red and green differ bends those
     * channels differently. For example, red 0.25 reads the map's red a quarter of the way across.
     */
    private static final String FRAGMENT = ""
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4(texture2D(inputImageTexture2, vec2(color.r, 0.5)).r,\n"
            + "                texture2D(inputImageTexture2, vec2(color.g, 0.5)).g,\n"
            + "                texture2D(inputImageTexture2, vec2(color.b, 0.5)).b, color.a);\n"
            + "}\n";

    public GPUImageToneCurveMapFilter() {
        super(FRAGMENT);
    }
}
