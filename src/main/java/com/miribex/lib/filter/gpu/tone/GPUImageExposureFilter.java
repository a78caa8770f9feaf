/*
 * Stores the exposure in stops and sends it as a uniform, both at construction and again after the
 * base class initializes.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Scales the channels by 2 to the power of the exposure (-10..10 stops, 0 keeps the picture).
 */
public class GPUImageExposureFilter extends GPUImageFilter {
    /**
     * Example: exposure 1 doubles each channel, so 0.3 becomes 0.6, while exposure -1 halves it to
     * 0.15; alpha is not scaled.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float exposure;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4(color.rgb * pow(2.0, exposure), color.a);\n"
            + "}\n";

    private float exposure;

    public GPUImageExposureFilter(float exposure) {
        super(FRAGMENT);
        setExposure(exposure);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setFloat("exposure", exposure);
    }
}
