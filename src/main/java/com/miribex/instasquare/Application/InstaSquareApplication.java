/*
 * Sets up process-wide state when the app starts: it keeps the application context in a static
 * field for global lookup, starts Crittercism crash reporting, and sorts the device into one of
 * three memory tiers by its per-app heap class.
 */
package com.miribex.instasquare.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.crittercism.app.Crittercism;

public class InstaSquareApplication extends Application {

    /**
     * Null until onCreate runs, so getContext returns null if called earlier.
     */
    static Context context;

    static boolean isLowMemoryDevice = false;

    static boolean isMiddleMemoryDevice = false;

    static boolean isLargeMemoryDevice = false;

    int memoryVolume;
    
    
	@Override
	public void onCreate() {
		super.onCreate();
		InstaSquareApplication.context = getApplicationContext();
		Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");

		// Classify the device by its per-app heap limit in MB
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		memoryVolume = activityManager.getMemoryClass();
		isLowMemoryDevice = activityManager.getMemoryClass() <= 32;
		// Exactly one tier flag ends up true; for example, a memory class of 48 fails the other
		// two tests and sets only this one.
		if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
			isMiddleMemoryDevice = true;
		}
		isLargeMemoryDevice = activityManager.getMemoryClass() >= 64;
		
	}
	
	public static Context getContext() {
		return context;
	}

}
