/*
 * Holds six tone adjustments that share one SeekBar and one value label, with an icon for each
 * adjustment that chooses which one the bar controls. Each adjustment keeps its own 0..100
 * position in a field, so switching mode restores that position on the bar. When the bar moves,
 * the position is saved to the current mode's field, mapped to that mode's real range by range,
 * and passed to strengthListener as a float.
 */
package com.miribex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.instafilter.R;
import com.miribex.lib.bitmap.BitmapUtil;

public class ViewSelectorTone extends FrameLayout  {

	/**
	 * These are the values of mode. For any other value, the progress callback leaves realValue at
	 * 0 and selectMode changes no icon.
	 */
	public static final int BRIGHTNESS = 1;
    public static final int CONTRAST = 2;
    public static final int SATURATION = 3;
    public static final int EXPOSURE = 4;
    public static final int TEMPERATURE= 5;
    public static final int SHARPEN = 6;

    TextView txtValue;
    SeekBar valueBar;
    ImageView briImageView;
    ImageView conImageView;
    ImageView satImageView;
    ImageView expImageView;
    ImageView temImageView;
    ImageView shaImageView;

    public int mode = BRIGHTNESS;
	
    /**
     * Must be set before the bar first moves after construction, because onProgressChanged calls
     * it without checking for null.
     */
    public OnLinearChangedListener strengthListener;
    /**
     * These are the saved bar positions, one per adjustment. All start at the midpoint 50, which
     * range maps to the middle of each range.
     */
    public int brightValue = 50;
	public int contrastValue = 50;
	public int saturationValue = 50;
	public int exposureValue = 50;
	public int temperatureValue = 50;
	public int sharpenValue = 50;
	
    public ViewSelectorTone(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.filter_view_selector_tone, this, true);

        txtValue = (TextView) findViewById(R.id.txtvalue);
        txtValue.setText("50") ;
        valueBar = (SeekBar) findViewById(R.id.strength_value);
        // The bar is set to 50 before its listener is attached, so this initial value is not sent
        // to strengthListener.
        valueBar.setProgress(50);  
        valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      	  @Override
      	    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      	    	txtValue.setText(String.valueOf(progress));  
      	    	// Stays 0 when mode matches no case, and that 0 is still passed to the listener.
      	    	float realValue  = 0;
      	    	// Map the 0..100 progress onto the range of the current adjustment
      	    	switch(mode)
      	    	{
	      	    	case BRIGHTNESS: 
	      	    		brightValue = progress;
	      	    	    // At the midpoint, 0.6 * 50 / 100 - 0.3 gives 0, so 50 means no brightness
	      	    	    // change. Positions 0 and 100 give -0.3 and 0.3.
	      	    	    realValue = range( progress, -0.3f, 0.3f);

	      	    		break;
	      	    	case CONTRAST: 
	      	    		contrastValue = progress;
	      	    		realValue = range( progress, 0.5f, 1.5f);
	      	    		break;
	      	    	case SATURATION: 
	      	    		saturationValue = progress;
	      	    		realValue = range( progress, 0.0f, 2.0f);
	      	    		break;
	      	    	case EXPOSURE: 
	      	    		exposureValue = progress;
	      	    		realValue = range( progress, -1.5f, 1.5f);
	      	    		break;
	      	    	case TEMPERATURE: 
	      	    		temperatureValue = progress;
	      	    		
	      	    		// This range is in whole units: progress 50 gives 2000 * 50 / 100 + 4000 =
	      	    		// 5000, and 0..100 covers 4000..6000.
	      	    		realValue = range( progress, 4000, 6000);
	      	    		break;
	      	        case SHARPEN:
	      	        	sharpenValue = progress;
	      	        	realValue = range(progress, -2.0f, 2.0f);
	      	        	break;
      	    	    default: break;
      	    	}  	
          		strengthListener.linearChanged(realValue); 
      	    }  
      	  @Override
      	    public void onStartTrackingTouch(SeekBar seekBar) {  
      	       
      	    }  
      	  @Override
      	    public void onStopTrackingTouch(SeekBar seekBar) {  
      	       
      	    }  
        });
        
        briImageView = (ImageView) findViewById(R.id.img_brightness);
        briImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	// selectMode receives the old mode before mode is updated, so it can reset the
            	// icon being left. mode must change before setProgress, because the progress
            	// callback uses mode to choose the field and the range.
            	selectMode(mode, BRIGHTNESS);
            	mode = BRIGHTNESS;
            	// SeekBar fires onProgressChanged only when the saved value differs from the bar's
            	// current one. In that case the restored value is sent to strengthListener in the
            	// new mode's range.
            	valueBar.setProgress(brightValue);
        		txtValue.setText(String.valueOf(brightValue));  

            }
        });
        
        conImageView = (ImageView) findViewById(R.id.img_contrast);
        conImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Tapping the icon of the current mode resets that icon and then selects it again,
            	// so it ends up selected.
            	selectMode(mode, CONTRAST);
            	mode = CONTRAST;
            	valueBar.setProgress(contrastValue);
        		txtValue.setText(String.valueOf(contrastValue));  
            }
        });
        
        satImageView = (ImageView) findViewById(R.id.img_saturation);
        satImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	selectMode(mode, SATURATION);
            	mode = SATURATION;
            	valueBar.setProgress(saturationValue);
        		txtValue.setText(String.valueOf(saturationValue)); 
            }
        });
        
        expImageView = (ImageView) findViewById(R.id.img_exposure);
        expImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
           	    selectMode(mode, EXPOSURE);
           	    mode = EXPOSURE;
           	    valueBar.setProgress(exposureValue);
        		txtValue.setText(String.valueOf(exposureValue)); 
   
            }
        });
        
        temImageView = (ImageView) findViewById(R.id.img_temperature);
        temImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
          	    selectMode(mode, TEMPERATURE);
          	    mode = TEMPERATURE;
          	    valueBar.setProgress(temperatureValue);
        		txtValue.setText(String.valueOf(temperatureValue)); 
   
            }
        });
        
        shaImageView = (ImageView) findViewById(R.id.img_sharpen);
        shaImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
           	    selectMode(mode, SHARPEN);
           	    mode = SHARPEN;
           	    valueBar.setProgress(sharpenValue);
           	    txtValue.setText(String.valueOf(sharpenValue));
            }
        });
    }

    /**
     * Maps a 0..100 percentage linearly onto start..end. The product is taken in float before the
     * division by 100, so nothing is truncated. Example: contrast at 25 gives 1.0 * 25 / 100 + 0.5
     * = 0.75. Percentages outside 0..100 go past start and end.
     */
    protected float range ( int percentage, float start, float end) { 
      return (end - start) * percentage / 100 + start;  
    }
    
    /**
     * Resets the icon image of the mode being left, then shows the selected image of the mode
     * being entered. A value outside the six constants falls to default and changes nothing.
     */
    private void selectMode(int oldMode, int newMode) { 
    	 // The mode being left gets its unselected icon from a drawable resource.
    	 switch(oldMode)
	     {
		      	case BRIGHTNESS: 
		      		briImageView.setImageResource(R.drawable.adjust_brightness1);
		      		break;
		      	case CONTRAST: 
		      		conImageView.setImageResource(R.drawable.adjust_contrast1);
		      		break;
		      	case SATURATION: 
		      		satImageView.setImageResource(R.drawable.adjust_saturation1);
		      		break;
		      	case EXPOSURE: 
		      		expImageView.setImageResource(R.drawable.adjust_exposure1);
		      		break;
		      	case TEMPERATURE: 
		      		temImageView.setImageResource(R.drawable.adjust_temperature1);
		      		break;
		      	case SHARPEN:
		      		shaImageView.setImageResource(R.drawable.adjust_sharpen1);
		      		break;	
		      default : break;
	     }  	
    	 
    	// The mode being entered gets its selected icon as a bitmap loaded from an assets file by
    	// BitmapUtil on each call, not from a drawable.
    	switch(newMode)
	     {
		      	case BRIGHTNESS: 
		      		briImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_brightness2.png"));
		      		break;
		      	case CONTRAST: 
		      		conImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_contrast2.png"));
		      		break;
		      	case SATURATION: 
		      		satImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_saturation2.png"));
		      		break;
		      	case EXPOSURE: 
		      		expImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_exposure2.png"));
		      		break;
		      	case TEMPERATURE: 
		      		temImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_temperature2.png"));
		      		break;
		      	case SHARPEN:
		      		shaImageView.setImageBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "adjust/adjust_sharpen2.png"));
		      		break;	
		      default : break;
	     }  	
    }

}
