/*
 * Positions run from 0 to getCount() - 1; isRes tells whether getRes(String) finds a name.
 */
package com.miribex.instasquare.manager.resource;

/**
 * A list of the editor's resources, in display order.
 */
public interface TManager {

    int getCount();

    TRes getRes(int pos);

    TRes getRes(String name);

    boolean isRes(String name);
}
