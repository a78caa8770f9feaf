/*
 * Inflates a share panel that acts on a bitmap and an activity supplied beforehand through
 * setShareBitmap and setActivity. Each of the three action buttons returns silently while either
 * value is null, so both must be set before the buttons do anything. Saving runs through
 * AsyncCameraRollSave and reports begin, finish and failure to the optional
 * OnShareBarEventListener. The Instagram and more buttons hand the bitmap to ShareOtherApp.
 * Tapping the mask hides the panel and notifies the listener, while the back image only hides it.
 */
package com.miribex.instasquare.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.instasquare.activity.R;
import com.miribex.lib.share.AsyncCameraRollSave;
import com.miribex.lib.share.ShareOtherApp;

public class ShareBarView extends RelativeLayout {
    public ShareBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_size_share, this, true);

        bg_mask = (FrameLayout) findViewById(R.id.bg_mask);
        bg_mask.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hiding comes before the callback, so the listener already sees the panel as
                // invisible.
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onShareBarDisappear();
                }
            }

        });


        layout_share_container = (FrameLayout) findViewById(R.id.layout_edit_container);
        // An empty listener makes the container clickable, so taps inside the panel are consumed
        // rather than passing through to views behind it.
        layout_share_container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });


        view_save_roll = (FrameLayout) findViewById(R.id.view_save_roll);
        view_save_roll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareBitmap == null) {
                    return;
                }

                if (activity == null) {
                    return;
                }

                // onSaveBegin fires before the save task starts. The finish and fail callbacks
                // come from AsyncCameraRollSave and are forwarded only if a listener is set at the
                // moment they arrive.
                if (listener != null) listener.onSaveBegin();
                AsyncCameraRollSave.executeAsyncTask(activity, "InstaSquare", shareBitmap, new AsyncCameraRollSave.OnCameraRollSaveEventListener() {
                    @Override
                    public void onSaveFinish() {
                        if (listener != null) listener.onSaveFinish();
                    }


                    @Override
                    public void onSaveFail() {
                        if (listener != null) listener.onSaveFail();
                    }
                });
            }

        });


        view_instagram = (FrameLayout) findViewById(R.id.view_instagram);
        view_instagram.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareBitmap == null) {
                    return;
                }

                if (activity == null) {
                    return;
                }

                // Instagram's presence is checked with the view's own context, while the share
                // itself uses the stored activity. If Instagram is not installed, a long toast is
                // shown and nothing is shared.
                if (ShareOtherApp.isInstagramInstall(getContext())) {
                    ShareOtherApp.toInstagram(activity, shareBitmap, 0);
                } else {
                    Toast.makeText(activity, "Need Install Instagram!", Toast.LENGTH_LONG).show();
                }
            }

        });


        view_more = (FrameLayout) findViewById(R.id.view_more);
        view_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareBitmap == null) {
                    return;
                }

                if (activity == null) {
                    return;
                }

                ShareOtherApp.toOtherApp(activity, null, "InstaSquare", "#InstaSquare", shareBitmap);
            }

        });
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Unlike the mask, the back button hides the panel without calling
                // onShareBarDisappear.
                setVisibility(View.INVISIBLE);

            }
        });


    }

    /**
     * Optional, and every call site checks it for null, including the save callbacks, which can
     * run after the click has returned.
     */
    OnShareBarEventListener listener;

    public void setShareBarEventListener(OnShareBarEventListener l) {
        listener = l;
    }

    Activity activity;

    public void setActivity(Activity act) {
        activity = act;
    }

    public interface OnShareBarEventListener {

        public void onShareBarDisappear();

        public void onSaveBegin();

        public void onSaveFinish();

        public void onSaveFail();
    }

    /**
     * Kept until it is replaced, and a null value disables all three share actions.
     */
    Bitmap shareBitmap;

    public void setShareBitmap(Bitmap bmp) {
        shareBitmap = bmp;
    }

    FrameLayout view_save_roll;
    FrameLayout view_instagram;
    FrameLayout view_more;
    ImageView imgBack;
    private FrameLayout bg_mask;
    private FrameLayout layout_share_container;
}
