/*
 * Wraps a GLSurfaceView driven by a GPUImageRenderer. setFilter and setImage hand each change to
 * the renderer, which applies it on the GL thread, and then request a frame, because the surface
 * draws only on request. The view keeps its own references to the filter and the picture, so
 * getBitmap can render them again offscreen, pausing the surface around that pass.
 */
package com.miribex.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miribex.lib.filter.gpu.core.GPUImageRenderer;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.util.Rotation;

/**
 * Shows a picture through a GPU filter: a GLSurfaceView drawing when asked (requestRender), the
 * picture fitted inside with its aspect kept. getFilter is null until a filter is set; until then
 * the picture shows as it is.
 */
public class GPUImageView extends FrameLayout {
    private final GLSurfaceView surfaceView;
    private final GPUImageRenderer renderer;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new GLSurfaceView(context);
        // GLSurfaceView needs the ES version before setRenderer; version 2 matches the GLES20
        // calls of the renderer and the filters.
        surfaceView.setEGLContextClientVersion(2);
        // A pass-through filter gives the renderer something to init and draw before setFilter is
        // called.
        renderer = new GPUImageRenderer(new GPUImageFilter());
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        // recycle is false: the renderer keeps the bitmap to upload it again into a new GL
        // context, and getBitmap renders from the same bitmap.
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    public void requestRender() {
        surfaceView.requestRender();
    }

    public void onPause() {
        surfaceView.onPause();
    }

    /**
     * The picture rendered offscreen through the current filter, at the picture's size; null
     * without a picture. The view stops drawing meanwhile and builds the filter again after.
     */
    public Bitmap getBitmap() {
        if (image == null) {
            return null;
        }
        surfaceView.onPause();
        AsyncGPUFilter offscreen = new AsyncGPUFilter();
        // With no filter set, the offscreen pass uses a new pass-through filter, so the result is
        // a copy of the picture at its own size.
        offscreen.setData(image, filter != null ? filter : new GPUImageFilter());
        // Renders here and now, on this thread, as the task's background step would.
        Bitmap result = offscreen.doInBackground();
        // The offscreen pass read the second pictures flipped like the picture; the screen doesn't.
        unflipSecondPicture(filter);
        // Only the filter itself and the direct members of a group are reset; each two-input
        // filter among them goes back to normal rotation with no flips.
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter member : ((GPUImageFilterGroup) filter).getFilters()) {
                unflipSecondPicture(member);
            }
        }
        surfaceView.onResume();
        return result;
    }

    private static void unflipSecondPicture(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, false);
        }
    }
}
