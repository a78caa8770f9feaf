/*
 * Inflates the overlay bar, connects its two clickable frames to category handlers, and keeps the
 * two icon views those handlers switch. Each click restores both icons, shows the clicked
 * category's alternate drawable, and then notifies the registered listener, if any.
 */
package com.miribex.instafilter.widget.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instafilter.R;

/**
 * Row of overlay category buttons. Clicks report OVERLAY_TEXTURE or OVERLAY_LEAK.
 */
public class OverlayCatalogBar extends FrameLayout {
	
	public static final int OVERLAY_TEXTURE 		= 1;
	public static final int OVERLAY_LEAK 			= 2;
	public static final int OVERLAY_BOKEH 			= 3;
	public static final int OVERLAY_HALO 			= 4;
	public static final int OVERLAY_LIGHT 			= 5;
	
	public interface OnLightItemSelectedListener{
		public void OnLightItemSelected(int lightType);
    }

    private View fr_1, fr_2;
    private ImageView img_over_1, img_over_2;
    private OnLightItemSelectedListener listener;

    /**
     * A single listener is held, and setting a new one replaces the old one. If it is left null,
     * clicks only update the icons.
     */
    public void setOnLightItemSelectedListener(OnLightItemSelectedListener l){
            this.listener = l;
    }

    public OverlayCatalogBar(Context context) {
            super(context);
            init(context);
    }

    public OverlayCatalogBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
    }

	private void init(Context context) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.overlay_mode_bar, this, true);
		fr_1 = findViewById(R.id.fr_1);
		fr_2 = findViewById(R.id.fr_2);
		if(fr_1 != null){
			fr_1.setOnClickListener(new OnLightItemClickListener(OVERLAY_TEXTURE));
		}
		if(fr_2 != null){
			fr_2.setOnClickListener(new OnLightItemClickListener(OVERLAY_LEAK));
		}
		img_over_1 = (ImageView) this.findViewById(R.id.img_over_1);
		// The second icon is looked up by R.id.img_overlay_2. Both lookups must find a view,
		// because the click handler and resetToNormalStat use these fields without null checks.
		img_over_2 = (ImageView) this.findViewById(R.id.img_overlay_2);

	}
	
	/**
	 * Each handler holds the category it was built with, so the same class serves both frames, and
	 * the switch picks which icon gets its alternate drawable.
	 */
	class OnLightItemClickListener implements OnClickListener{
        int itemId;
        public OnLightItemClickListener(int id){
                itemId = id;
        }
        @Override
        public void onClick(View v) {
                resetToNormalStat();
                switch(itemId){
                case OVERLAY_TEXTURE:
                        img_over_1.setImageResource(R.drawable.overlay_texture2);
                        break;
                case OVERLAY_LEAK:
                        img_over_2.setImageResource(R.drawable.overlay_leak2);
                        break;
                }
                if(listener != null){
                        listener.OnLightItemSelected(itemId);
                }
        }

}

/**
 * Runs at the start of every click, so only the clicked category ends up showing its alternate
 * image.
 */
private void resetToNormalStat(){
		img_over_1.setImageResource(R.drawable.overlay_texture1);
		img_over_2.setImageResource(R.drawable.overlay_leak1);
}
}
