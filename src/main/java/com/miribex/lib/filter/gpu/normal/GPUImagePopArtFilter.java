/*
 * Sends one uniform, brightGap, to the fragment snippet. The value is kept in a field and sent
 * again once the base class has initialized.
 */
package com.miribex.lib.filter.gpu.normal;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Pop art: strongly saturated colours posterized to four levels a channel, with the light half
 * of the picture brightened and the dark half darkened by the bright gap (0 .. 1).
 */
public class GPUImagePopArtFilter extends GPUImageFilter {
    /**
     * Example: a grey of 0.6 stays 0.6 when saturated, because the weights sum to 1. It posterizes
     * to floor(2.3) / 3 = 0.667, lies on the light side (side 1), and with brightGap 1 ends at
     * 0.917.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float brightGap;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    mediump float luminance = dot(color.rgb, luminanceWeighting);\n"
            + "    mediump vec3 vivid = clamp(mix(vec3(luminance), color.rgb, 2.0), 0.0, 1.0);\n"
            + "    mediump vec3 poster = floor(vivid * 3.0 + 0.5) / 3.0;\n"
            + "    mediump float side = step(0.5, luminance) * 2.0 - 1.0;\n"
            + "    return vec4(poster + vec3(side * brightGap * 0.25), color.a);\n"
            + "}\n";

    /**
     * Defaults to the full gap of 1, and the constructor sends it once.
     */
    private float brightGap = 1.0f;

    public GPUImagePopArtFilter() {
        super(FRAGMENT);
        setBrightGap(brightGap);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setBrightGap(brightGap);
    }

    public void setBrightGap(float brightGap) {
        this.brightGap = brightGap;
        setFloat("brightGap", brightGap);
    }
}
