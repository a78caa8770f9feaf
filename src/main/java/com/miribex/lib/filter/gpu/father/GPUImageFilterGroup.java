/*
 * Chains member filters through framebuffer objects: onOutputSizeChanged makes one framebuffer
 * with a colour texture for every pass except the last, and onDraw binds each in turn and feeds
 * its texture to the next member. init, destroy and size changes are passed on to every member,
 * and the group's own program is used only when it has no members.
 */
package com.miribex.lib.filter.gpu.father;

import android.opengl.GLES20;

import com.miribex.lib.filter.gpu.util.OpenGlUtils;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Renders its filters in turn: each one draws into a framebuffer texture that is the input of the
 * next, and the last one draws into the framebuffer bound when the group is drawn. Every pass
 * draws the same quad, so the picture keeps its place and orientation from pass to pass. Without
 * filters the group passes the picture through. A filter added after init is built when the
 * group is set on a renderer again.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private final float[] passCoordinates = new float[8];
    private final FloatBuffer passTextureBuffer = OpenGlUtils.floatBuffer(passCoordinates);

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    /**
     * Returns the field itself, so changes made through it reach the group.
     */
    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Objects of an earlier context are gone with it; don't delete their names in this one.
        frameBuffers = null;
        frameBufferTextures = null;
        for (GPUImageFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    protected void onDestroy() {
        destroyFrameBuffers();
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        destroyFrameBuffers();
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        // One framebuffer fewer than filters: with three filters, filter 0 draws into buffer 0,
        // filter 1 reads its texture and draws into buffer 1, and filter 2 reads that and draws
        // into the target; one filter or none gives zero buffers.
        int passes = Math.max(filters.size() - 1, 0);
        frameBuffers = new int[passes];
        frameBufferTextures = new int[passes];
        if (passes == 0) {
            return;
        }
        GLES20.glGenFramebuffers(passes, frameBuffers, 0);
        for (int i = 0; i < passes; i++) {
            // Each pass texture has the full output size, so every pass renders at the resolution
            // of the final target.
            frameBufferTextures[i] = OpenGlUtils.createTexture(null, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void destroyFrameBuffers() {
        if (frameBuffers != null && frameBuffers.length > 0) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
        }
        frameBuffers = null;
        frameBufferTextures = null;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (filters.isEmpty()) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
            return;
        }
        // Until onOutputSizeChanged has made the framebuffers, nothing is drawn.
        if (frameBuffers == null) {
            return;
        }
        int[] target = new int[1];
        // The framebuffer the caller has bound, the screen or an offscreen one, is read here so
        // the last pass draws into it.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        // A later pass reads the framebuffer texture where the quad covers it.
        for (int i = 0; i < 8; i++) {
            // Clip coordinates -1..1 become texture coordinates 0..1: a corner at x = -0.5 reads
            // the pass texture at 0.25.
            passCoordinates[i] = (cubeBuffer.get(i) + 1f) / 2f;
        }
        passTextureBuffer.put(passCoordinates).position(0);
        int input = textureId;
        for (int i = 0; i < filters.size(); i++) {
            boolean last = i == filters.size() - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? target[0] : frameBuffers[i]);
            if (!last) {
                // Intermediate buffers are cleared to transparent black so nothing outside the
                // quad carries over between frames; the last pass doesn't clear, leaving that to
                // whoever bound the target.
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            // Only the first pass uses the caller's texture coordinates, with their rotation and
            // flips; later passes read the framebuffer texture upright, where the quad drew.
            filters.get(i).onDraw(input, cubeBuffer, i == 0 ? textureBuffer : passTextureBuffer);
            if (!last) {
                input = frameBufferTextures[i];
            }
        }
    }

    /** The strength of every filter of the group. */
    @Override
    public void setMix(float mix) {
        // The group's own mixturePercent is left as it is; each member blends its own output by
        // mix.
        for (GPUImageFilter filter : filters) {
            filter.setMix(mix);
        }
    }
}
