/*
 * Shows a bitmap through a base matrix, which fits and centres it per DisplayType and is rebuilt
 * whenever the bitmap, display type or view size changes, followed by a second matrix holding the
 * user's zoom; getScale reads that zoom back as the length of a unit vector mapped through the
 * second matrix.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for ImageViewTouchBase of the imagezoom library (it.sephiroth.android.library.imagezoom,
 * whose served 2.3.0 lacks members the project calls): an ImageView that shows its bitmap through
 * a matrix, the base matrix that fits the bitmap to the view per DisplayType, followed by the
 * user's zoom, rotation and scroll.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** Scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** Scaled down when bigger than the view, else shown at its size. */
        FIT_IF_BIGGER
    }

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    protected Bitmap mBitmap;
    protected DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;
    protected float mMaxZoom = Float.MAX_VALUE;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        updateBaseMatrix();
    }

    /** Shows bm fitted anew: the user's zoom, rotation and scroll are dropped. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        setBitmap(bm, true);
    }

    protected void setBitmap(Bitmap bm, boolean reset) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        if (reset) {
            mSuppMatrix.reset();
        }
        updateBaseMatrix();
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    /** Maps the bitmap's pixels to the view's. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        return m;
    }

    /** The user's zoom on top of the fit (1: as fitted). */
    public float getScale() {
        float[] v = {1, 0};
        mSuppMatrix.mapVectors(v);
        return (float) Math.hypot(v[0], v[1]);
    }

    /** The matrix that puts the bitmap into a width x height view, centred, per DisplayType. */
    protected void getProperBaseMatrix(Bitmap bitmap, int width, int height, Matrix matrix) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
            scale = Math.min(scale, 1f);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
    }

    protected void updateBaseMatrix() {
        mBaseMatrix.reset();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            getProperBaseMatrix(mBitmap, getWidth(), getHeight(), mBaseMatrix);
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Zooms by factor around (x, y), up to mMaxZoom. */
    protected void zoom(float factor, float x, float y) {
        float scale = getScale();
        factor = Math.min(scale * factor, mMaxZoom) / scale;
        mSuppMatrix.postScale(factor, factor, x, y);
        setImageMatrix(getImageViewMatrix());
    }
}
