/*
 * Shows a row of filter-mode buttons and reports the chosen mode. init inflates the layout,
 * attaches a click handler carrying a mode constant to each clickable frame it finds, and looks up
 * the icon views. A click resets the icons to their normal drawables, switches the clicked mode's
 * icon to its pressed drawable, and then passes the mode to the registered listener.
 */
package com.miribex.instafilter.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instafilter.R;

public class FilterModeBar extends FrameLayout{

	
	/**
	 * The modes the click handlers report.
	 */
	public static final int CLASSIC 			= 1;
	public static final int RETRO 				= 2;
	public static final int FILM 				= 3;
	public static final int BW 					= 4;
	public static final int PAINTING 			= 5;
	
	public interface OnFilterModeSelectedListener{
		public void OnModeItemSelected(int modeStyle);
	}
	
	private View fr_1, fr_2, fr_3, fr_4, fr_5;
	private ImageView img_1, img_2, img_3, img_4, img_5;
	private OnFilterModeSelectedListener listener;
	/**
	 * Only one listener is kept: a later call replaces the earlier one, and null turns reporting
	 * off.
	 */
	public void setOnFilterModeSelectedListener(OnFilterModeSelectedListener l){
		this.listener = l;
	}
	
	public FilterModeBar(Context context) {
		super(context);
		init(context);
	}

	public FilterModeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.filter_mode_bar, this, true);
		fr_1 = findViewById(R.id.fr_1);
		fr_2 = findViewById(R.id.fr_2);
		fr_3 = findViewById(R.id.fr_3);
		// A frame is wired only if the inflated layout contains it; a missing frame is left
		// without a click handler.
		if(fr_1 != null){
			fr_1.setOnClickListener(new OnModeItemClickListener(CLASSIC));
		}
		if(fr_2 != null){
			fr_2.setOnClickListener(new OnModeItemClickListener(RETRO));
		}
		if(fr_3 != null){
			fr_3.setOnClickListener(new OnModeItemClickListener(FILM));
		}
		if(fr_4 != null){
			fr_4.setOnClickListener(new OnModeItemClickListener(BW));
		}
		img_1 = (ImageView) this.findViewById(R.id.img_1);
		img_2 = (ImageView) this.findViewById(R.id.img_2);
		img_3 = (ImageView) this.findViewById(R.id.img_3);
	}
	
	class OnModeItemClickListener implements OnClickListener{
		int itemId;
		public OnModeItemClickListener(int id){
			itemId = id;
		}
		@Override
		public void onClick(View v) {
			// Resetting before setting the pressed drawable returns any previously pressed icon
			// among the first three to normal. The listener is told only after the icons are
			// updated.
			resetToNormalStat();
			switch(itemId){
			case CLASSIC:
				img_1.setImageResource(R.drawable.filter_1_press);
				break;
			case RETRO:
				img_2.setImageResource(R.drawable.filter_2_press);
				break;
			case FILM:
				img_3.setImageResource(R.drawable.filter_3_press);
				break;
			case BW:
				img_4.setImageResource(R.drawable.filter_4_press);
				break;
			}
			if(listener != null){
				listener.OnModeItemSelected(itemId);
			}
		}
		
	}
	
	private void resetToNormalStat(){
		img_1.setImageResource(R.drawable.filter_1);
		img_2.setImageResource(R.drawable.filter_2);
		img_3.setImageResource(R.drawable.filter_3);
	}
}
