/*
 * A one-method callback, so a listener can be passed as an anonymous class.
 */
package com.miribex.instafilter.activity.part;

/**
 * Told the value of the current adjustment each time the tone bar moves, already mapped onto that
 * adjustment's range.
 */
public interface OnLinearChangedListener {

    void linearChanged(float value);
}
