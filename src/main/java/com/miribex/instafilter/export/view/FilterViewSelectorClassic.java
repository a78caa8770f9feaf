/*
 * Drives a filter picker panel. The constructor inflates the layout and wires the back, accept and
 * opacity controls. setFilterData chooses a resource manager for the filter type, and
 * setDataAdapter fills the horizontal list with a leading back entry followed by that manager's
 * items. Tapping an item stores it in mCurrentRes and resets the slider; later accept or slider
 * events report that stored resource, along with a tag derived from mCurrentType. The list has no
 * adapter until setFilterData or setDataAdapter runs, and every callback is skipped while no
 * listener is set.
 */
package com.miribex.instafilter.export.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miribex.instafilter.R;
import com.miribex.instafilter.resource.manager.ArtManager;
import com.miribex.instafilter.resource.manager.BokehManager;
import com.miribex.instafilter.resource.manager.CurveManager;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;
import com.miribex.lib.resource.widget.WBHorizontalListView;
import com.miribex.lib.resource.widget.WBScrollBarArrayAdapter;

public class FilterViewSelectorClassic extends FrameLayout implements AdapterView.OnItemClickListener{

	public enum EFILTER_TYPE{
		     CLASSIC,
		     BOKEH,
		     ART,
	};

	/**
	 * Callbacks get the tag "Classic", "Bokeh" or "Art" for the current type, or an empty tag when
	 * no type has been set. The alpha callbacks pass the slider progress and the last tapped
	 * resource, which is null before any tap.
	 */
	public interface OnFilterViewSelectorListener {

		public void onResourceChanged(WBRes res, String tag, int total, int pos);

		public void onFilterAlphaChange(WBRes res, String tag,int alpha);

		public void onFilterAlphaDown(WBRes res, String tag,int alpha);

		public void onFilterAlphaUp(WBRes res,String tag, int alpha);


		public void onAcceptClicked(WBRes res,String tag);


		public void onBackClicked();


	}

	protected WBHorizontalListView scrollView;
	protected WBScrollBarArrayAdapter scrollDataAdapter;

	protected ImageView imgBack;
	protected ImageView imgAccept;
	protected SeekBar filter_alpha;

	protected View function_area;
	protected View layout_mask;

	protected OnFilterViewSelectorListener mListener;
	protected WBRes mCurrentRes;
	/**
	 * Null until setFilterData runs, so every tag chain below falls through to "" until then.
	 */
	EFILTER_TYPE mCurrentType;
    
	public FilterViewSelectorClassic(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		LayoutInflater li = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.filter_view_selector_classic, this, true);		
		
		function_area = findViewById(R.id.function_area);
		function_area.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Consume clicks so they don't reach the views underneath
			}
		});		
		
		imgBack = (ImageView)findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if(mListener != null) 
				{
				  mListener.onBackClicked();					
				}
			}
		});		

		imgAccept = (ImageView)findViewById(R.id.imgAccept);
		imgAccept.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if(mListener != null)
				{
					
					// When nothing has been tapped yet, or the "ori" entry is selected, accept
					// acts like the back button; getName must not return null here.
					if( mCurrentRes!=null && (mCurrentRes.getName().compareTo("ori") != 0))
					{
						String tag = "";
						if(mCurrentType == EFILTER_TYPE.CLASSIC)
						{
							tag = "Classic";
						}
						else if(mCurrentType == EFILTER_TYPE.BOKEH)
						{
							tag = "Bokeh";
						}
						else if(mCurrentType == EFILTER_TYPE.ART)
						{
							tag = "Art";
						}
						
					   mListener.onAcceptClicked(mCurrentRes,tag);
					}
					else
					{
					   mListener.onBackClicked();
					}	
				}
			}
		});	
		
		
		filter_alpha = (SeekBar)findViewById(R.id.filter_alpha); 
		// Set before the change listener is registered, so this initial value reports nothing to
		// mListener.
		filter_alpha.setProgress(100);
		filter_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
			  
	            public void onStopTrackingTouch(SeekBar seekBar) {   
	            	if(mListener != null) {  	
	            		String tag = "";
						if(mCurrentType == EFILTER_TYPE.CLASSIC)
						{
							tag = "Classic";
						}
						else if(mCurrentType == EFILTER_TYPE.BOKEH)
						{
							tag = "Bokeh";
						}
						else if(mCurrentType == EFILTER_TYPE.ART)
						{
							tag = "Art";
						}
	            		mListener.onFilterAlphaUp(mCurrentRes,tag,seekBar.getProgress());
	            	}
	            }   
	  
	            public void onStartTrackingTouch(SeekBar seekBar) {   	      
	            	if(mListener != null)
					{
	            		String tag = "";
						if(mCurrentType == EFILTER_TYPE.CLASSIC)
						{
							tag = "Classic";
						}
						else if(mCurrentType == EFILTER_TYPE.BOKEH)
						{
							tag = "Bokeh";
						}
						else if(mCurrentType == EFILTER_TYPE.ART)
						{
							tag = "Art";
						}
	            		mListener.onFilterAlphaDown(mCurrentRes,tag, seekBar.getProgress());
					}
	            }   
	  
	            // Fires for programmatic changes as well as drags, including the reset in
	            // onItemClick, because fromUser is not checked.
	            public void onProgressChanged(SeekBar seekBar, int progress,   
	                    boolean fromUser) {  
	            	
	            	if(mListener != null) 
	            	{   
	            		 String tag = "";
	 					 if(mCurrentType == EFILTER_TYPE.CLASSIC)
	 					 {
	 						 tag = "Classic";
	 					 }
						 else if(mCurrentType == EFILTER_TYPE.BOKEH)
							{
								tag = "Bokeh";
							}
	            		 else if(mCurrentType == EFILTER_TYPE.ART)
	 					 {
	 						 tag = "Art";
	 					 }
	            		 mListener.onFilterAlphaChange(mCurrentRes,tag,progress);
	            	}
	            }   
	        });
		
		scrollView = (WBHorizontalListView)findViewById(
				R.id.horizontalListView2);
        
	}
	
	/**
	 * Records the type first so that tags computed later match the list being shown; any other
	 * value, including null, leaves the current adapter unchanged.
	 */
	public void setFilterData(EFILTER_TYPE type)
	{	
		mCurrentType = type;
		if(type == EFILTER_TYPE.CLASSIC)
		{
			setDataAdapter(new CurveManager(getContext()));
		}
		else if(type == EFILTER_TYPE.BOKEH)
		{
			setDataAdapter(new BokehManager(getContext()));
		}
		else if(type == EFILTER_TYPE.ART)
		{
			setDataAdapter(new ArtManager(getContext()));
		}
	}
	
	/**
	 * Builds an array one longer than the manager's count: slot 0 is a new "back" entry and
	 * manager item i goes to slot i+1. For example, CurveManager's 9 items give 10 slots, with its
	 * "ori" item at position 1. Each call replaces the adapter and registers this view as the
	 * click listener again.
	 */
	public void setDataAdapter(WBManager resManager)
	{
		int count = resManager.getCount();
		WBRes[] resArray = new WBRes[count+1];
		
		resArray[0] = CurveManager.initAssetItem(this.getContext(), "back", "ori.png", 1, "",
				"","back");
		
		for(int i = 0;i<count;++i)
		{
			resArray[i+1]= resManager.getRes(i);
		}
		
		scrollDataAdapter = new WBScrollBarArrayAdapter(this.getContext(),
				 resArray);
		
		scrollView.setAdapter(scrollDataAdapter);
		scrollView.setOnItemClickListener(this);
	}

	public void setOnFilterViewSelectorListener(
			OnFilterViewSelectorListener listener) {
		mListener = listener;
	}
	
	/**
	 * pos counts the leading back entry, and the total passed on is the adapter size including it.
	 * The slider is reset before mCurrentRes changes, so any progress callback raised by that
	 * reset still carries the previously tapped resource.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		WBRes res = scrollDataAdapter.getItem(pos);
		
		
		filter_alpha.setProgress(100);
		mCurrentRes = res;
		
		String tag = "";
		if(mCurrentType == EFILTER_TYPE.CLASSIC)
		{
			tag = "Classic";
		}
		else if(mCurrentType == EFILTER_TYPE.BOKEH)
		{
			tag = "Bokeh";
		}
		else if(mCurrentType == EFILTER_TYPE.ART)
		{
			tag = "Art";
		}
		
		if(mListener != null) {   
       		mListener.onResourceChanged(res,tag,scrollDataAdapter.getCount(),pos);
       	}
		
	}
	
	
}
