/*
 * Holds two separate parts of one GPU filter chain, the effect list and the lens, and rebuilds the
 * chain in applyChain whenever either changes, always with the effect first and the lens last.
 * setFilter and setMapFilter replace only the effect, and setLens replaces only the lens. Each of
 * them ends by installing a new filter object on img_gpu, and setAdjust acts on whichever filter
 * img_gpu holds at that moment.
 */
package com.miribex.instafilter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miribex.instafilter.GPUFilter;
import com.miribex.instafilter.R;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageFilterTools;
import com.miribex.lib.filter.gpu.GPUImageView;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.father.GPUImageTwoInputFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageLookupFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageToneCurveMapFilter;
import com.miribex.lib.resource.WBImageRes;
import com.miribex.lib.resource.WBRes;

import java.util.LinkedList;
import java.util.List;

/**
 * The GPU counterpart of CPUFilterView: shows the picture through one chain of GPU filters, the
 * effect's filters followed by the lens (a shot image multiplied over them), at the strength
 * setAdjust gives. Without effect and lens it shows the plain picture.
 */
public class GPUFilterView extends FrameLayout {
    /** The source picture, the result while nothing is applied. */
    public Bitmap src;
    private final GPUImageView img_gpu;
    private final List<GPUImageFilter> effect = new LinkedList<GPUImageFilter>();
    /**
     * The multiply blend of the current shot, which runs after the effect; it is null until
     * setLens is called.
     */
    private GPUImageFilter lens;

    public GPUFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        li.inflate(R.layout.filter_view_gpu, this, true);
        img_gpu = (GPUImageView) findViewById(R.id.img_gpu);
        // A filter that changes nothing, so the view shows the bare picture before any chain is
        // set.
        img_gpu.setFilter(new GPUImageFilter());
    }

    public void setImage(Bitmap bmp) {
        img_gpu.setImage(bmp);
    }

    /**
     * The resource's filters, as GPUFilter builds them for the type ("Mask" or "Art"), become the
     * effect. "ori" takes the effect off.
     */
    public void setFilter(WBRes res, String type) {
        effect.clear();
        // The "ori" resource stands for the plain picture: the effect stays empty, and only the
        // lens, if any, remains.
        if (!"ori".equals(res.getName())) {
            effect.addAll(GPUFilter.createFilters(res, type));
        }
        applyChain();
    }

    /** The shot resource's image, multiplied over the effect. */
    public void setLens(WBRes res) {
        // res must be a WBImageRes or the cast throws; its local image becomes the blend's second
        // input.
        lens = GPUFilter.createFilterForBlend(getContext(), GPUFilterType.BLEND_MULTIPLY,
                ((WBImageRes) res).getLocalImageBitmap());
        applyChain();
    }

    /**
     * A picked picture becomes the effect: in slot 1 a tone curve map (its middle row recolours
     * each channel), in slot 3 a colour lookup table, in slot 5 a layer multiplied over the
     * picture.
     */
    public void setMapFilter(Bitmap bmp, int slot) {
        GPUImageTwoInputFilter filter;
        if (slot == 1) {
            filter = new GPUImageToneCurveMapFilter();
        } else if (slot == 3) {
            filter = new GPUImageLookupFilter();
        } else {
            // Every slot other than 1 and 3 ends here, not only 5. The cast holds only while the
            // factory builds a two-input filter for BLEND_MULTIPLY.
            filter = (GPUImageTwoInputFilter) GPUFilter.createFilterForType(getContext(), GPUFilterType.BLEND_MULTIPLY);
        }
        filter.setBitmap(bmp);
        effect.clear();
        effect.add(filter);
        applyChain();
    }

    /** Strength of every filter of the chain, 0 (the picture) to 100 (the full filter). */
    public void setAdjust(int progress) {
        // The adjuster wraps the filter installed now. A later applyChain installs a new filter
        // object, which this call has not touched.
        new GPUImageFilterTools.FilterAdjuster(img_gpu.getFilter()).adjust(progress);
        img_gpu.requestRender();
    }

    /** The picture through the chain at the picture's size; src itself while nothing is applied. */
    public Bitmap getBitmap() {
        if (effect.isEmpty() && lens == null) {
            return src;
        }
        return img_gpu.getBitmap();
    }

    private void applyChain() {
        // A new list, so a later clear or add on effect never reaches the list handed to the
        // group.
        List<GPUImageFilter> chain = new LinkedList<GPUImageFilter>(effect);
        if (lens != null) {
            chain.add(lens);
        }
        // An empty chain falls back to the pass-through filter, so the view keeps showing the
        // picture.
        img_gpu.setFilter(chain.isEmpty() ? new GPUImageFilter() : new GPUImageFilterGroup(chain));
    }
}
