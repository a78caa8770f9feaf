/*
 * Extends the single-input filter with a second texture on unit 3 and its own texture coordinate
 * attribute, so a fragment body can sample another picture alongside the input. setBitmap queues
 * the upload for the GL thread; onInit forgets the textures of an earlier context, and
 * onInitialized queues the kept bitmap again, so the second picture survives re-init.
 * onDrawArraysPre binds the texture and its coordinates just before the draw, and
 * onDrawArraysAfter undoes that.
 */
package com.miribex.lib.filter.gpu.father;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.miribex.lib.filter.gpu.util.OpenGlUtils;
import com.miribex.lib.filter.gpu.util.Rotation;

import java.nio.FloatBuffer;

/**
 * A filter with a second picture: the bitmap from setBitmap becomes the texture
 * {@code inputImageTexture2}, read at {@code textureCoordinate2}. Its rotation must match the
 * renderer's for the two pictures to line up.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}\n";

    private static final String FRAGMENT_HEAD = ""
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture2;\n";

    private int attribTextureCoordinate2;
    private int uniformTexture2;
    private int texture2 = OpenGlUtils.NO_TEXTURE;
    private Bitmap bitmap;
    /**
     * The bitmap now in texture2, compared by identity so the same bitmap isn't uploaded twice.
     */
    private Bitmap uploaded;
    private FloatBuffer texture2CoordinatesBuffer =
            OpenGlUtils.floatBuffer(OpenGlUtils.textureCoordinates(Rotation.NORMAL, false, false));

    protected GPUImageTwoInputFilter(String fragmentBody) {
        // FRAGMENT_HEAD goes before the body and the base class adds its own head in front, so the
        // shader declares the second texture before applyFilter uses it.
        super(VERTEX_SHADER, FRAGMENT_HEAD + fragmentBody);
    }

    @Override
    protected void onInit() {
        super.onInit();
        attribTextureCoordinate2 = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        uniformTexture2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        texture2 = OpenGlUtils.NO_TEXTURE;
        uploaded = null;
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        if (bitmap != null) {
            setBitmap(bitmap);
        }
    }

    /** The second picture; it is uploaded at the next draw. */
    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Skips a superseded bitmap (a later setBitmap queued its own task), one already
                // uploaded, and a recycled one.
                if (bitmap != GPUImageTwoInputFilter.this.bitmap || bitmap == uploaded || bitmap.isRecycled()) {
                    return;
                }
                OpenGlUtils.deleteTexture(texture2);
                // Unit 3 is made active before createTexture; it is the unit this filter samples
                // the second picture from.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                texture2 = OpenGlUtils.createTexture(bitmap, 0, 0);
                uploaded = bitmap;
            }
        });
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        texture2CoordinatesBuffer = OpenGlUtils.floatBuffer(
                OpenGlUtils.textureCoordinates(rotation, flipHorizontal, flipVertical));
    }

    @Override
    protected void onDestroy() {
        OpenGlUtils.deleteTexture(texture2);
        texture2 = OpenGlUtils.NO_TEXTURE;
        uploaded = null;
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2);
        GLES20.glUniform1i(uniformTexture2, 3);
        // Read once into a local, so the position reset and the pointer use the same buffer even
        // if setRotation swaps the field on another thread.
        FloatBuffer coordinates = texture2CoordinatesBuffer;
        coordinates.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate2, 2, GLES20.GL_FLOAT, false, 0, coordinates);
    }

    @Override
    protected void onDrawArraysAfter() {
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate2);
        // Unit 0 is made active again so later texture binds, in the next pass or in the renderer,
        // land on the input unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
