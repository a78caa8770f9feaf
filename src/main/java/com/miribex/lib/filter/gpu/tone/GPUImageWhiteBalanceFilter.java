/*
 * Converts the temperature in kelvin and the tint in -100..100 into the weights the snippet uses.
 * The user values stay in fields and are sent again after initialization.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * White balance: the temperature in kelvin (5000 keeps the picture; higher warms it towards
 * orange, lower cools it) and the tint (-100 green .. 100 magenta, 0 keeps the picture).
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    /**
     * The tint moves only the Q component: tint 100 arrives as 1, adds 0.05226 to Q, and Q is
     * clamped to ±0.5226. Below 0.5 a channel is multiplied by twice the warm colour, and above it
     * the channel is screened. The temperature weight then mixes between the corrected colour and
     * that overlay, so 0 keeps the corrected colour and negative values push away from the warm
     * overlay.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float temperature;\n"
            + "uniform mediump float tint;\n"
            + "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.596, 0.212, 0.587, -0.274, -0.523, 0.114, -0.322, 0.311);\n"
            + "const mediump mat3 YIQtoRGB = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.107, 0.621, -0.647, 1.704);\n"
            + "const lowp vec3 warm = vec3(0.93, 0.54, 0.0);\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    mediump vec3 yiq = RGBtoYIQ * color.rgb;\n"
            + "    yiq.b = clamp(yiq.b + tint * 0.05226, -0.5226, 0.5226);\n"
            + "    lowp vec3 rgb = YIQtoRGB * yiq;\n"
            // overlay of the warm colour
            + "    lowp vec3 low = 2.0 * rgb * warm;\n"
            + "    lowp vec3 high = 1.0 - 2.0 * (1.0 - rgb) * (1.0 - warm);\n"
            + "    lowp vec3 warmed = mix(low, high, step(0.5, rgb));\n"
            + "    return vec4(mix(rgb, warmed, temperature), color.a);\n"
            + "}\n";

    private float temperature;
    private float tint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        super(FRAGMENT);
        setTemperature(temperature);
        setTint(tint);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setTemperature(temperature);
        setTint(tint);
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        // The weight of the warm overlay: positive above 5000 K, negative (cooler) below.
        float difference = temperature - 5000f;
        // Example: 6500 K gives 1500 * 0.00006 = 0.09, while 4000 K gives -1000 * 0.0004 = -0.4.
        // Per kelvin, cooling therefore acts about 6.7 times as strongly as warming.
        setFloat("temperature", difference * (temperature < 5000f ? 0.0004f : 0.00006f));
    }

    public void setTint(float tint) {
        this.tint = tint;
        // Scales the -100..100 range to -1..1, so a tint of 50 arrives as 0.5.
        setFloat("tint", tint / 100f);
    }
}
