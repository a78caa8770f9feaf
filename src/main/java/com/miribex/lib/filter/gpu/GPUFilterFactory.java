/*
 * Maps a GPUFilterType to a freshly built filter chain: single filters, tone-curve filters loaded
 * from .acv assets, two-input blends given a texture from an asset bitmap, and groups that run
 * their members in argument order. Every call builds new objects, so no two callers share a filter
 * or its GL state. The returned filter is not yet initialised; it is built in GL when a renderer
 * or an offscreen pass calls init on it.
 */
package com.miribex.lib.filter.gpu;

import android.content.Context;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.blend.GPUImageMultiplyBlendFilter;
import com.miribex.lib.filter.gpu.blend.GPUImageScreenBlendFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageContrastFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageExposureFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageGammaFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageHueFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageRGBFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSaturationFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSharpenFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageWhiteBalanceFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Makes a new filter for a type: the two blends (their second picture still to set) and the
 * filters of the filter screen's modes, built from tone curves in assets/curves/acv, tone
 * filters and the textures in assets/art.
 */
public class GPUFilterFactory {

    /**
     * Types without a case reach default and throw IllegalArgumentException rather than returning
     * a pass-through filter; a missing curve asset makes curve throw IllegalStateException.
     */
    public static GPUImageFilter createFilterForType(Context context, GPUFilterType type) {
        switch (type) {
            case NOFILTER:
                return new GPUImageFilter();
            case BLEND_SCREEN:
                return new GPUImageScreenBlendFilter();
            case BLEND_MULTIPLY:
                return new GPUImageMultiplyBlendFilter();
            // classic: tone curves
            case AMARO:
                return curve(context, "7AM");
            case MAYFAIR:
                return curve(context, "1974");
            case RISE:
                return curve(context, "Absinth");
            case HUDSON:
                return curve(context, "Buenos Aires");
            case VALENCIA:
                return curve(context, "Denim");
            // retro: a curve with faded colour, strong contrast or old paper
            case Y1970:
                // A group draws its members in the order given: here the curve first, then the
                // saturation pass on the curve's output.
                return group(curve(context, "Royal Blue"), new GPUImageSaturationFilter(0.7f));
            case Y1975:
                return group(curve(context, "Toaster"), new GPUImageContrastFilter(1.2f));
            case Y1977:
                // The multiply blend gets its second picture through layer, so this pass darkens
                // the curved picture by the paper texture; with an opaque layer value of 0.5, a
                // base of 0.8 becomes 0.4.
                return group(curve(context, "Smoky"), layer(context, new GPUImageMultiplyBlendFilter(), "art/oldpaper.jpg"));
            case Y1980:
                return group(new GPUImageWhiteBalanceFilter(6000f, 10f), curve(context, "1974"));
            // film: exposure, contrast and colour balance with a curve
            case VSCO1:
                return group(new GPUImageExposureFilter(0.2f), curve(context, "7AM"));
            case VSCO2:
                return group(new GPUImageContrastFilter(0.85f), new GPUImageGammaFilter(1.1f), curve(context, "Denim"));
            case VSCO3:
                return group(curve(context, "Absinth"), new GPUImageSaturationFilter(0.8f), new GPUImageSharpenFilter(0.3f));
            case VSCO4:
                return group(new GPUImageWhiteBalanceFilter(4500f, 0f), curve(context, "Buenos Aires"));
            // black and white
            case INKWELL:
                return new GPUImageSaturationFilter(0f);
            case BWRetro:
                return group(new GPUImageSaturationFilter(0f), new GPUImageContrastFilter(1.3f),
                        layer(context, new GPUImageMultiplyBlendFilter(), "art/oldpaper2.jpg"));
            case SEPIA:
                return group(new GPUImageSaturationFilter(0f), new GPUImageRGBFilter(1.1f, 0.95f, 0.75f));
            case MONOCHROME:
                return group(new GPUImageSaturationFilter(0f), curve(context, "Smoky"));
            // painting
            case POSTERIZE:
                return group(new GPUImageSaturationFilter(1.4f), new GPUImagePopArtFilter());
            case MAPBLEND:
                return group(new GPUImageSaturationFilter(0f), layer(context, new GPUImageMultiplyBlendFilter(), "art/kraft.jpg"));
            case HUE:
                return new GPUImageHueFilter(180f);
            default:
                throw new IllegalArgumentException("No GPU filter for type " + type);
        }
    }

    private static GPUImageFilter curve(Context context, String name) {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try {
            // The asset path is curves/acv/ plus the name plus .acv, so a name such as Buenos
            // Aires needs a file with that space in its name.
            filter.setFromAcvCurveFileInputStream(context.getAssets().open("curves/acv/" + name + ".acv"));
        } catch (IOException e) {
            // The checked IOException becomes an unchecked one, so createFilterForType needs no
            // throws clause; the asset name and the cause are kept.
            throw new IllegalStateException("No curve asset " + name, e);
        }
        return filter;
    }

    private static GPUImageFilter layer(Context context, GPUImageTwoInputFilter filter, String asset) {
        // setBitmap only stores the bitmap and queues its upload, so this works off the GL thread;
        // the texture is made at the filter's first draw after init.
        filter.setBitmap(BitmapUtil.getImageFromAssetsFile(context.getResources(), asset));
        return filter;
    }

    private static GPUImageFilter group(GPUImageFilter... filters) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList; the group keeps the list
        // it is given, and addFilter needs that list to grow.
        return new GPUImageFilterGroup(new ArrayList<GPUImageFilter>(Arrays.asList(filters)));
    }
}
