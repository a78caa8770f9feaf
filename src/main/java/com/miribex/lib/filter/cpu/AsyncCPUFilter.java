/*
 * Applies one CPU image filter to a bitmap as an OurAsyncTask and hands the output bitmap to a
 * listener. asyncFilterProcess creates the task, stores the Resources, picture, type and resource
 * descriptor through setData, attaches the listener, and then calls execute. doInBackground
 * chooses the filter from type and the resource name. Any type other than "Art" gets a curve or
 * mask filter, and "Art" maps a fixed set of names to art filter classes. onPostExecute passes the
 * result, which may be null, to the listener.
 */
package com.miribex.lib.filter.cpu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.miribex.instafilter.resource.CurveFilterRes;
import com.miribex.instafilter.resource.MaskRes;
import com.miribex.lib.async.OurAsyncTask;
import com.miribex.lib.filter.cpu.art.ClassicSketch;
import com.miribex.lib.filter.cpu.art.ColorSketch;
import com.miribex.lib.filter.cpu.art.Kraft;
import com.miribex.lib.filter.cpu.art.OldMovie;
import com.miribex.lib.filter.cpu.art.OldPhoto;
import com.miribex.lib.filter.cpu.art.Sketch;
import com.miribex.lib.filter.cpu.special.Diffuse;
import com.miribex.lib.filter.cpu.special.Marble;
import com.miribex.lib.filter.cpu.special.Noise;
import com.miribex.lib.filter.cpu.special.Pointillize;
import com.miribex.lib.filter.cpu.special.Quantize;
import com.miribex.lib.filter.cpu.special.Crystallize;
import com.miribex.lib.filter.cpu.special.ColorHalftone;
import com.miribex.lib.resource.WBRes;

public class AsyncCPUFilter extends OurAsyncTask<String, Void, Bitmap> {

    /**
     * setData and the listener are set before execute because doInBackground and onPostExecute
     * read those fields.
     */
    public static void asyncFilterProcess(Context context, Bitmap pic, String type, WBRes res, OnFilterProcessListener listener) {
        AsyncCPUFilter loader = new AsyncCPUFilter();
        loader.setData(context, pic, type, res);
        loader.setOnFilterProcessListener(listener);
        loader.execute();
    }

    /**
     * The Resources of the context given to setData, which the curve and art filters use to load
     * their asset files.
     */
    private Resources resource;
    private Bitmap pic;
    private String type;
    private WBRes res;

    public AsyncCPUFilter() {
    }


    /**
     * Call this before execute. res must not be null, because doInBackground calls getName on it
     * for every type.
     */
    public void setData(Context context, Bitmap pic, String type, WBRes res) {
        this.resource = context.getResources();
        this.pic = pic;
        this.type = type;
        this.res = res;
    }

    /**
     * This may stay null, and then onPostExecute drops the result.
     */
    OnFilterProcessListener listener;

    public void setOnFilterProcessListener(OnFilterProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when type is "Art" and the name matches none of the listed art names. For any
     * other type, res must be a CurveFilterRes or a MaskRes, or the cast below throws
     * ClassCastException.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap dst = null;

        if (!"Art".equals(type)) {
            // names starting with "_" are curve filters, "_dat" ones carry raw curve data
            if (res.getName().startsWith("_")) {
                // Names starting with "_dat" also start with "_", so they reach this branch, and
                // the inner check then sends them to the raw-data reader instead of the acv file
                // reader.
                CurveFilterRes cRes = (CurveFilterRes) res;

                if(res.getName().startsWith("_dat")){
                    dst = CommonCurve.filterDat(resource, pic, cRes.crvTimes, cRes.getAcvFile(), cRes.lenFiles, cRes.gray);
                }else{
                    dst = CommonCurve.filter(resource, pic, cRes.crvTimes, cRes.getAcvFile(), cRes.lenFiles, cRes.gray);
                }

            } else {
                // Both recycle flags are false, so neither the caller's picture nor the mask
                // bitmap from the resource is recycled.
                MaskRes maskRes = (MaskRes)res;
                dst  = MaskFilter.filter(pic, maskRes.getLocalImageBitmap(), maskRes.getMaskMode(), false, false);
            }
        }

        // Names are distinct, so at most one branch assigns dst.
        if ("Art".equals(type))  {
            if ("art1".equals(res.getName())) {
                dst = Sketch.filter(resource, pic);
            }

            if ("art2".equals(res.getName())) {
                dst = ClassicSketch.filter(resource, pic);
            }

            if ("art3".equals(res.getName())) {
                dst = ColorSketch.filter(resource, pic);
            }

            if ("art4".equals(res.getName())) {
                dst = Kraft.filter(resource, pic);
            }

            if ("art5".equals(res.getName())) {
                dst = OldPhoto.filter(resource, pic);
            }

            if ("art6".equals(res.getName())) {
                dst = OldMovie.filter(resource,pic);
            }

            // The "arts" names use filters that take only the bitmap and load no assets through
            // resource.
            if ("arts1".equals(res.getName())) {
                dst = ColorHalftone.filter(pic);
            }

            if ("arts4".equals(res.getName())) {
                dst = Marble.filter(pic);
            }

            if ("arts5".equals(res.getName())) {
                dst = Noise.filter(pic);
            }

            if ("arts6".equals(res.getName())) {
                dst = Pointillize.filter(pic);
            }

            if ("arts7".equals(res.getName())) {
                dst = Quantize.filter(pic);
            }

            if ("arts8".equals(res.getName())) {
                dst = Crystallize.filter(pic);
            }

            if ("arts9".equals(res.getName())) {
                dst = Diffuse.filter(pic);
            }
        }

        return dst;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The null check lets callers pass no listener to asyncFilterProcess.
        if (listener != null)
            listener.onFilterProcessFinish(result);
    }

    /**
     * The callback receives the filtered bitmap, or null when no art name matched.
     */
    public static interface OnFilterProcessListener {
        public void onFilterProcessFinish(Bitmap image);
    }


}
