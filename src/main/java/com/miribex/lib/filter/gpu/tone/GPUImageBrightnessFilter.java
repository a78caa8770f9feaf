/*
 * Keeps the brightness in a field and sends it as a uniform, both from the constructor and again
 * once the base class has initialized.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Adds the brightness (-1..1, 0 keeps the picture) to each channel.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    /**
     * Example: brightness 0.2 turns a channel of 0.5 into 0.7. The snippet itself does not clamp,
     * so 0.9 becomes 1.1.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float brightness;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4(color.rgb + vec3(brightness), color.a);\n"
            + "}\n";

    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        super(FRAGMENT);
        setBrightness(brightness);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setBrightness(brightness);
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        setFloat("brightness", brightness);
    }
}
