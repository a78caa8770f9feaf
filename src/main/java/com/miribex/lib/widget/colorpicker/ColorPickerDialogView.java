/*
 * Wraps a ColorPickerView together with a hex text field and keeps the two in step in both
 * directions. A drag in the picker rewrites the hex text, and typing six or eight valid digits
 * moves the picker. writingHex stops the text the view writes itself from being parsed back as
 * typing. The outside listener hears nothing while the user drags or types; it gets the colour
 * only when onOKClick runs.
 */
package com.miribex.lib.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.miribex.instasquare.activity.R;

/**
 * The view of a colour dialog: the picker panel and, when enabled, the colour as hex digits that
 * can be typed. The picked colour is reported by onOKClick.
 */
public class ColorPickerDialogView extends FrameLayout {

    private final ColorPickerView picker;
    private final EditText hexVal;
    private OnColorChangedListener listener;
    /** Set while the hex field is written from the picker, so that the write is not read back. */
    private boolean writingHex;

    public ColorPickerDialogView(Context context, int color) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, this, true);
        picker = (ColorPickerView) findViewById(R.id.color_picker_view);
        hexVal = (EditText) findViewById(R.id.hex_val);
        // Every change the picker reports while the user drags is mirrored into the hex field.
        picker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                showHex(color);
            }
        });
        hexVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six digits are RRGGBB, eight AARRGGBB; anything else waits for more typing.
                if (!writingHex && (s.length() == 6 || s.length() == 8)) {
                    try {
                        // parseColor throws IllegalArgumentException for digits that are not hex.
                        // picker.setColor does not call the picker's listener, so typing never
                        // rewrites the field the user is typing in.
                        picker.setColor(Color.parseColor("#" + s));
                    } catch (IllegalArgumentException e) {
                        // not a colour yet
                    }
                }
            }
        });
        // Shows the starting colour in both the picker and the field.
        setColor(color);
    }

    public void setColor(int color) {
        picker.setColor(color);
        // Shows the picker's own colour instead of the argument, because with the alpha slider
        // hidden the picker forces alpha to 0xff.
        showHex(picker.getColor());
    }

    public void setAlphaSliderVisible(boolean visible) {
        picker.setAlphaSliderVisible(visible);
        // Rewrites the field so its format follows the slider: eight digits with alpha shown, six
        // without.
        showHex(picker.getColor());
    }

    public void setHexValueEnabled(boolean enabled) {
        hexVal.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    /** Reports the picked colour to the listener. */
    public void onOKClick() {
        // Only the OK action reports a colour outward; drags and typing only update this view.
        if (listener != null) {
            listener.onColorChanged(picker.getColor());
        }
    }

    private void showHex(int color) {
        writingHex = true;
        // Example: 0x80FF0000 shows as "80FF0000" while the alpha slider is visible, and as
        // "FF0000" once alpha is masked off.
        hexVal.setText(picker.isAlphaSliderVisible() ? String.format("%08X", color) : String.format("%06X", color & 0xffffff));
        writingHex = false;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
