/*
 * Keeps the saturation in a field and sends it as a uniform from the constructor and again after
 * initialization.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Moves the colour away from or towards its grey by the saturation (0 grey, 1 keeps the picture,
 * 2 doubles the colourfulness).
 */
public class GPUImageSaturationFilter extends GPUImageFilter {
    /**
     * The weights sum to 1, so greys stay unchanged at any saturation. A factor above 1
     * extrapolates past the colour: with saturation 2, a red of 0.8 on a grey of 0.5 becomes 0.5 +
     * 2 * 0.3 = 1.1, and the snippet does not clamp.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float saturation;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    lowp vec3 grey = vec3(dot(color.rgb, luminanceWeighting));\n"
            + "    return vec4(mix(grey, color.rgb, saturation), color.a);\n"
            + "}\n";

    private float saturation;

    public GPUImageSaturationFilter(float saturation) {
        super(FRAGMENT);
        setSaturation(saturation);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setSaturation(saturation);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        setFloat("saturation", saturation);
    }
}
