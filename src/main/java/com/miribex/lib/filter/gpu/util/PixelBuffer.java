/*
 * Renders offscreen through a GLSurfaceView.Renderer and reads the finished frame back as a
 * Bitmap. The constructor sets up the EGL display, picks a config with 8-bit RGBA that can render
 * ES 2.0 into a pbuffer, then creates a context and a width × height pbuffer from that config and
 * makes them current. setRenderer runs the renderer's create and resize callbacks, and each
 * getBitmap draws one frame and copies it out. Calls must come in that order, since getBitmap uses
 * the renderer that setRenderer stores.
 */
package com.miribex.lib.filter.gpu.util;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An offscreen EGL14 pbuffer of the given size with an OpenGL ES 2.0 context, current on the
 * thread that makes it; use it, and destroy it, on that thread.
 */
public class PixelBuffer {
    private final int width;
    private final int height;
    private final EGLDisplay display;
    private final EGLContext context;
    private final EGLSurface surface;
    private GLSurfaceView.Renderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version into index 0 and the minor version into index 1.
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        // The attributes are key/value pairs closed by EGL_NONE.
        int[] configAttributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one matching config is requested, and configs[0] is used for both the context
        // and the surface so that they are compatible.
        EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0);
        // Client version 2 asks for an ES 2.0 context to match the GLES20 calls, and
        // EGL_NO_CONTEXT means no objects are shared with another context.
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        // The renderer's GL calls and glReadPixels reach this surface only while the context is
        // current on the calling thread.
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // The GL10 and EGLConfig arguments are null, so the renderer must not use them.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    /** Draws a frame and reads its pixels back; the first pixel row is the bottom of the frame. */
    public Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        // RGBA with unsigned bytes takes 4 bytes per pixel, so a 100×50 frame needs 20000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    /** Releases the pbuffer and its context; the display stays up for other contexts. */
    public void destroy() {
        // Detaching first lets the surface and context be freed at once; EGL defers destroying
        // them while they are current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
    }
}
