/*
 * Supplies the multiply blend's fragment body to GPUImageTwoInputFilter, which adds the second
 * texture and the mix step.
 */
package com.miribex.lib.filter.gpu.blend;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Multiply blend of the second picture over the picture: layer * base where both are opaque; it
 * only darkens. Transparent parts of either show the other.
 */
public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
    /**
     * With both opaque, a base of 0.8 and a layer of 0.5 give 0.4 with alpha 1; a fully
     * transparent layer (every component 0) leaves the base as it is.
     */
    private static final String FRAGMENT = ""
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    lowp vec4 layer = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    return layer * color + layer * (1.0 - color.a) + color * (1.0 - layer.a);\n"
            + "}\n";

    public GPUImageMultiplyBlendFilter() {
        super(FRAGMENT);
    }
}
