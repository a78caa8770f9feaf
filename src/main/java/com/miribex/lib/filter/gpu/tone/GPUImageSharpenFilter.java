/*
 * Uses its own vertex shader so that each vertex hands the fragment snippet the texture
 * coordinates of the pixels to the left, right, above and below. The step sizes come from the
 * output size, which onOutputSizeChanged sends. The sharpness is kept in a field and sent again
 * after initialization. The steps therefore depend on the output size having been set before
 * drawing.
 */
package com.miribex.lib.filter.gpu.tone;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Sharpens (positive) or softens (negative) by the difference to the four neighbour pixels;
 * 0 keeps the picture.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    /**
     * The steps are in texture units, one pixel being 1 / width across and 1 / height up. The
     * offsets are constant, so interpolation across the quad keeps them exact at every fragment.
     */
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 leftTextureCoordinate;\n"
            + "varying vec2 rightTextureCoordinate;\n"
            + "varying vec2 topTextureCoordinate;\n"
            + "varying vec2 bottomTextureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    vec2 widthStep = vec2(imageWidthFactor, 0.0);\n"
            + "    vec2 heightStep = vec2(0.0, imageHeightFactor);\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n"
            + "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n"
            + "    topTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n"
            + "    bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n"
            + "}\n";

    /**
     * Example: sharpness 1 on a pixel of 0.5 whose four neighbours are 0.4 gives 0.5 * 5 - 1.6 =
     * 0.9. Because the weights sum to 1, a flat area keeps its value at any sharpness.
     */
    private static final String FRAGMENT = ""
            + "varying highp vec2 leftTextureCoordinate;\n"
            + "varying highp vec2 rightTextureCoordinate;\n"
            + "varying highp vec2 topTextureCoordinate;\n"
            + "varying highp vec2 bottomTextureCoordinate;\n"
            + "uniform mediump float sharpness;\n"
            + "lowp vec4 applyFilter(lowp vec4 color) {\n"
            + "    mediump vec3 neighbours = texture2D(inputImageTexture, leftTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, rightTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, topTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n"
            + "    return vec4(color.rgb * (1.0 + 4.0 * sharpness) - neighbours * sharpness, color.a);\n"
            + "}\n";

    private float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        super(VERTEX_SHADER, FRAGMENT);
        setSharpness(sharpness);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setSharpness(sharpness);
    }

    /**
     * One pixel step per axis; for example, width 1080 gives about 0.000926. A width or height of
     * 0 gives an infinite float step.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloat("imageWidthFactor", 1f / width);
        setFloat("imageHeightFactor", 1f / height);
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        setFloat("sharpness", sharpness);
    }
}
