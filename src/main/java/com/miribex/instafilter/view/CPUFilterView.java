/*
 * Shows a picture with a filtered copy layered over it, and flattens the two into one bitmap. A
 * picture is set first. setFilter then runs an asynchronous CPU filter on it, shows the result in
 * the overlay view and writes it to a bitmap cache under a fixed key. withMaskFilter multiplies an
 * asset mask into the latest result, falling back to the cached copy or the picture. The fields
 * pic, filtered and shotFilter own the bitmaps on screen, and each step recycles those it replaces
 * before getResultBitmap draws the overlay at the chosen alpha onto a copy of the picture.
 */
package com.miribex.instafilter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instafilter.R;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.cpu.AsyncCPUFilter;
import com.miribex.lib.filter.cpu.MaskFilter;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.WBRes;

public class CPUFilterView extends FrameLayout {
    /**
     * Base picture shown in img_pic and used as filter input; this view recycles it when a new one
     * is set.
     */
    Bitmap pic = null;
    /**
     * Output of the last asynchronous filter; it is recycled and cleared when a mask is applied,
     * after which only the cached copy remains.
     */
    Bitmap filtered = null;
    /**
     * Output of the last mask step, shown in img_filter in place of filtered.
     */
    Bitmap shotFilter = null;
    ImageView img_pic;
    ImageView img_filter;
    /**
     * Overlay opacity from 0 to 255, used both for the preview and for the paint in
     * getResultBitmap.
     */
    int alpha = 255;
    WBRes currRes;
    String currType;
    Context context;

    public CPUFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        li.inflate(R.layout.filter_view_cpu, this, true);

        img_pic = (ImageView) findViewById(R.id.img_pic);
        img_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img_filter = (ImageView) findViewById(R.id.img_fg);
        img_filter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Drops any result cached under this key beforehand, so the mask step cannot fall back to
        // it.
        BitmapIoCache.remove("FILTER_PROCESSED_BITMPA");
    }

    public void clearResource() {

        // Views are emptied before recycling so they never draw a recycled bitmap.
        img_filter.setImageBitmap(null);
        img_pic.setImageBitmap(null);

        if (filtered != null && !filtered.isRecycled()) {
            filtered.recycle();
        }
        if (shotFilter != null && !shotFilter.isRecycled()) {
            shotFilter.recycle();
        }
        BitmapIoCache.remove("FILTER_PROCESSED_BITMPA");

        shotFilter = null;
    }

    public void setPictureImageBitmap(Bitmap bmp) {
        if (bmp != null) {
            // The view lets go of the old picture before it is recycled. A null argument is
            // ignored and the current picture stays.
            img_pic.setImageBitmap(null);
            img_pic.setImageBitmap(bmp);
            if (pic != null) {
                pic.recycle();
                pic = null;
            }
            pic = bmp;
        }
    }

    public void resetBitmap() {
        img_pic.setImageBitmap(pic);
    }

    /**
     * Runs synchronously, and the listener is called after the masked bitmap is shown; both
     * branches pass filtered or null as the source.
     */
    public void withMaskFilter(String filename, OnMaskFilterProcessListener listener) {
        if (filtered != null) {
            withMaskFilterProcessImpl(filename, filtered);
            if (listener != null) {
                listener.onMaskFilterProcessFinish();
            }
        } else {
            withMaskFilterProcessImpl(filename, null);
            if (listener != null) {
                listener.onMaskFilterProcessFinish();
            }
        }
    }

    /**
     * Source order is the given bitmap, then the cached filter output, then pic. After a first
     * mask filtered is null, so a second mask starts again from the cached output rather than from
     * shotFilter, and masks do not stack.
     */
    private void withMaskFilterProcessImpl(String filename, Bitmap waitProcess) {

        Bitmap iMaskBitmap = BitmapUtil.getImageFromAssetsFile(getResources(), filename);
        if (waitProcess == null) {
            waitProcess = BitmapIoCache.getBitmap("FILTER_PROCESSED_BITMPA");
        }
        if (waitProcess == null) {
            waitProcess = pic;
        }
        // A recycled source is skipped, leaving the overlay and every field unchanged.
        if (!waitProcess.isRecycled()) {
            Bitmap dst = MaskFilter.filter(waitProcess, iMaskBitmap, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), false, true);
            img_filter.setImageBitmap(null);

            if (filtered != null && !filtered.isRecycled()) {
                filtered.recycle();
            }
            filtered = null;

            // The source is recycled unless it is pic, which is still the base picture.
            if (waitProcess != pic && waitProcess != null && !waitProcess.isRecycled()) {
                waitProcess.recycle();
            }

            if (shotFilter != null && !shotFilter.isRecycled()) {
                shotFilter.recycle();
            }
            shotFilter = null;

            img_filter.setImageBitmap(dst);
            shotFilter = dst;
        }
    }

    /**
     * A null resource is ignored. res and type are kept so getResultBitmap can tell whether a real
     * filter is active.
     */
    public void setFilter(WBRes res, String type, final AsyncCPUFilter.OnFilterProcessListener listener) {
        if (res == null)
            return;

        currRes = res;
        currType = type;

        // The "ori" resource means no filter. The overlay and any shot are cleared and no
        // processing runs.
        if ("ori".equals(res.getName())) {

            img_filter.setImageBitmap(null);

            if (filtered != null) {
                filtered.recycle();
            }
            filtered = null;
            if (shotFilter != null) {
                shotFilter.recycle();
            }
            shotFilter = null;
            BitmapIoCache.remove("FILTER_PROCESSED_BITMPA");
            if (listener != null) {
                listener.onFilterProcessFinish(null);
            }
        } else {

            AsyncCPUFilter.asyncFilterProcess(context, pic, type, currRes, new AsyncCPUFilter.OnFilterProcessListener() {
                @Override
                public void onFilterProcessFinish(Bitmap bmp) {
                    img_filter.setImageBitmap(bmp);
                    filtered = bmp;
                    // The new result replaces an earlier shot on screen, so it does in the result
                    // too.
                    if (shotFilter != null) {
                        shotFilter.recycle();
                    }
                    shotFilter = null;
                    // Kept under the key for the shots after the first, which recycles filtered.
                    // Listeners hear of the result once it is written.
                    AsyncPutPng.asyncPutPng("FILTER_PROCESSED_BITMPA", bmp, false, new AsyncPutPng.OnPutPngListener() {
                        @Override
                        public void onPutPngProcessFinish(Boolean result) {
                            if (listener != null) {
                                listener.onFilterProcessFinish(null);
                            }
                        }
                    });
                }
            });
        }
    }

    private void setAlpha(ImageView v, int alpha) {
        // Before API 16 ImageView.setAlpha(int) sets the image opacity; from 16 on, setImageAlpha
        // does, both on the 0 to 255 scale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setAlpha(alpha);
        } else {
            setImageAlpha16(v, alpha);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setImageAlpha16(ImageView v, int alpha) {
        v.setImageAlpha(alpha);
    }

    public void setFilterAlpha(int alpha) {
        // Stored so that getResultBitmap draws the overlay at the same opacity as the preview.
        this.alpha = alpha;
        setAlpha(img_filter, alpha);
    }

    /**
     * Returns pic itself when nothing is overlaid, as while the first filter is still running;
     * otherwise returns a new ARGB_8888 copy with the overlay drawn on it. In that case pic is
     * recycled and set to null, so a new picture must be set before another filter runs.
     */
    public Bitmap getResultBitmap() {
        System.gc();
        Bitmap dst = null;
        if (pic == null) {
            dst = null;
        } else if ((currRes != null && !"ori".equals(currRes.getName()) && filtered != null) || shotFilter != null) {
            // Canvas needs a mutable bitmap, so the copy is requested mutable.
            dst = pic.copy(Bitmap.Config.ARGB_8888, true);
            img_pic.setImageBitmap(null);
            pic.recycle();
            pic = null;
            Canvas dstCanvas = new Canvas(dst);
            Paint paint = new Paint();
            // For example, an alpha of 128 draws the overlay at about half strength, matching the
            // preview.
            paint.setAlpha(alpha);

            // Prefer the masked result, then the plain filter result, then the cached one
            Bitmap processBitmap = shotFilter;
            if (processBitmap == null) {
                processBitmap = filtered;
            }
            if (processBitmap == null) {
                processBitmap = BitmapIoCache.getBitmap("FILTER_PROCESSED_BITMPA");
            }

            // Drawn at the origin without scaling, in the picture's own pixel grid.
            dstCanvas.drawBitmap(processBitmap, 0, 0, paint);
            img_filter.setImageBitmap(null);
            // The field of the bitmap about to be recycled is cleared, so it is not recycled a
            // second time below.
            if (processBitmap == shotFilter) {
                shotFilter = null;
            }
            if (shotFilter == filtered) {
                filtered = null;
            }
            if (processBitmap != null && !processBitmap.isRecycled()) {
                processBitmap.recycle();
            }

            // Any remaining filter output is released too, so after this call the view holds none
            // of its bitmaps.
            if (filtered != null && !filtered.isRecycled()) {
                filtered.recycle();
            }
            filtered = null;
        } else {
            dst = pic;
        }
        return dst;
    }

    /**
     * Called on the thread that called withMaskFilter once the mask result is on screen.
     */
    public interface OnMaskFilterProcessListener {
        void onMaskFilterProcessFinish();
    }
}
