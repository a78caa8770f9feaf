/*
 * Keeps the colour as hue, saturation, value and alpha fields and draws it as three touch areas
 * whose rectangles are set in onSizeChanged. onDraw places the markers from those fields, and
 * onTouchEvent turns a drag inside a rectangle back into field values. It then redraws and reports
 * getColor() to the listener, which ColorPickerDialogView uses to update its hex text. setColor
 * and setAlphaSliderVisible change the fields without reporting to the listener.
 */
package com.miribex.lib.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker's panel: a saturation (left to right) and value (top to bottom) square for
 * the current hue, a hue bar on its right and, when shown, an alpha bar below. A drag in a part
 * moves its value; the square stays square.
 */
public class ColorPickerView extends View {

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * The bar thickness (24 dp) and the gap (8 dp) are in pixels and are used by both onMeasure
     * and onSizeChanged, so the layout stays consistent.
     */
    private final float barSize = 24 * density;
    private final float gap = 8 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tracker = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These rectangles stay empty until the first onSizeChanged, and onDraw and onTouchEvent read
     * them as they are.
     */
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();

    /**
     * hue runs 0 to 360, sat and val 0 to 1, and alpha 0 to 255; the starting state is opaque
     * white.
     */
    private float hue = 0f;
    private float sat = 0f;
    private float val = 1f;
    private int alpha = 0xff;
    private boolean alphaVisible = true;
    /** The part a drag started in: the square, the hue bar or the alpha bar. */
    private RectF dragged;
    private ColorPickerDialogView.OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tracker.setStyle(Paint.Style.STROKE);
        tracker.setStrokeWidth(2 * density);
    }

    int getColor() {
        // Combines the four fields into one ARGB int, so a hidden alpha slider always yields an
        // opaque colour.
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        // While the alpha bar is hidden the incoming alpha is dropped and the colour is kept fully
        // opaque.
        alpha = alphaVisible ? Color.alpha(color) : 0xff;
        invalidate();
    }

    void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        if (!visible) {
            alpha = 0xff;
        }
        // The measured height depends on whether the alpha bar is shown, so layout is requested
        // along with the redraw.
        requestLayout();
        invalidate();
    }

    boolean isAlphaSliderVisible() {
        return alphaVisible;
    }

    void setOnColorChangedListener(ColorPickerDialogView.OnColorChangedListener l) {
        listener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the panel takes 280 dp.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (280 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // The height starts at the square's side, which is the width minus the hue bar and gap.
        // Another bar-plus-gap row is added for the alpha bar. Example at density 1 and width 280:
        // 280 - 32 = 248, or 280 with alpha shown.
        int height = width - (int) (barSize + gap);
        if (alphaVisible) {
            height += (int) (barSize + gap);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The square takes the smaller of the room left beside the hue bar and the room left above
        // the alpha bar, so it stays square even when the parent gives a different height.
        float side = Math.min(w - barSize - gap, alphaVisible ? h - barSize - gap : h);
        svRect.set(0, 0, side, side);
        hueRect.set(side + gap, 0, side + gap + barSize, side);
        // The alpha rectangle is set even while it is hidden; touches and drawing ignore it then.
        alphaRect.set(0, side + gap, side, side + gap + barSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        // A white-to-black vertical gradient multiplied by a white-to-pure-hue horizontal one
        // gives white at top left, the pure hue at top right and black along the bottom.
        Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);

        // Seven stops from 360 down to 0 in steps of 60, drawn top to bottom, so the top of the
        // bar is hue 360 and the bottom is hue 0. This matches hue = 360 * (1 - fy) in
        // onTouchEvent.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - 60f * i, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);

        // Uses a black ring on the light, pale corner of the square and white elsewhere, so the
        // marker stays visible.
        tracker.setColor(val > 0.5f && sat < 0.5f ? Color.BLACK : Color.WHITE);
        // The marker sits at x = sat across and y = 1 - val down, which is the inverse of the
        // touch mapping.
        canvas.drawCircle(svRect.left + sat * svRect.width(), svRect.top + (1f - val) * svRect.height(), 6 * density, tracker);
        tracker.setColor(Color.BLACK);
        float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - density, hueRect.right, hueY + density, tracker);

        if (alphaVisible) {
            int opaque = Color.HSVToColor(new float[]{hue, sat, val});
            // Runs from the opaque colour on the left to the same colour at zero alpha on the
            // right, so the left end means alpha 255.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            paint.setShader(null);
            canvas.drawRect(alphaRect, tracker);
            // Example: alpha 64 puts the mark at 1 - 64/255 ≈ 0.75 of the bar's width.
            float alphaX = alphaRect.left + (1f - alpha / 255f) * alphaRect.width();
            canvas.drawRect(alphaX - density, alphaRect.top, alphaX + density, alphaRect.bottom, tracker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN picks the part, checking the square first, then the hue bar, then
            // the alpha bar if it is shown. Later events keep editing that part even after they
            // leave it.
            dragged = svRect.contains(x, y) ? svRect : hueRect.contains(x, y) ? hueRect
                    : alphaVisible && alphaRect.contains(x, y) ? alphaRect : null;
        }
        // Returning false for a down outside every part means this view is not sent the rest of
        // that gesture.
        if (dragged == null) {
            return false;
        }
        // Clamping keeps a drag past an edge at that edge's value instead of running out of range.
        float fx = clamp((x - dragged.left) / dragged.width());
        float fy = clamp((y - dragged.top) / dragged.height());
        if (dragged == svRect) {
            sat = fx;
            val = 1f - fy;
        } else if (dragged == hueRect) {
            hue = 360f * (1f - fy);
        } else {
            // Example: fx 0.25 gives round(255 * 0.75) = 191.
            alpha = Math.round(255 * (1f - fx));
        }
        // The final position is applied before the drag is cleared, so a lift still counts as the
        // last move.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragged = null;
        }
        invalidate();
        if (listener != null) {
            // Reports on every move, including the down and the up.
            listener.onColorChanged(getColor());
        }
        return true;
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
