/*
 * Subclass of GPUFilterActivity that keeps the parent's onCreate and supplies its own ad unit id
 * through getAdmobId.
 */
package com.miribex.instasquare.activity;

import android.os.Bundle;

import com.miribex.instafilter.activity.GPUFilterActivity;

public class SquareGPUFilterActivity extends GPUFilterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
   
 	@Override
	public  String getAdmobId()
	{
		  return "YOUR_ADMOB_ID" ;
	}
    
}
