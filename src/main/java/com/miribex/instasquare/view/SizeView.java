/*
 * Shows a zoomable photo over a background that is either a solid color or a bitmap (stretched or
 * tiled), and renders the same arrangement into a square output bitmap. Callers must set the photo
 * with setPictureImageBitmap before calling setRadius or toRoundCorner, since both read picBitmap
 * and draw through picCanvas into mProcessedBitmap, the rounded working copy. The background
 * setters recycle the bitmap they replace and keep bgIsBitmap in step. getBitmap uses that flag to
 * choose between tiling backgroundBitmap and filling backgroundColor. getBitmap and the straw
 * snapshot both map the photo through the touch view's current matrix, scaled from the view's
 * width to the requested side.
 */
package com.miribex.instasquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instasquare.activity.R;
import com.miribex.lib.bitmap.BitmapUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class SizeView extends FrameLayout {

    ImageView img_bg;
    ImageViewTouch img_pic;

    /**
     * Photo as supplied by the caller; it is recycled when a new one is set, so this view owns it.
     */
    Bitmap picBitmap;
    /**
     * Same-size ARGB_8888 copy that toRoundCorner redraws with clipped corners; picCanvas draws
     * into it.
     */
    Bitmap mProcessedBitmap;
    Bitmap backgroundBitmap;
    String picFilename;
    /**
     * Last radius applied by setRadius.
     */
    int finalRadius;
    Canvas picCanvas = null;

    /**
     * Fill used by getBitmap when bgIsBitmap is false; starts as white.
     */
    public int backgroundColor = Color.WHITE;
    public boolean bgIsBitmap = false;

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_size, this, true);

        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_bg.setBackgroundColor(backgroundColor);
        img_pic = (ImageViewTouch) findViewById(R.id.img_pic);
        img_pic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    public void setBackgroundImageBitmap(Bitmap bmp, boolean isTile) {

        // The old background is detached from the image view before it is recycled, so the view
        // never draws a recycled bitmap. The passed bitmap becomes owned here and is recycled on
        // the next call.
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            if ((backgroundBitmap != null) && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }

        if (bmp != null) {
            bgIsBitmap = true;
            backgroundBitmap = bmp;
            if (isTile) {
                // Tiling repeats the bitmap in both directions at its own size instead of scaling
                // it to the view.
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable.setDither(true);
                img_bg.setImageDrawable(drawable);
            } else {
                img_bg.setImageBitmap(backgroundBitmap);
            }
        } else {
            bgIsBitmap = false;
            img_bg.setImageBitmap(null);
        }
    }

    @Override
    public void setBackgroundColor(int clr) {
        // Passing null recycles any background bitmap and clears bgIsBitmap, so later getBitmap
        // calls fill with clr instead of tiling.
        setBackgroundImageBitmap(null, false);

        backgroundColor = clr;
        img_bg.setBackgroundColor(clr);
    }

    public void setPictureImageBitmap(Bitmap bmp) {
        // The previous photo and its rounded copy are released only when a photo was already set.
        // bmp must not be null, since its size is read below.
        if (picBitmap != null) {
            img_pic.setImageBitmap(null);
            if ((picBitmap != null) && !picBitmap.isRecycled()) {
                picBitmap.recycle();
            }
            picBitmap = null;
            BitmapUtil.ourBitmapRecycle(mProcessedBitmap, false);
        }
        picBitmap = bmp;
        // The working copy starts as a plain copy of bmp; the view itself shows the original
        // picBitmap until setRadius swaps in the rounded copy.
        mProcessedBitmap =
                Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
        picCanvas = new Canvas(mProcessedBitmap);

        picCanvas.drawBitmap(bmp, 0, 0, new Paint());
        img_pic.setImageBitmap(picBitmap);
    }



    /**
     * Does nothing if the picture view was not found. The picture is rounded into a new working
     * copy, which the view then shows in place. finalRadius is stored only after the corners have
     * been drawn.
     */
    public void setRadius(int radius) {
        if (img_pic == null) {
            return;
        }
        // The working bitmap is replaced by a new one sized from picBitmap, and the old one is
        // detached from the view before it is recycled.
        if (mProcessedBitmap != null) {
            img_pic.setImageBitmapWithStatKeep(null);
            BitmapUtil.ourBitmapRecycle(mProcessedBitmap, true);
            mProcessedBitmap = Bitmap.createBitmap(picBitmap.getWidth(), picBitmap.getHeight(), Config.ARGB_8888);
            picCanvas = new Canvas(mProcessedBitmap);
        }
        toRoundCorner(radius);
        img_pic.setImageBitmapWithStatKeep(mProcessedBitmap);
        finalRadius = radius;
    }

    // Clears the picture canvas and redraws the picture clipped to a rounded rectangle.
    public void toRoundCorner(float radius) {
        // Needs picBitmap and picCanvas from setPictureImageBitmap. With radius 0 the mask is the
        // full rectangle, so the photo is copied unchanged.
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, picBitmap.getWidth(), picBitmap.getHeight());
        RectF rectF = new RectF(rect);


        // CLEAR mode wipes every pixel of the working bitmap to transparent, so nothing from a
        // previous radius remains.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        picCanvas.drawPaint(paint);


        Paint p = new Paint();
        p.setAntiAlias(true);

        picCanvas.drawARGB(0, 0, 0, 0);
        p.setColor(0xff424242);
        // The rounded rectangle acts only as a mask: its opaque pixels matter, and the gray color
        // itself never shows.
        picCanvas.drawRoundRect(rectF, radius, radius, p);

        // SRC_IN keeps the photo only where the mask was drawn, leaving the area outside the
        // rounded corners transparent. For a 400x400 photo and radius 50, each corner loses the
        // region outside a 50-pixel quarter circle.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        picCanvas.drawBitmap(picBitmap, rect, rect, p);
    }

    public void setScale(float scale) {
        if (img_pic == null) {
            return;
        }
        img_pic.changeScale(scale);
    }

    public void setRotateDegree(float degree) {
        if (img_pic == null) {
            return;
        }
        img_pic.changeRotation(degree);
    }

    public void setPicToTop() {

    }

    public void setPicToBottom() {

    }

    public void setPicToLeft() {

    }

    public void setPicToRight() {

    }

    public void setPicToCenter() {

    }

    /**
     * Renders a squareside x squareside image: a white base, then the background, then the photo.
     * backgroundBitmap must be set whenever bgIsBitmap is true.
     */
    public Bitmap getBitmap(int squareside) {
        Bitmap newbmp = Bitmap.createBitmap(squareside, squareside, Config.ARGB_8888);
        Canvas canvas = new Canvas(newbmp);

        // The white base shows through any transparent parts of the background color or tiles.
        canvas.drawColor(Color.WHITE);

        if (bgIsBitmap) {
            int srcWidth = backgroundBitmap.getWidth();
            int srcHeight = backgroundBitmap.getHeight();
            // Ceiling division gives enough tiles to cover the square. For side 1080 and a
            // 500-pixel tile, (1080 + 499) / 500 = 3, and the last tile runs past the edge and is
            // clipped.
            int wcount = (squareside + srcWidth - 1) / srcWidth;
            int hcount = (squareside + srcHeight - 1) / srcHeight;
            // The outer loop draws the top row at y = 0; the inner loop adds rows 1 to hcount - 1
            // in the same column.
            for (int idx = 0; idx < wcount; idx++) {
                canvas.drawBitmap(backgroundBitmap, idx * srcWidth, 0, null);
                for (int idy = 1; idy < hcount; idy++) {
                    canvas.drawBitmap(backgroundBitmap, idx * srcWidth, idy * srcHeight, null);
                }
            }
        } else {
            canvas.drawColor(backgroundColor);
        }

        // Draw the photo with the view's touch matrix scaled from view size to output size
        Bitmap realphoto = img_pic.getImageBitmap();
        if (realphoto != null && !realphoto.isRecycled()) {
            Matrix touchMatrix = new Matrix();
            touchMatrix.set(img_pic.getImageViewMatrix());
            int viewwidth = img_pic.getWidth();
            // The view matrix places the photo in view pixels, and post-scaling by output side
            // over view width maps that layout onto the output. A 720-pixel-wide view rendered at
            // 1080 gives a scale of 1.5. The view must already be laid out, because a zero width
            // makes the scale infinite.
            float scale = ((float) squareside) / viewwidth;
            touchMatrix.postScale(scale, scale);
            canvas.drawBitmap(realphoto, touchMatrix, null);
            touchMatrix.postScale(1.0f / scale, 1.0f / scale);
        }

        return newbmp;
    }


    /**
     * Builds only the background layer at the given side: a tiled bitmap when bgIsBitmap is true,
     * otherwise a square filled with backgroundColor.
     */
    private Bitmap createBgImage(int squareside) {
        Bitmap bitmap;
        if (bgIsBitmap) {
            bitmap = createTileBgImage(squareside);
        } else {
            bitmap = Bitmap.createBitmap(squareside, squareside, Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            paint.setDither(false);
            canvas.drawRect(new Rect(0, 0, squareside, squareside), paint);
        }
        return bitmap;
    }

    /**
     * Uses the same tiling as getBitmap, but onto a transparent square with no white base.
     */
    private Bitmap createTileBgImage(int squareside) {
        int srcWidth = backgroundBitmap.getWidth();
        int srcHeight = backgroundBitmap.getHeight();
        int wcount = (squareside + srcWidth - 1) / srcWidth;
        int hcount = (squareside + srcHeight - 1) / srcHeight;

        Bitmap bitmap = Bitmap.createBitmap(squareside, squareside, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        for (int idx = 0; idx < wcount; idx++) {
            canvas.drawBitmap(backgroundBitmap, idx * srcWidth, 0, null);
            for (int idy = 1; idy < hcount; idy++) {
                canvas.drawBitmap(backgroundBitmap, idx * srcWidth, idy * srcHeight, null);
            }
        }
        return bitmap;
    }


    /**
     * Builds only the photo layer on a transparent square, with anti-aliasing and bitmap filtering
     * switched on for every draw.
     */
    private Bitmap createPicImage(int squareside) {
        Bitmap bitmap = Bitmap.createBitmap(squareside, squareside, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        Bitmap realphoto = img_pic.getImageBitmap();
        if (realphoto != null && !realphoto.isRecycled()) {
            Matrix touchMatrix = new Matrix();
            touchMatrix.set(img_pic.getImageViewMatrix());
            int viewwidth = img_pic.getWidth();
            float scale = ((float) squareside) / viewwidth;
            touchMatrix.postScale(scale, scale);
            canvas.drawBitmap(realphoto, touchMatrix, null);
            touchMatrix.postScale(1.0f / scale, 1.0f / scale);
        }
        return bitmap;
    }

    /**
     * Set by setStrawable and read in onTouchEvent.
     */
    private Boolean isStrawable = false;
    /**
     * Snapshot of the photo layer at the view's width, held while straw mode is on.
     */
    private Bitmap strawBitmap = null;


    public void setStrawable(Boolean strawable) {
        // Locks on the view so the snapshot is replaced and the flag is set as one step.
        synchronized (this) {
            if (strawable) {
                if (strawBitmap != null) {
                    strawBitmap.recycle();
                }
                // The view must already have a width, because createPicImage sizes the square from
                // it.
                strawBitmap = createPicImage(img_pic.getWidth());
                isStrawable = true;
            } else {
                if (strawBitmap != null) {
                    strawBitmap.recycle();
                }
                strawBitmap = null;
                isStrawable = strawable;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isStrawable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:


                    break;
            }
        }

        // Returning false leaves touch events unconsumed by this layout.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
		// Anti-aliasing and bitmap filtering are enabled on the canvas before the children are
		// drawn.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		super.onDraw(canvas);
    }
}
