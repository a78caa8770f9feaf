/*
 * Sends two uniforms, shadows and highlights, and keeps both in fields so they are sent again
 * after initialization. The snippet only moves the luminance and then scales the colour to reach
 * it, which is how the hue is kept.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Lifts the dark tones by the shadows (0 keeps them .. 1 brightest) and lowers the light tones
 * as the highlights fall (1 keeps them .. 0 darkest); the colour keeps its hue.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    /**
     * Example: luminance 0.2 with shadows 1 and highlights 1 gives lift 0.5 * (1 - smoothstep(0,
     * 0.6, 0.2)) = 0.5 * 0.741 ≈ 0.37, so the target is about 0.57 and each channel is multiplied
     * by about 2.85. Pixels with luminance under 0.004 become the plain target grey, which avoids
     * dividing by nearly zero.
     */
    private static final String FRAGMENT = ""
            + "uniform mediump float shadows;\n"
            + "uniform mediump float highlights;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.3, 0.59, 0.11);\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    mediump float luminance = dot(color.rgb, luminanceWeighting);\n"
            + "    mediump float lift = shadows * 0.5 * (1.0 - smoothstep(0.0, 0.6, luminance));\n"
            + "    mediump float drop = (1.0 - highlights) * 0.5 * smoothstep(0.4, 1.0, luminance);\n"
            + "    mediump float target = clamp(luminance + lift - drop, 0.0, 1.0);\n"
            + "    if (luminance < 0.004) {\n"
            + "        return vec4(vec3(target), color.a);\n"
            + "    }\n"
            + "    return vec4(color.rgb * (target / luminance), color.a);\n"
            + "}\n";

    private float shadows;
    private float highlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        super(FRAGMENT);
        setShadows(shadows);
        setHighlights(highlights);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setShadows(shadows);
        setHighlights(highlights);
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
        setFloat("shadows", shadows);
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
        setFloat("highlights", highlights);
    }
}
