/*
 * Callback that receives the clicked TRes item and its view.
 */
package com.miribex.instasquare.manager;

import android.view.View;

import com.miribex.instasquare.manager.resource.TRes;

public interface SizeBgOnClickListener {
    void onResItemClick(TRes res, View view);
}
