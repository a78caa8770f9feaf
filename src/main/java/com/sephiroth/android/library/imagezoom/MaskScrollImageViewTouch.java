/*
 * Extends the zoomable ImageViewTouch into a collage cell. getProperBaseMatrix makes the picture
 * cover the cell, and onDraw clips the picture to a rounded rectangle of mRadius and can add a
 * selection frame on top. onTouchEvent passes to the gesture detector only the events the zooming
 * view handled, and the detector turns taps and long presses into callbacks that carry mIndex.
 * getDisplayImage redraws the same view at another size, which gives a bitmap of what the cell
 * shows.
 */
package com.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.miribex.instasquare.activity.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A collage cell: its picture fills the cell (the user scrolls and zooms it inside) and shows
 * clipped to a rounded rectangle. While selected it draws a frame. A tap and a long press are
 * reported with the cell's index.
 */
public class MaskScrollImageViewTouch extends ImageViewTouch {

    public interface OnCustomClickListener {
        void CustomClick(int index);
    }

    public interface OnCustomLongClickListener {
        void CustomLongClick(int index);
    }

    /**
     * Callers set this public field directly; no setter is provided for it.
     */
    public OnCustomClickListener mClickListener;
    private OnCustomLongClickListener mLongClickListener;

    private int mIndex;
    /**
     * The corner radius in pixels, used both for the clip and for the frame.
     */
    private int mRadius;
    private boolean mDrawRectangle;
    /** Long press is reported only while the cell allows it and the touch has not disarmed it. */
    private boolean mIsLongclick = true;
    private boolean mLongclickEnable = true;

    /**
     * The path is rebuilt on each draw from the current size and radius.
     */
    private final Path mClip = new Path();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public MaskScrollImageViewTouch(Context context) {
        super(context);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // The frame stroke is 4 dp wide and uses the colour R.color.bg_bg_sel_color.
        mFramePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mFramePaint.setColor(context.getResources().getColor(R.color.bg_bg_sel_color));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // performClick also runs any plain click listener set on the view before the index
                // is reported.
                performClick();
                if (mClickListener != null) {
                    mClickListener.CustomClick(mIndex);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is reported only when this cell allows long presses, the current
                // touch has not been disarmed, and a listener is set.
                if (mIsLongclick && mLongclickEnable && mLongClickListener != null) {
                    mLongClickListener.CustomLongClick(mIndex);
                }
            }
        });
    }

    public void setCustomLongClickListener(OnCustomLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /** Whether this cell may start a long press at all. */
    public void setIsLongclick(boolean isLongclick) {
        mIsLongclick = isLongclick;
    }

    /** Disarms (false) the long press of the touch under way; each new touch arms it again. */
    public void setlongclickEnable(boolean enable) {
        mLongclickEnable = enable;
    }

    public void setDrawRectangle(boolean draw) {
        mDrawRectangle = draw;
        invalidate();
    }

    public boolean getDrawRectangle() {
        return mDrawRectangle;
    }

    public void setRadius(int radius) {
        // Does not redraw; changeRadius is the variant that also invalidates.
        mRadius = radius;
    }

    public void changeRadius(int radius) {
        setRadius(radius);
        invalidate();
    }

    /**
     * Shows bitmap; isFirstSet drops the user's zoom and scroll, matrix (if any) becomes them, and
     * maxZoom bounds the zoom.
     */
    public void setImageBitmap(Bitmap bitmap, boolean isFirstSet, Matrix matrix, float maxZoom) {
        // Sets the zoom limit before the bitmap is shown.
        mMaxZoom = maxZoom;
        setBitmap(bitmap, isFirstSet);
        if (matrix != null) {
            // A given matrix replaces the user's zoom and scroll, and the image matrix is then
            // rebuilt from it, so a saved position can be restored.
            mSuppMatrix.set(matrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public void SetScale(float scale) {
        changeScale(scale);
    }

    /** Fits the picture anew, dropping the user's zoom and scroll. */
    public void resetDisplayMatrix() {
        // Clears the user's zoom and scroll, then recomputes the base fit for the current size.
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    /** true: the picture always fills the cell; false: only a bigger picture is scaled, down. */
    public void setFitToScreen(boolean fit) {
        setDisplayType(fit ? DisplayType.FIT_TO_SCREEN : DisplayType.FIT_IF_BIGGER);
    }

    public void clear() {
        setImageBitmap(null);
        setDrawRectangle(false);
    }

    /** The picture covers the cell, centred, at the smallest scale that leaves nothing empty. */
    @Override
    protected void getProperBaseMatrix(Bitmap bitmap, int width, int height, Matrix matrix) {
        // Takes the larger of the two ratios so both sides are covered. Example: a 600 x 400
        // bitmap in a 300 x 300 cell gets ratios 0.5 and 0.75, so the scale is 0.75. The picture
        // becomes 450 x 300 and is shifted by (-75, 0) to centre it.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
            // FIT_IF_BIGGER never enlarges, so a picture smaller than the cell can leave empty
            // space.
            scale = Math.min(scale, 1f);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The gesture detector sees only events the zooming view handled, so taps and long presses
        // follow the same events as zooming and scrolling.
        boolean handled = super.onTouchEvent(e);
        if (handled) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Each new touch re-arms the long press that setlongclickEnable(false) may have
                // disarmed during the previous touch.
                mLongclickEnable = true;
            }
            mGestureDetector.onTouchEvent(e);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // Saving and restoring the canvas limits the rounded clip to the picture, so the frame
        // drawn next is not clipped.
        int save = canvas.save();
        mClip.reset();
        mClip.addRoundRect(bounds, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mDrawRectangle) {
            // Insetting by half the stroke keeps the whole frame line inside the view instead of
            // half of it falling off the edge.
            float inset = mFramePaint.getStrokeWidth() / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, mRadius, mRadius, mFramePaint);
        }
    }

    /** What the cell shows, drawn at width x height with its rounded corners; null if no picture. */
    public Bitmap getDisplayImage(int width, int height) {
        if (mBitmap == null || mBitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        float radius = mRadius;
        // Once the view has been laid out, the current view matrix is scaled to the requested
        // size, keeping the user's zoom and scroll. The radius is scaled by the horizontal ratio.
        // Example: a 300 x 300 view drawn at 600 x 600 gives sx 2, so a radius of 20 becomes 40.
        if (getWidth() > 0 && getHeight() > 0) {
            float sx = (float) width / getWidth();
            matrix.set(getImageViewMatrix());
            matrix.postScale(sx, (float) height / getHeight());
            radius *= sx;
        } else {
            // Before layout there is no view size to scale from, so the picture is fitted to the
            // output size directly.
            getProperBaseMatrix(mBitmap, width, height, matrix);
        }
        // The corners outside the rounded clip are never drawn, so they stay as the new bitmap's
        // initial pixels.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path clip = new Path();
        clip.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
