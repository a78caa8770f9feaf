/*
 * Stores the contrast factor and sends it as a uniform from the constructor and again after
 * initialization.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Spreads the channels away from mid grey by the contrast factor (0..4, 1 keeps the picture).
 */
public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Example: contrast 2 turns 0.75 into 0.5 + 0.25 * 2 = 1.0 and 0.25 into 0.0. Mid grey 0.5
     * never moves, whatever the factor.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float contrast;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4((color.rgb - vec3(0.5)) * contrast + vec3(0.5), color.a);\n"
            + "}\n";

    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        super(FRAGMENT);
        setContrast(contrast);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setContrast(contrast);
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        setFloat("contrast", contrast);
    }
}
