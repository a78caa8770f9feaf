/*
 * Passes a fragment snippet to the two-input base class that recolours each pixel from the lookup
 * image bound as inputImageTexture2: the blue level picks two neighbouring tiles and red and green
 * place the sample inside each tile.
 */
package com.miribex.lib.filter.gpu.normal;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Recolours through a colour lookup image (setBitmap) of 512 x 512 pixels: 8 x 8 tiles of 64 x 64
 * for 64 blue levels, row by row; in a tile x is red and y is green. Between two blue levels the
 * colours of both tiles are mixed.
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    /**
     * Example: blue 0.5 gives level 31.5, so tile 31 (row 3, column 7, corner 0.875, 0.375) and
     * tile 32 (row 4, column 0) are read and mixed half and half. The half-texel inset keeps every
     * sample between the centres of a tile's first and last texel.
     */
    private static final String FRAGMENT = ""
            + "highp vec2 tileCoordinate(highp float tile, lowp vec4 color) {\n"
            + "    highp float row = floor(tile / 8.0);\n"
            + "    highp vec2 corner = vec2(tile - row * 8.0, row) * 0.125;\n"
            + "    return corner + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
            + "}\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    highp float blue = color.b * 63.0;\n"
            + "    lowp vec4 low = texture2D(inputImageTexture2, tileCoordinate(floor(blue), color));\n"
            + "    lowp vec4 high = texture2D(inputImageTexture2, tileCoordinate(ceil(blue), color));\n"
            + "    return vec4(mix(low.rgb, high.rgb, fract(blue)), color.a);\n"
            + "}\n";

    public GPUImageLookupFilter() {
        super(FRAGMENT);
    }
}
