/*
 * Inflates a panel with two seek bars and forwards their changes to an OnCropSeekBarChangeListener
 * as a mode code plus progress: 1 for seekBarResize and 2 for seekBarFillet. Both bars share one
 * listener class, which also keeps the corner and scale fields in step with what it reports.
 * Nothing is reported until a bar has been touched once. After that, programmatic updates made
 * through reset, setCornerValue and setScaleValue are reported too. Callers assign mListener
 * directly, since it has no setter.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.instasquare.activity.R;

public class FilletResizeView extends RelativeLayout {

    static String TAG = "ResizeBarView";

    int mode = 1;

    public FilletResizeView(Context context) {
        super(context);
        init(context);
    }

    public FilletResizeView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_size_filletresize, this, true);


        bg_mask = (FrameLayout) findViewById(R.id.bg_mask);
        // An empty click listener makes the mask clickable, so taps on it are consumed instead of
        // passing to views behind it.
        bg_mask.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });


        resize_function_layout = (RelativeLayout) findViewById(R.id.resize_function_layout);
        resize_function_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.v(TAG, "resize_function_layout");

            }
        });
        // The field named for resizing is bound to the seekBarCorner layout id, and it drives mode
        // 1 and the corner value.
        seekBarResize = (SeekBar) findViewById(R.id.seekBarCorner);
        seekBarResize.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());

        seekBarFillet = (SeekBar) findViewById(R.id.seekBarfillet);
        seekBarFillet.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());
    }


    protected void resetSelStatus() {


    }

    /**
     * Restores corner to 0 and scale to 50. If a bar was touched earlier, the two setProgress
     * calls are also reported to the listener as (1, 0) and (2, 50), whenever the progress
     * actually changes.
     */
    public void reset() {
        corner = 0;

        seekBarResize.setProgress(0);

        scale = 50;

        seekBarFillet.setProgress(50);

    }

    /**
     * corner and scale hold the last value reported or set for each bar; 50 is the fillet bar's
     * starting and reset value.
     */
    int corner = 0;
    int rotation = 50;
    int scale = 50;
    private RelativeLayout resize_function_layout;

    public void setCornerValue(int corner) {
        this.corner = corner;
        seekBarResize.setProgress(corner);
    }

    public void setScaleValue(int scale) {
        this.scale = scale;
        seekBarFillet.setProgress(scale);
    }


    View vResize, vRotate, vCorner;
    View vSel_Resize, vSel_Rotate, vSel_Corner;

    class OnSeekBarCornerChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // only report changes once the user has touched a seek bar
            if (mListener != null && seekbarTouched) {
                // Any bar other than seekBarResize is treated as the fillet bar, so it reports
                // mode 2 and updates scale.
                if (seekBar == seekBarResize) {
                    mListener.progressChanged(1, progress);
                    corner = progress;
                } else {
                    mListener.progressChanged(2, progress);
                    scale = progress;
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The flag is set on the first touch of either bar and stays set from then on in this
            // class, so later programmatic changes are reported as well.
            seekbarTouched = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }


    private boolean seekbarTouched = false;

    /**
     * Only the fillet bar is enabled or disabled; the resize bar keeps its current state.
     */
    public void SetEnable(Boolean bln)
    {
        seekBarFillet.setEnabled(bln);
    }

    public interface OnResizeOperationListener {
        public void onResizeRoundCorner(int data);

    }

    public interface OnCropSeekBarChangeListener {
        public void progressChanged(int mode, int progress);
    }

    /**
     * May be null, in which case progress changes are not reported at all.
     */
    public OnCropSeekBarChangeListener mListener;

    private SeekBar seekBarFillet;
    private SeekBar seekBarResize;
    private FrameLayout bg_mask;

}
