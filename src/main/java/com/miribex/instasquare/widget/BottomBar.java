/*
 * Bottom toolbar that turns taps on its buttons into integer codes for one OnBottomBarListener.
 * Two buttons change meaning with isStrawable: in straw mode the template button sends
 * BOTTOM_STRAWCANCEL and the share button sends BOTTOM_STRAWDONE. setStrawable also hides every
 * other button and swaps the icons of these two. Taps are dropped while no listener is set.
 */
package com.miribex.instasquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.instasquare.activity.R;

public class BottomBar extends LinearLayout {
    ImageView img_cancel, img_ok;
    View bottom_temp, bottom_bg, bottom_share, bottom_edit, bottom_filter, bottom_picker, bottom_straw, bottom_tone;
    OnBottomBarListener listener;
    /**
     * Read at each click, so setStrawable changes which codes the two shared buttons send from the
     * next tap on.
     */
    public Boolean isStrawable = false;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors route here, so the bar is built the same way from code or from XML.
     */
    private void init(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        // Inflating with no parent drops the root layout attributes from the XML; the match-parent
        // params are applied when the view is added instead.
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_bar, null);
        addView(v, lp);

        // im_resize and im_share hold the icons of the template and share buttons; setStrawable
        // swaps their images.
        img_cancel = (ImageView) findViewById(R.id.im_resize);
        img_ok = (ImageView) findViewById(R.id.im_share);

        bottom_temp = findViewById(R.id.bottom_resize);
        // One button, two codes: BOTTOM_STRAWCANCEL in straw mode, BOTTOM_TEMPLATE otherwise.
        bottom_temp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    if (isStrawable)
                        listener.onBottomItemClick(BOTTOM_STRAWCANCEL);
                    else
                        listener.onBottomItemClick(BOTTOM_TEMPLATE);
                }
            }
        });

        bottom_bg = findViewById(R.id.bottom_background);
        bottom_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_BG);
                }
            }
        });

        bottom_share = findViewById(R.id.bottom_share);
        // Same pattern as the template button: BOTTOM_STRAWDONE in straw mode, BOTTOM_SHARE
        // otherwise.
        bottom_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (isStrawable)
                        listener.onBottomItemClick(BOTTOM_STRAWDONE);
                    else
                        listener.onBottomItemClick(BOTTOM_SHARE);
                }
            }
        });

        bottom_filter = findViewById(R.id.bottom_filter);
        bottom_filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_FILTER);
                }
            }
        });

        bottom_edit = findViewById(R.id.bottom_edit);
        bottom_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_EDIT);
                }
            }
        });


        bottom_picker = findViewById(R.id.bottom_picker);
        bottom_picker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_COLORPICKER);
                }
            }
        });

        bottom_straw = findViewById(R.id.bottom_straw);
        bottom_straw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_COLORSTRAW);
                }
            }
        });

        bottom_tone = findViewById(R.id.bottom_tone);
        bottom_tone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_TONE);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null silences all buttons, because every click checks
     * for it.
     */
    public void setOnBottomBarListener(OnBottomBarListener listener) {
        this.listener = listener;
    }

    /**
     * Codes passed to onBottomItemClick; each button sends one of these, and all values are
     * distinct.
     */
    public static final int BOTTOM_TEMPLATE = 1;
    public static final int BOTTOM_EDIT = 2;
    public static final int BOTTOM_SHARE = 3;
    public static final int BOTTOM_FILTER = 4;
    public static final int BOTTOM_BG = 5;
    public static final int BOTTOM_TONE = 6;
    public static final int BOTTOM_COLORPICKER = 7;
    public static final int BOTTOM_COLORSTRAW = 8;
    public static final int BOTTOM_STRAWCANCEL = 9;
    public static final int BOTTOM_STRAWDONE = 16;

    /**
     * INVISIBLE keeps the hidden buttons' space in the layout, so the remaining two do not shift.
     * Leaving straw mode restores all six buttons and the default icons.
     */
    public void setStrawable(Boolean strawable) {
        isStrawable = strawable;
        if (strawable) {
            bottom_edit.setVisibility(View.INVISIBLE);
            bottom_filter.setVisibility(View.INVISIBLE);
            bottom_tone.setVisibility(View.INVISIBLE);
            bottom_bg.setVisibility(View.INVISIBLE);
            bottom_picker.setVisibility(View.INVISIBLE);
            bottom_straw.setVisibility(View.INVISIBLE);
            img_cancel.setImageResource(R.drawable.img_strawback);
            img_ok.setImageResource(R.drawable.img_strawdone);
        } else {
            bottom_edit.setVisibility(View.VISIBLE);
            bottom_filter.setVisibility(View.VISIBLE);
            bottom_tone.setVisibility(View.VISIBLE);
            bottom_bg.setVisibility(View.VISIBLE);
            bottom_picker.setVisibility(View.VISIBLE);
            bottom_straw.setVisibility(View.VISIBLE);
            img_cancel.setImageResource(R.drawable.img_collage);
            img_ok.setImageResource(R.drawable.img_bottom_share);
        }

    }

    /**
     * Implemented by the screen hosting the bar; it is called on the UI thread from the button
     * click handlers.
     */
    public interface OnBottomBarListener {
        void onBottomItemClick(int item);
    }
}
