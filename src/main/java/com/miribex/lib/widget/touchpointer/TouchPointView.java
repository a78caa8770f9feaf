/*
 * Draws a pointer bitmap centred on a stored point, but only while the public showable flag is
 * true; neither setter requests a redraw, so callers must invalidate the view themselves.
 */
package com.miribex.lib.widget.touchpointer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TouchPointView extends View {
    float pointerX;
    float pointerY = 0.0f;
    Bitmap pointerBitmap = null;
    public Boolean showable = false;

    public TouchPointView(Context context) {
        super(context);
    }

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointerIcon(Bitmap b) {
        this.pointerBitmap = b;
    }

    public void setPoint(float x, float y) {
        this.pointerX = x;
        this.pointerY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showable) {
            // The halves use integer division, so a 31-pixel-wide icon at pointerX 100 is drawn
            // from x 85; pointerBitmap must be set before showable turns true.
            canvas.drawBitmap(this.pointerBitmap, this.pointerX - (this.pointerBitmap.getWidth() / 2), this.pointerY - (this.pointerBitmap.getHeight() / 2), new Paint());
        }
    }
}
