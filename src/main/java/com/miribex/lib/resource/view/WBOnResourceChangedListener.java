/*
 * A single-method callback through which a list hands over the resource the user picked.
 */
package com.miribex.lib.resource.view;

import com.miribex.lib.resource.WBRes;

/**
 * Told when the user picks a resource in a list: the resource, a tag saying what it is for, and
 * two numbers the list gives (its item count and the picked position).
 */
public interface WBOnResourceChangedListener {

    void resourceChanged(WBRes res, String type, int count, int pos);
}
