/*
 * Inflates a size-editing panel that combines a ToolsView row with a corner seek bar and relays
 * both to one OnSizeEditBarViewListener. Tool clicks arrive through ToolsClicked, because this
 * view registers itself as the ToolsView's listener, and go out as this class's own mode
 * constants. Every corner progress change is forwarded, whether it comes from a drag or from
 * setCornerValue. The mask and back image only ask the listener to dismiss, and this view never
 * changes its own visibility.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.instasquare.activity.R;

public class SizeEditBarView extends RelativeLayout implements ToolsView.OnToolsClickedListener {

    public SizeEditBarView(Context context) {
        super(context);
        init(context);
    }

    public SizeEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * If the value actually changes, this also fires onCornerProgressChange, since the seek bar
     * listener ignores fromUser.
     */
    public void setCornerValue(int corner) {
        seekBarCorner.setProgress(corner);
    }

    public void setOnSizeEditBarViewListener(OnSizeEditBarViewListener l) {
        mListener = l;
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_size_edit, this, true);
        editToolView = (ToolsView) findViewById(R.id.editToolView);
        // Registering this view here is what routes the six tool buttons through ToolsClicked.
        editToolView.setOnToolsClickedListener(this);
        bg_mask = (FrameLayout) findViewById(R.id.bg_mask);
        bg_mask.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mask leaves visibility unchanged, so dismissal is left to the listener.
                if (mListener != null) {
                    mListener.onSizeEditBarDisappear();
                }
            }

        });
        bg = findViewById(R.id.bg);
        // An empty listener makes the bar background clickable, so taps on it are consumed instead
        // of passing to views behind it.
        bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSizeEditBarDisappear();
                }
            }
        });
        seekBarCorner = (SeekBar) findViewById(R.id.seekBarCorner);
        seekBarCorner.setOnSeekBarChangeListener(new OnSeekBarCornerChangeListener());
    }

    class OnSeekBarCornerChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // A null listener drops the change. There is no touch gating, so each value change is
            // sent on.
            if (mListener != null)
                mListener.onCornerProgressChange(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    /**
     * Values 1 to 6 match ToolsView's EDIT_ codes one for one, so ToolsClicked sends out the same
     * number it receives.
     */
    public final static int ZOOM = 1;
    public final static int NARROW = 2;
    public final static int RIGHT90 = 3;
    public final static int LEFT90 = 4;
    public final static int MIRRORH = 5;
    public final static int MIRRORV = 6;

    @Override
    public void ToolsClicked(int mode) {
        if (mListener != null) {
            // Only codes 1 to 6 are forwarded, and any other code is ignored, as is every code
            // when no listener is set. For example, a tap on item_right90 arrives as 3 and goes
            // out as RIGHT90, which is also 3.
            switch (mode) {
                case SizeEditBarView.ZOOM:
                    mListener.onSizeEditItemClick(ZOOM);
                    break;
                case SizeEditBarView.NARROW:
                    mListener.onSizeEditItemClick(NARROW);
                    break;
                case SizeEditBarView.RIGHT90:
                    mListener.onSizeEditItemClick(RIGHT90);
                    break;
                case SizeEditBarView.LEFT90:
                    mListener.onSizeEditItemClick(LEFT90);
                    break;
                case SizeEditBarView.MIRRORH:
                    mListener.onSizeEditItemClick(MIRRORH);
                    break;
                case SizeEditBarView.MIRRORV:
                    mListener.onSizeEditItemClick(MIRRORV);
                    break;
                default:
                    break;
            }

        }
    }

    private ImageView imgBack;
    private OnSizeEditBarViewListener mListener;
    private SeekBar seekBarCorner;//Seekbar for corner
    private ToolsView editToolView;
    private View bg;
    private FrameLayout bg_mask;

    public interface OnSizeEditBarViewListener {
        public void onSizeEditItemClick(int mode);

        public void onCornerProgressChange(int data);

        public void onSizeEditBarDisappear();
    }
}
