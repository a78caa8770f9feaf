/*
 * Keeps the gamma in a field and sends it as a uniform from the constructor and again after
 * initialization.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Raises each channel to the power of the gamma (0..3, 1 keeps the picture).
 */
public class GPUImageGammaFilter extends GPUImageFilter {
    /**
     * Example: gamma 2 turns 0.5 into 0.25 and gamma 0.5 turns it into about 0.71. For any
     * positive gamma, levels 0 and 1 stay fixed.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float gamma;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4(pow(color.rgb, vec3(gamma)), color.a);\n"
            + "}\n";

    private float gamma;

    public GPUImageGammaFilter(float gamma) {
        super(FRAGMENT);
        setGamma(gamma);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setGamma(gamma);
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
        setFloat("gamma", gamma);
    }
}
