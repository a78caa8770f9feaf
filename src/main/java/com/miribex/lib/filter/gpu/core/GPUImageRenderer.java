/*
 * Implements GLSurfaceView.Renderer: onSurfaceCreated builds the filter and uploads the kept
 * image, onSurfaceChanged records the output size, and onDrawFrame runs the queued changes before
 * drawing. Public setters may run on any thread; they only queue Runnables that run at the start
 * of the next onDrawFrame on the GL thread, in the order queued. Quad corners and texture
 * coordinates live in two buffers that adjustImageScaling rewrites whenever the image, the output
 * size or the rotation changes.
 */
package com.miribex.lib.filter.gpu.core;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.util.OpenGlUtils;
import com.miribex.lib.filter.gpu.util.Rotation;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the image texture through the filter, fitted inside the output with its aspect kept.
 * Image and filter changes are queued and done on the GL thread at the next frame.
 */
public class GPUImageRenderer implements GLSurfaceView.Renderer {
    /**
     * Shared between caller threads and the GL thread; every access to it is synchronized on the
     * list itself.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    private GPUImageFilter filter;
    /**
     * NO_TEXTURE means nothing is drawn: onDrawFrame skips the filter and shows only the clear
     * colour.
     */
    private int textureId = OpenGlUtils.NO_TEXTURE;
    /** The uploaded image, kept to upload again into a new context; null once recycled. */
    private Bitmap image;
    private int imageWidth;
    private int imageHeight;
    private int outputWidth;
    private int outputHeight;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private final FloatBuffer cubeBuffer = OpenGlUtils.floatBuffer(OpenGlUtils.CUBE);
    private final FloatBuffer textureBuffer =
            OpenGlUtils.floatBuffer(OpenGlUtils.textureCoordinates(Rotation.NORMAL, false, false));

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.init();
        // Texture names from an earlier context mean nothing in this one, so the id is reset
        // before the upload; an image set with recycle is gone, and nothing draws until
        // setImageBitmap is called again.
        textureId = OpenGlUtils.NO_TEXTURE;
        if (image != null && !image.isRecycled()) {
            textureId = OpenGlUtils.createTexture(image, 0, 0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        filter.onOutputSizeChanged(width, height);
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Clearing to opaque black first gives the bars beside the fitted picture their colour;
        // queued changes run after the clear and before the draw, so a new filter or image shows
        // in this same frame.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        runAll();
        if (textureId != OpenGlUtils.NO_TEXTURE) {
            filter.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GPUImageFilter old = GPUImageRenderer.this.filter;
                GPUImageRenderer.this.filter = filter;
                // The old filter is destroyed before the new one is built; passing the same filter
                // again rebuilds it, because destroy and then init act on the one object.
                old.destroy();
                filter.init();
                // The output size goes to the new filter here because onSurfaceChanged only told
                // the previous one.
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    /** With recycle the bitmap is recycled once uploaded. */
    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                OpenGlUtils.deleteTexture(textureId);
                textureId = OpenGlUtils.createTexture(bitmap, 0, 0);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                image = recycle ? null : bitmap;
                if (recycle) {
                    bitmap.recycle();
                }
                adjustImageScaling();
            }
        });
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                adjustImageScaling();
            }
        });
    }

    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                OpenGlUtils.deleteTexture(textureId);
                textureId = OpenGlUtils.NO_TEXTURE;
                image = null;
            }
        });
    }

    /** Shrinks the quad on one axis so that the image keeps its aspect inside the output. */
    private void adjustImageScaling() {
        float width = imageWidth;
        float height = imageHeight;
        if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
            width = imageHeight;
            height = imageWidth;
        }
        float scaleX = 1f;
        float scaleY = 1f;
        if (width > 0 && height > 0 && outputWidth > 0 && outputHeight > 0) {
            // Example: a 1000x500 image in a 1080x1920 output gives ratio min(1.08, 3.84) = 1.08,
            // so scaleX = 1 and scaleY = 540/1920 = 0.28125; the quad fills the width and 28% of
            // the height. Any zero size keeps the full quad.
            float ratio = Math.min(outputWidth / width, outputHeight / height);
            scaleX = width * ratio / outputWidth;
            scaleY = height * ratio / outputHeight;
        }
        // CUBE is cloned so the shared constant stays unscaled for the next call.
        float[] cube = OpenGlUtils.CUBE.clone();
        for (int i = 0; i < cube.length; i += 2) {
            cube[i] *= scaleX;
            cube[i + 1] *= scaleY;
        }
        cubeBuffer.put(cube).position(0);
        textureBuffer.put(OpenGlUtils.textureCoordinates(rotation, flipHorizontal, flipVertical)).position(0);
    }

    private void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    private void runAll() {
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                if (runOnDraw.isEmpty()) {
                    return;
                }
                // Each task is taken under the lock but run outside it, so callers aren't blocked
                // by GL work, and a task that queues another sees it run in the same pass.
                task = runOnDraw.removeFirst();
            }
            task.run();
        }
    }
}
