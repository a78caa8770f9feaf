/*
 * Overrides getResources so that reading icons and images needs no Context on the resource itself;
 * every TRes reads through the application's context instead.
 */
package com.miribex.instasquare.manager.resource;

import android.content.res.Resources;

import com.miribex.instasquare.Application.InstaSquareApplication;
import com.miribex.lib.resource.WBRes;

/**
 * A resource of the square editor (a template, a background colour or tile): a name and an icon
 * file with its LocationType. The managers build these without a Context, so the files are read
 * through the application's context.
 */
public class TRes extends WBRes {

    @Override
    public Resources getResources() {
        return InstaSquareApplication.getContext().getResources();
    }
}
