/*
 * Everything except getAdmobId comes from CPUFilterActivity; this override supplies the unit id
 * string it asks for.
 */
package com.miribex.instasquare.activity;

import com.miribex.instafilter.activity.CPUFilterActivity;

/**
 * The CPU filter screen of the app; this class only adds the ad unit id.
 */
public class SquareCPUFilterActivity extends CPUFilterActivity {

    @Override
    public String getAdmobId() {
        return "YOUR_ADMOB_ID";
    }
}
