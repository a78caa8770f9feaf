/*
 * Settings screen that loads three options from the "Setting" store through StoreUtil (output size
 * 612, 960 or 1280, a rotation toggle and a scale toggle), shows them in its widgets and saves all
 * three again through SaveSetting whenever any one changes. The three size checkboxes act as a
 * single-choice group: each change listener unchecks the other two and highlights its own label,
 * and each click listener re-checks a box the user clicked off. The static isEnableRotation and
 * isEnableScale let other code read the toggles without opening this screen. initView must run
 * after setContentView because it finds every view by id.
 */
package com.miribex.instasquare.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.miribex.instasquare.Application.InstaSquareApplication;
import com.miribex.lib.store.StoreUtil;

public class SettingActivity extends FullSizeScreenActivity {

	   static final String TAG = "SettingActivity";
	   View vTopBack;
	   TextView tx_version;
	   CheckBox checkbox1280;
	   CheckBox  checkbox960;
	   CheckBox  checkbox612;
	   
	   TextView txt1280;
	   TextView txt960;
	   TextView txt612;
	   
	   ToggleButton mtglRotation;
	   ToggleButton mtglScale;
	  
	   /**
	    * Mirrors the rotation toggle; its listener writes it and SaveSetting turns it into "ON" or
	    * "OFF".
	    */
	   boolean blnRotationChecked=false;
	   /**
	    * Starts true so that scaling is on when nothing is stored, the same default isEnableScale
	    * returns.
	    */
	   boolean blnScaleChecked=true;
	   /**
	    * Size last written by SaveSetting; if no size box is checked it keeps its previous value,
	    * 960 at first.
	    */
	   int intImageQuality=960;
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or findViewById would find no views.
		setContentView(R.layout.activity_setting);
		initView();
	}
 	 
 	@Override
 	protected void onStop() {
 		super.onStop();
 		
 	}

	public void initView() {
		 
		tx_version = (TextView) findViewById(R.id.tx_version);
		 
		String ver=getVersion();
		// getVersion returns null when the package lookup fails, and the label then keeps its
		// layout text.
		if(ver!=null)tx_version.setText("V" + ver);
		
		vTopBack = findViewById(R.id.vTopBack);
		vTopBack.setOnClickListener(new BtnBackOnClickListener());
		  
		
		
		checkbox1280 =(CheckBox)findViewById(R.id.cb_1280);
		checkbox1280.setOnCheckedChangeListener(new cb1280CheckedChangeOnClickListener()); 
		// a click must not leave the selected size unchecked
		checkbox1280.setOnClickListener(new OnClickListener() 
        { 
             public void onClick(View v) 
             { 
                 if (!checkbox1280.isChecked())

                	 checkbox1280.setChecked(true);

             } 
        }); 
		
		
		
		checkbox960 =(CheckBox)findViewById(R.id.cb_960);
		checkbox960.setOnCheckedChangeListener(new cb960CheckedChangeOnClickListener()); 
		// Same guard as the 1280 box: clicking the checked box must not clear it.
		checkbox960.setOnClickListener(new OnClickListener() 
        { 
             public void onClick(View v) 
             { 
                 if (!checkbox960.isChecked())

                	 checkbox960.setChecked(true);

             } 
        }); 
		
		
		
		checkbox612 =(CheckBox)findViewById(R.id.cb_612);
		checkbox612.setOnCheckedChangeListener(new cb612CheckedChangeOnClickListener()); 
		checkbox612.setOnClickListener(new OnClickListener() 
        { 
             public void onClick(View v) 
             { 
                 if (!checkbox612.isChecked())

                	 checkbox612.setChecked(true);

             } 
        }); 
              

		
		
		txt1280 =(TextView)findViewById(R.id.txt_1280);
		txt960 =(TextView)findViewById(R.id.txt_960);
		txt612 =(TextView)findViewById(R.id.txt_612);

		
		mtglRotation=(ToggleButton)findViewById(R.id.tgl_rotation);

		// Any stored value other than "OFF" shows the toggle on here, while isEnableRotation
		// counts only the exact "ON".
		String strRotation=StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "SizeRotation");
		blnRotationChecked=false;
		if(strRotation!=null)
		{
	      if(!strRotation.equals("OFF")){blnRotationChecked=true;mtglRotation.setChecked(true);}
	      else {
	    	  
	    	  blnRotationChecked=false;
	    	  mtglRotation.setChecked(false);
	    	  
	      }
		}
		else{
			mtglRotation.setChecked(false);
		}
		
		
		
		
		// Attached only after the stored state is restored, so the setChecked calls above do not
		// trigger a save; both branches save, so every change persists all settings.
		mtglRotation.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				blnRotationChecked=isChecked;
				if(isChecked){
 
					SaveSetting();

				}else{
 	 		
					SaveSetting();
 				}

				
			}
		});
		
		
		

		mtglScale=(ToggleButton)findViewById(R.id.tgl_scale);
		
		String strScale=StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "SizeScale");
		// Only a stored "OFF" clears the flag; a missing value keeps scaling on.
		blnScaleChecked=true;
		if(strScale!=null)
		{
	      if(!strScale.equals("OFF"))mtglScale.setChecked(true);
	      else {
	    	  
	    	  blnScaleChecked=false;
	    	  mtglScale.setChecked(false);
	    	  
	      }
		}
		else{
			mtglScale.setChecked(true);
		}
		
		
		
		mtglScale.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				blnScaleChecked=isChecked;
				if(isChecked){
 
					SaveSetting();

				}else{
 	 		
					SaveSetting();
 				}

				
			}
		});
		
		
		
		
		// Restoring the size fires that box's change listener, which unchecks the others,
		// recolours the labels and calls SaveSetting, so opening the screen rewrites all three
		// stored values. An unrecognised value such as "800" checks no box and saves nothing.
		String strvalue=StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "ImgQuality");
		String str612="612";
		String str960="960";
		String str1280="1280";
		if(strvalue!=null)
		{
			if(strvalue.equals(str960)){
			 
				checkbox960.setChecked(true);
			  
		 
			}
			else if(strvalue.equals(str1280))
			{
				checkbox1280.setChecked(true);
			 
			}
			else if(strvalue.equals(str612))
			{
				checkbox612.setChecked(true);
				 
			}
			
			
		}
		else{
			checkbox960.setChecked(true);
		}
		
	}
 
	
	
	/**
	 * Acts only when its box becomes checked; unchecking the other two re-enters their listeners
	 * with the box unchecked, and those calls do nothing.
	 */
	class cb1280CheckedChangeOnClickListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(checkbox1280.isChecked()){
            	
            	checkbox960.setChecked(false);
            	checkbox612.setChecked(false);
            	
            	// The selected size gets the highlight colour and the other two labels the grey.
            	txt1280.setTextColor(Color.rgb(74, 159, 209));
                txt960.setTextColor(Color.rgb(138, 136, 134));
        		txt612.setTextColor(Color.rgb(138, 136, 134));
        		

       	         SaveSetting();
            	
            }
		}
	}
	
	
	
	/**
	 * Same pattern as the 1280 listener, for the 960 box.
	 */
	class cb960CheckedChangeOnClickListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(checkbox960.isChecked()){
            	
            	checkbox612.setChecked(false);
            	checkbox1280.setChecked(false);
            	
            	
            	txt960.setTextColor(Color.rgb(74, 159, 209));
                txt1280.setTextColor(Color.rgb(138, 136, 134));
        		txt612.setTextColor(Color.rgb(138, 136, 134));
        		

       	         SaveSetting();
            	
            }
		}
	}
 
	/**
	 * Same pattern as the 1280 listener, for the 612 box.
	 */
	class cb612CheckedChangeOnClickListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(checkbox612.isChecked()){
            	checkbox960.setChecked(false);
            	checkbox1280.setChecked(false);
            	
            	txt612.setTextColor(Color.rgb(74, 159, 209));
                txt1280.setTextColor(Color.rgb(138, 136, 134));
        		txt960.setTextColor(Color.rgb(138, 136, 134));
        		

       	         SaveSetting();
            	
            }
		}
	}
	
	
	
	class BtnBackOnClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Nothing needs saving here, because each change was saved when it happened.
			SettingActivity.this.finish();
		}
	}
	
	
	/**
	 * Takes the size from the first checked box in the order 1280, 960, 612 and then stores all
	 * three settings, so a single change also rewrites the other two. For example, with 612
	 * checked and rotation on it writes "612", "ON" and the current scale state.
	 */
	private void SaveSetting() {

		if(checkbox1280.isChecked())
		{
			intImageQuality=1280;
			 
		}
		else if(checkbox960.isChecked())
		{
			intImageQuality=960;
			 
		}
		else if(checkbox612.isChecked())
		{
			intImageQuality=612;
		}
		
		
		
		StoreUtil.save(InstaSquareApplication.getContext(), "Setting", "ImgQuality", String.valueOf(intImageQuality));
		// Read back only for the log line below.
		String strvalue=StoreUtil.get(InstaSquareApplication.getContext(), "Setting", "ImgQuality");

		 
	       if(blnRotationChecked)StoreUtil.save(InstaSquareApplication.getContext(), "Setting", "SizeRotation", "ON");
	       else StoreUtil.save(InstaSquareApplication.getContext(), "Setting", "SizeRotation", "OFF");
	       
	       if(blnScaleChecked)StoreUtil.save(InstaSquareApplication.getContext(), "Setting", "SizeScale", "ON");
	       else StoreUtil.save(InstaSquareApplication.getContext(), "Setting", "SizeScale", "OFF");
	       
	 
		Log.v(TAG, strvalue);
	}
	
	
	/**
	 * True only for the exact stored string "ON"; a missing value or any other text gives false.
	 */
	public static boolean isEnableRotation(Context context)
	{
		
		
		String value=StoreUtil.get(context, "Setting", "SizeRotation");
		if(value!=null)
		{
		    if(value.compareTo("ON")==0)return true;
		    else return false;
		}
		return false;
	}
	
	/**
	 * Unlike rotation, a missing value means enabled; any stored value other than "ON", such as
	 * "OFF", gives false.
	 */
	public static boolean isEnableScale(Context context)
	{
		
		
		String value=StoreUtil.get(context, "Setting", "SizeScale");
		if(value!=null)
		{
		    if(value.compareTo("ON")==0)return true;
		    else return false;
		}
		return true;
	}
	
	/**
	 * Reads versionName from this app's own package info; a NameNotFoundException is printed and
	 * the method returns null.
	 */
	private String getVersion() {
		String version = null;
		PackageInfo pkg;
		try {
			pkg = getPackageManager().getPackageInfo(
					getApplication().getPackageName(), 0);
			version = pkg.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
