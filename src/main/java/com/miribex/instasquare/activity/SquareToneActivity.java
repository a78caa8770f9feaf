/*
 * Specializes GPUToneActivity by overriding only onCreate and getAdmobId. onCreate runs the parent
 * setup first and then reads the device's required GL ES version from ActivityManager.
 */
package com.miribex.instasquare.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.miribex.instafilter.activity.GPUToneActivity;

public class SquareToneActivity extends GPUToneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // OpenGL ES 2.0 or later; the result is not used
        if (((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072) {
        }
    	
    }

	@Override
	public  String getAdmobId()
	{
		  return "YOUR_ADMOB_ID" ;
	}
}
