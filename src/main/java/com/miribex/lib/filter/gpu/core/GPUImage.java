/*
 * Gives a one-call way to render a bitmap through a list of filters off the main thread, by
 * wrapping them in a GPUImageFilterGroup and handing the work to AsyncGPUFilter.
 */
package com.miribex.lib.filter.gpu.core;

import android.graphics.Bitmap;

import com.miribex.lib.filter.gpu.AsyncGPUFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;

import java.util.List;

/**
 * Offscreen rendering of a picture through filters.
 */
public class GPUImage {

    public interface ResponseListener<T> {
        void response(T item);
    }

    /**
     * Renders the picture through each filter in turn, each on the output of the one before, in a
     * background thread, and answers the listener on the main thread with a bitmap of the
     * picture's size. The filters are destroyed afterwards. Call it on the main thread.
     */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
                                                   final ResponseListener<Bitmap> listener) {
        // The group keeps the caller's list itself, not a copy, and runs the filters in list
        // order; the result reaches the listener unchanged through the async filter's callback.
        AsyncGPUFilter.executeAsyncFilter(bitmap, new GPUImageFilterGroup(filters),
                new AsyncGPUFilter.OnPostFilteredListener() {
                    @Override
                    public void postFiltered(Bitmap resultBitmap) {
                        listener.response(resultBitmap);
                    }
                });
    }
}
