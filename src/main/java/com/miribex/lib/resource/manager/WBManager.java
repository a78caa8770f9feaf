/*
 * Gives access to resources by position or by name and says whether a name exists.
 */
package com.miribex.lib.resource.manager;

import com.miribex.lib.resource.WBRes;

/**
 * A list of resources, in display order.
 */
public interface WBManager {

    int getCount();

    WBRes getRes(int pos);

    WBRes getRes(String name);

    boolean isRes(String name);
}
