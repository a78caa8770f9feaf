/*
 * Holds one corner and its two axis states, set through the setters. offset turns a state and the
 * current frame widths into the shift that CollageInfo.GetRect adds to the coordinate.
 */
package com.miribex.instasquare.manager.resource;

import android.graphics.Point;

/**
 * A corner of a collage cell on the 3060-unit grid, and for each axis where it sits: on the outer
 * edge or on an inner divider, and which way the cell lies from it (Add: the cell starts there,
 * Dec: it ends there).
 */
public class CollagePoint {

    public enum CollagePointState {
        outerAdd, outerDec, innerAdd, innerDec
    }

    Point oriPoint;
    CollagePointState xState;
    CollagePointState yState;

    public void setOriPoint(Point oriPoint) {
        this.oriPoint = oriPoint;
    }

    public void setXState(CollagePointState xState) {
        this.xState = xState;
    }

    public void setYState(CollagePointState yState) {
        this.yState = yState;
    }

    /**
     * How far the corner moves inwards along an axis in that state: the outer width from the
     * outer edge, half the inner width from a divider, so that two cells sharing a divider leave
     * the whole inner width between them.
     */
    static int offset(CollagePointState state, int outerWidth, int innerWidth) {
        // Both states must be set first, because switching on a null state throws. An inner width
        // of 20 gives +10 and -10, so two cells meeting at a divider at 1530 end at 1520 and start
        // at 1540. A width of 21 also leaves 20, since the halving drops the remainder.
        switch (state) {
            case outerAdd:
                return outerWidth;
            case outerDec:
                return -outerWidth;
            case innerAdd:
                return innerWidth / 2;
            default:
                return -(innerWidth / 2);
        }
    }
}
