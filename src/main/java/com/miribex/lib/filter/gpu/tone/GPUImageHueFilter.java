/*
 * Stores the hue in degrees and sends it to the snippet in radians, both at construction and again
 * after initialization.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Turns the hue by the given degrees (0 keeps the picture), rotating the colour's chroma in the
 * YIQ colour space.
 */
public class GPUImageHueFilter extends GPUImageFilter {
    private static final String FRAGMENT = ""
            + "uniform mediump float hueAdjust;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    highp float y = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    highp float i = dot(color.rgb, vec3(0.595716, -0.274453, -0.321263));\n"
            + "    highp float q = dot(color.rgb, vec3(0.211456, -0.522591, 0.311135));\n"
            + "    highp float c = cos(hueAdjust);\n"
            + "    highp float s = sin(hueAdjust);\n"
            + "    highp float i2 = i * c - q * s;\n"
            + "    highp float q2 = i * s + q * c;\n"
            + "    return vec4(y + 0.9563 * i2 + 0.6210 * q2,\n"
            + "                y - 0.2721 * i2 - 0.6474 * q2,\n"
            + "                y - 1.1070 * i2 + 1.7046 * q2, color.a);\n"
            + "}\n";

    private float hue;

    public GPUImageHueFilter(float hue) {
        super(FRAGMENT);
        setHue(hue);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setHue(hue);
    }

    public void setHue(float hue) {
        this.hue = hue;
        // The remainder keeps the angle within -360..360 before conversion. Java's % keeps the
        // sign, so -90 stays -90, which is the same turn as 270.
        setFloat("hueAdjust", (float) Math.toRadians(hue % 360f));
    }
}
