/*
 * Three independent uniforms, each kept in its own field and sent again once the base class has
 * initialized.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Multiplies the red, green and blue channels by their own factors (1 keeps a channel).
 */
public class GPUImageRGBFilter extends GPUImageFilter {
    /**
     * Example: factors 1.2, 1 and 0.8 turn the grey (0.5, 0.5, 0.5) into (0.6, 0.5, 0.4), a warmer
     * grey. Alpha is not scaled.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float red;\n"
            + "uniform mediump float green;\n"
            + "uniform mediump float blue;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    return vec4(color.r * red, color.g * green, color.b * blue, color.a);\n"
            + "}\n";

    /**
     * Hold the values sent last, so that onInitialized can send all three again.
     */
    private float red;
    private float green;
    private float blue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        super(FRAGMENT);
        setRed(red);
        setGreen(green);
        setBlue(blue);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setRed(red);
        setGreen(green);
        setBlue(blue);
    }

    public void setRed(float red) {
        this.red = red;
        setFloat("red", red);
    }

    public void setGreen(float green) {
        this.green = green;
        setFloat("green", green);
    }

    public void setBlue(float blue) {
        this.blue = blue;
        setFloat("blue", blue);
    }
}
