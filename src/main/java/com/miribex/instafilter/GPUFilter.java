/*
 * Builds GPU filter chains from filter resources and runs them on bitmaps, returning the result
 * through a listener rather than a return value. createFilters turns a resource name and a type
 * string into an ordered list of filters. The progress-taking filter overload builds that list,
 * applies one seek bar value to every filter, then hands the whole list to GPUImage for a single
 * multi-filter render. The other overload runs one ready-made filter through AsyncGPUFilter and
 * forwards its callback. createFilterForBlend only works for types whose factory product is a
 * two-input filter.
 */
package com.miribex.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miribex.instafilter.resource.CurveFilterRes;
import com.miribex.instafilter.resource.MaskRes;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.AsyncGPUFilter;
import com.miribex.lib.filter.gpu.GPUFilterFactory;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageFilterTools;
import com.miribex.lib.filter.gpu.blend.GPUImageMultiplyBlendFilter;
import com.miribex.lib.filter.gpu.blend.GPUImageScreenBlendFilter;
import com.miribex.lib.filter.gpu.core.GPUImage;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageLookupFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageToneCurveMapFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSaturationFilter;
import com.miribex.lib.resource.WBRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class GPUFilter {
    /**
     * Delegates straight to the factory, so the type-to-filter mapping lives entirely there.
     */
    public static GPUImageFilter createFilterForType(final Context context, final GPUFilterType type) {
        return GPUFilterFactory.createFilterForType(context, type);
    }

    public static GPUImageFilter createFilterForBlend(final Context context, final GPUFilterType type, Bitmap layer) {
        // The cast throws ClassCastException when the factory returns a one-input filter for this
        // type; the layer bitmap becomes the filter's second input.
        GPUImageTwoInputFilter filter = ((GPUImageTwoInputFilter) GPUFilterFactory.createFilterForType(context, type));
        filter.setBitmap(layer);
        return filter;
    }


    /**
     * The filtered bitmap arrives in postFiltered and is passed to finishListener unchanged, so
     * callers must read the result from the listener, not from this call.
     */
    public static void filter(Bitmap bitmap, GPUImageFilter filter, final GPUImage.ResponseListener<Bitmap> finishListener) {
        AsyncGPUFilter.executeAsyncFilter(bitmap, filter, new AsyncGPUFilter.OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                finishListener.response(bitmap);
            }
        });
    }


    /**
     * Each filter in the chain gets the same seekBarProgress through its own FilterAdjuster before
     * rendering, replacing the full-strength setup from createFilters.
     */
    public static void filter(Bitmap bitmap, WBRes wbRes, String type, int seekBarProgress, final GPUImage.ResponseListener<Bitmap> finishListener) {
        List<GPUImageFilter> filters = createFilters(wbRes, type);
        for (int i = 0; i < filters.size(); i++) {
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(filters.get(i));
            adjuster.adjust(seekBarProgress);
        }
        // The whole chain is rendered in list order in one call, and the result goes to
        // finishListener.
        GPUImage.getBitmapForMultipleFilters(bitmap, filters, finishListener);
    }

    /**
     * The filter chain of the resource name and the type, in the order it runs, each at full
     * strength.
     */
    public static List<GPUImageFilter> createFilters(WBRes wbRes, String type) {
        // Every branch below clears the list before adding, so whichever branch runs last decides
        // the chain.
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        // The plain GPUImageFilter added here survives only when type is "Art", because for any
        // other type a later branch clears the list and adds its own filter.
        if ("ori".equals(wbRes.getName())) {
            GPUImageFilter filter = new GPUImageFilter();
            filters.clear();
            filters.add(filter);
        }

        // curve or mask filter
        if (!"Art".equals(type)) {
            // A name with a leading underscore is cast to CurveFilterRes, and the prefix after it
            // picks how getAcvFile's asset is read; any other name goes to the mask branch.
            if (wbRes.getName().startsWith("_")) {
                CurveFilterRes cfr = (CurveFilterRes) wbRes;
                // If the name matches none of the prefixes below, for example "_foo", blendfilter
                // stays null and null is what gets added to the list.
                GPUImageFilter blendfilter = null;
                if (wbRes.getName().startsWith("_acv")) {
                    GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
                    try {
                        curveFilter.setFromAcvCurveFileInputStream(wbRes.getResources().getAssets().open(cfr.getAcvFile()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    blendfilter = curveFilter;
                } else if (wbRes.getName().startsWith("_dat")) {
                    GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
                    try {
                        // The "_dat" case reads the same asset path as "_acv" but parses it as a
                        // dat curve file.
                        curveFilter.setFileType("dat");
                        curveFilter.setFromDatCurveFileInputStream(wbRes.getResources().getAssets().open(cfr.getAcvFile()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    blendfilter = curveFilter;
                } else if (wbRes.getName().startsWith("_lookup")) {
                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    try {
                        // For "_lookup" the asset is decoded as an image and used as the lookup
                        // filter's second input rather than parsed as a curve.
                        InputStream in = wbRes.getResources().getAssets().open(cfr.getAcvFile());
                        lookupFilter.setBitmap(BitmapFactory.decodeStream(in));
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    blendfilter = lookupFilter;
                } else if (wbRes.getName().startsWith("_map1")) {
                    // "_map1" feeds the decoded image to a tone curve map filter, whereas "_map3"
                    // below parses the stream as a map curve file on a tone curve filter.
                    GPUImageToneCurveMapFilter mapFilter = new GPUImageToneCurveMapFilter();
                    try {
                        InputStream in = wbRes.getResources().getAssets().open(cfr.getAcvFile());
                        mapFilter.setBitmap(BitmapFactory.decodeStream(in));
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    blendfilter = mapFilter;
                } else if (wbRes.getName().startsWith("_map3")) {
                    GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
                    try {
                        curveFilter.setFileType("map3");
                        curveFilter.setFromMapCurveFileInputStream(wbRes.getResources().getAssets().open(cfr.getAcvFile()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    blendfilter = curveFilter;
                }
                // Replaces everything added so far, so a curve resource always yields a one-filter
                // chain.
                filters.clear();
                filters.add(blendfilter);
            } else {
                // Any non-underscore name outside the "Art" type must be a MaskRes, or this cast
                // throws ClassCastException.
                MaskRes maskRes = (MaskRes) wbRes;
                Class<? extends GPUImageTwoInputFilter> cls = GPUImageScreenBlendFilter.class;
                // Only the exact string "MULTIPLY" picks multiply blending; any other mask type,
                // null included, keeps screen blending.
                if ("MULTIPLY".equals(maskRes.getMaskType())) {
                    cls = GPUImageMultiplyBlendFilter.class;
                }
                GPUImageTwoInputFilter blendfilter = null;
                try {
                    // Created by reflection through the public no-arg constructor of the chosen
                    // class; either failure is only printed.
                    blendfilter = cls.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The mask image becomes the blend filter's second input.
                Bitmap bmMask = maskRes.getLocalImageBitmap();
                blendfilter.setBitmap(bmMask);
                filters.clear();
                filters.add(blendfilter);
            }
        } else if ("Art".equals(type)) {
            // art1 runs three steps in order: saturation 0 removes color, paper.jpg is multiplied
            // in, then pencil.jpg is screened on top.
            if ("art1".equals(wbRes.getName())) {
                filters.clear();
                filters.add(new GPUImageSaturationFilter(0.0f));
                GPUImageMultiplyBlendFilter filterPaper = new GPUImageMultiplyBlendFilter();
                Bitmap bm = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/paper.jpg");
                filterPaper.setBitmap(bm);
                filters.add(filterPaper);
                GPUImageScreenBlendFilter filterPencil = new GPUImageScreenBlendFilter();
                Bitmap bpPencil = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/pencil.jpg");
                filterPencil.setBitmap(bpPencil);
                filters.add(filterPencil);
            }

            // Separate ifs instead of else-if, but the names are distinct so at most one matches;
            // art2 screens the pencil texture before multiplying oldpaper.jpg, the reverse order
            // of art1.
            if ("art2".equals(wbRes.getName())) {
                filters.clear();
                filters.add(new GPUImageSaturationFilter(0.0f));
                GPUImageScreenBlendFilter filterPencil2 = new GPUImageScreenBlendFilter();
                Bitmap bpPencil2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/pencil.jpg");
                filterPencil2.setBitmap(bpPencil2);
                filters.add(filterPencil2);
                GPUImageMultiplyBlendFilter filterPaper2 = new GPUImageMultiplyBlendFilter();
                Bitmap bm2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/oldpaper.jpg");
                filterPaper2.setBitmap(bm2);
                filters.add(filterPaper2);
            }
            // art3 screens both textures, so no multiply step darkens the grey image.
            if ("art3".equals(wbRes.getName())) {
                filters.clear();
                filters.add(new GPUImageSaturationFilter(0.0f));
                GPUImageScreenBlendFilter filterPencil2 = new GPUImageScreenBlendFilter();
                Bitmap bpPencil2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/pencil.jpg");
                filterPencil2.setBitmap(bpPencil2);
                filters.add(filterPencil2);
                GPUImageScreenBlendFilter filterPaper2 = new GPUImageScreenBlendFilter();
                Bitmap bm2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/colorpencil.jpg");
                filterPaper2.setBitmap(bm2);
                filters.add(filterPaper2);
            }

            // art4 and art5 skip the saturation step, so the photo keeps its color under the blot
            // or spot screen and the paper multiply.
            if ("art4".equals(wbRes.getName())) {
                filters.clear();
                GPUImageScreenBlendFilter filterPencil2 = new GPUImageScreenBlendFilter();
                Bitmap bpPencil2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/blot.jpg");
                filterPencil2.setBitmap(bpPencil2);
                filters.add(filterPencil2);
                GPUImageMultiplyBlendFilter filterPaper2 = new GPUImageMultiplyBlendFilter();
                Bitmap bm2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/kraft.jpg");
                filterPaper2.setBitmap(bm2);
                filters.add(filterPaper2);
            }

            if ("art5".equals(wbRes.getName())) {
                filters.clear();
                GPUImageScreenBlendFilter filterPencil2 = new GPUImageScreenBlendFilter();
                Bitmap bpPencil2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/spot.jpg");
                filterPencil2.setBitmap(bpPencil2);
                filters.add(filterPencil2);
                GPUImageMultiplyBlendFilter filterPaper2 = new GPUImageMultiplyBlendFilter();
                Bitmap bm2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/oldpaper2.jpg");
                filterPaper2.setBitmap(bm2);
                filters.add(filterPaper2);
            }
            // art6 matches the art2 shape with the movie textures: grey, screen moviespot.jpg,
            // then multiply oldmovie.jpg.
            if ("art6".equals(wbRes.getName())) {
                filters.clear();
                filters.add(new GPUImageSaturationFilter(0.0f));
                GPUImageScreenBlendFilter filterPencil2 = new GPUImageScreenBlendFilter();
                Bitmap bpPencil2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/moviespot.jpg");
                filterPencil2.setBitmap(bpPencil2);
                filters.add(filterPencil2);
                GPUImageMultiplyBlendFilter filterPaper2 = new GPUImageMultiplyBlendFilter();
                Bitmap bm2 = BitmapUtil.getImageFromAssetsFile(wbRes.getResources(), "art/oldmovie.jpg");
                filterPaper2.setBitmap(bm2);
                filters.add(filterPaper2);
            }
        }

        // With type "Art" and a name other than "ori" or art1 through art6, no branch adds
        // anything and the list comes back empty.
        return filters;
    }
}
