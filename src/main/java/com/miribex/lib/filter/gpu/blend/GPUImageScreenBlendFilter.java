/*
 * Supplies the screen blend's fragment body to GPUImageTwoInputFilter.
 */
package com.miribex.lib.filter.gpu.blend;

import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Screen blend of the second picture over the picture: 1 - (1 - layer) * (1 - base); it only
 * lightens.
 */
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    /**
     * A base of 0.5 and a layer of 0.5 give 1 - 0.25 = 0.75; the result keeps the base alpha, and
     * the layer's alpha is not used.
     */
    private static final String FRAGMENT = ""
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    lowp vec4 layer = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    return vec4(vec3(1.0) - (vec3(1.0) - layer.rgb) * (vec3(1.0) - color.rgb), color.a);\n"
            + "}\n";

    public GPUImageScreenBlendFilter() {
        super(FRAGMENT);
    }
}
