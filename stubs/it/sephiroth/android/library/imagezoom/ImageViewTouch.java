/*
 * Unlike the library's ImageViewTouch, which zooms on double tap and scrolls on fling, this class
 * only follows fingers. A drag moves mSuppMatrix by the change in the finger or the two-finger
 * midpoint. A pinch scales by the ratio of the finger spans and turns by the change in their
 * angle.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for ImageViewTouch of the imagezoom library (it.sephiroth.android.library.imagezoom,
 * whose served 2.3.0 lacks members the project calls): drag with one finger, pinch to zoom and
 * turn with two (each can be switched off), and the zoom, rotate and mirror calls of the editor.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private boolean mScaleEnabled = true;
    private boolean mRotationEnabled = true;
    private boolean mLockTouch;
    private float mRotation;

    /** The last move's pointer count (0: start over), centre, span and angle. */
    private int mLastCount;
    private float mLastX, mLastY, mLastSpan, mLastAngle;

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bm keeping the user's zoom, rotation and scroll. */
    public void setImageBitmapWithStatKeep(Bitmap bm) {
        setBitmap(bm, false);
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void SetRotationEnable(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** While locked, touches pass through to the views beneath. */
    public void setLockTouch(boolean lock) {
        mLockTouch = lock;
    }

    /** Zooms by scale around the view's centre. */
    public void Zoom(float scale) {
        zoom(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Sets the user's zoom to scale. */
    public void changeScale(float scale) {
        Zoom(scale / getScale());
    }

    /** Sets the user's rotation to degree. */
    public void changeRotation(float degree) {
        postRotation(degree - mRotation);
    }

    /** Turns the picture by degree more around the view's centre. */
    public void postRotation(float degree) {
        mRotation += degree;
        mSuppMatrix.postRotate(degree, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /** Mirrors the picture top to bottom, then turns it by rotation (180: a left-right mirror). */
    public void Reversal(float rotation) {
        mSuppMatrix.postScale(1, -1, getWidth() / 2f, getHeight() / 2f);
        postRotation(rotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLockTouch) {
            return false;
        }
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_POINTER_DOWN) {
            mLastCount = 0;
            return true;
        }
        int count = Math.min(e.getPointerCount(), 2);
        float x = e.getX(0), y = e.getY(0), span = 0, angle = 0;
        if (count == 2) {
            float dx = e.getX(1) - x, dy = e.getY(1) - y;
            x += dx / 2;
            y += dy / 2;
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        if (action == MotionEvent.ACTION_MOVE && count == mLastCount) {
            mSuppMatrix.postTranslate(x - mLastX, y - mLastY);
            if (count == 2 && mScaleEnabled && mLastSpan > 0 && span > 0) {
                zoom(span / mLastSpan, x, y);
            }
            if (count == 2 && mRotationEnabled) {
                mRotation += angle - mLastAngle;
                mSuppMatrix.postRotate(angle - mLastAngle, x, y);
            }
            setImageMatrix(getImageViewMatrix());
        }
        mLastCount = count;
        mLastX = x;
        mLastY = y;
        mLastSpan = span;
        mLastAngle = angle;
        return true;
    }
}
