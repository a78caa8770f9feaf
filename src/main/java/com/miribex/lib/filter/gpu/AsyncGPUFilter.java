/*
 * Runs a GPU filter over a bitmap on a background thread and hands the rendered bitmap to a
 * listener on the UI thread. The static helper sets the source and filter, then the listener,
 * before calling execute, because doInBackground reads those fields once the task starts.
 * Rendering is offscreen: a GPUImageRenderer wraps the filter, and a PixelBuffer of the bitmap's
 * size draws it and reads the result back. Afterwards the filter, the renderer's image and the
 * buffer are torn down.
 */
package com.miribex.lib.filter.gpu;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.miribex.lib.filter.gpu.core.GPUImageRenderer;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.util.PixelBuffer;
import com.miribex.lib.filter.gpu.util.Rotation;

import java.util.List;

public class AsyncGPUFilter extends AsyncTask< String , Void , Bitmap >
{
    Bitmap srcBitmap ;
    GPUImageFilter gpuFilter ;
    OnPostFilteredListener listener ;

    public static void executeAsyncFilter(Bitmap bitmap , GPUImageFilter gpuFilter , OnPostFilteredListener listener ){
        AsyncGPUFilter async = new AsyncGPUFilter();
        async.setData( bitmap , gpuFilter  );
        async.setOnPostFilteredListener( listener );
        async.execute( ) ;
    }


    public void setData( Bitmap bitmap , GPUImageFilter gpuFilter ){
        this.srcBitmap = bitmap ;
        this.gpuFilter = gpuFilter ;
    }

    public void setOnPostFilteredListener( OnPostFilteredListener listener ){
        this.listener = listener ;
    }


    @Override
    protected Bitmap doInBackground(String... params) {

        // A null filter, or a null or recycled bitmap, skips rendering. The listener then receives
        // the source bitmap unchanged, or null.
        if( gpuFilter == null || srcBitmap == null || srcBitmap.isRecycled()  ){
            return srcBitmap ;
        }

        filterSetRotation(gpuFilter);
        // Each direct member of a filter group gets the same rotation setup. Groups nested inside
        // a group are not descended into.
        if ( gpuFilter instanceof GPUImageFilterGroup ){
            GPUImageFilterGroup gf = (GPUImageFilterGroup) gpuFilter;
            List<GPUImageFilter> filters = gf.getFilters();
            for ( int i=0 ; i<filters.size() ; i++ ){
                filterSetRotation( filters.get(i) ) ;
            }
        }

        GPUImageRenderer renderer = new GPUImageRenderer( gpuFilter );
        renderer.setImageBitmap( srcBitmap , false );
        renderer.setRotation( Rotation.NORMAL, false,  true );

        PixelBuffer buffer = new PixelBuffer( srcBitmap.getWidth() , srcBitmap.getHeight() );
        buffer.setRenderer( renderer );
        Bitmap result = buffer.getBitmap();
        // The filter is destroyed after this one render, so each run needs a filter that has not
        // already gone through this task.
        gpuFilter.destroy();
        renderer.deleteImage();
        buffer.destroy();

        return result ;
    }

    /**
     * Only two-input filters are changed. They get the same NORMAL rotation and flag pair that
     * doInBackground gives the renderer.
     */
    public void filterSetRotation(GPUImageFilter filter ) {
        if (filter instanceof GPUImageTwoInputFilter) {
            GPUImageTwoInputFilter gf = (GPUImageTwoInputFilter) filter;

            gf.setRotation(Rotation.NORMAL, false, true);

        }
    }


    @Override
    protected void onPostExecute(Bitmap result) {
        // AsyncTask calls this on the UI thread. Without a listener the result is dropped.
        if( listener != null ){
            listener.postFiltered( result );
        }

    }

    public static interface OnPostFilteredListener{

        public void postFiltered(  Bitmap resultBitmap  );

    }

}
