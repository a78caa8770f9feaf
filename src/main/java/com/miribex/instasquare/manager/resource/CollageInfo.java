/*
 * Stores a cell's corner list and frame widths. GetRect recomputes the rectangle on every call, so
 * a change made through either width setter shows up the next time it is read.
 */
package com.miribex.instasquare.manager.resource;

import android.graphics.Rect;

import java.util.List;

/**
 * One cell of a collage template: its four corners on the 3060-unit grid, and the frame widths
 * that keep it off the outer edge and off its neighbours.
 */
public class CollageInfo {

    List<CollagePoint> points;
    int radius;
    int outerWidth;
    int innerWidth;

    public CollageInfo() {
    }

    public CollageInfo(List<CollagePoint> points, int radius, int outerWidth, int innerWidth) {
        this.points = points;
        this.radius = radius;
        this.outerWidth = outerWidth;
        this.innerWidth = innerWidth;
    }

    public void setInnerFrameWidth(int innerWidth) {
        this.innerWidth = innerWidth;
    }

    public void setOutFrameWidth(int outerWidth) {
        this.outerWidth = outerWidth;
    }

    /**
     * The cell's rectangle in the 3060-unit square, at the current frame widths: between its first
     * corner (minX, minY) and its third (maxX, maxY), each moved inwards by its states. The other
     * two corners repeat those coordinates.
     */
    public Rect GetRect() {
        // Only corners 0 and 2 are read, so points must hold at least three entries. E.g. corner 0
        // at (0,0) with both states outerAdd, and corner 2 at (1530,3060) with x innerDec and y
        // outerDec, at outer width 40 and inner width 20, gives Rect(40, 40, 1520, 3020).
        CollagePoint a = points.get(0);
        CollagePoint b = points.get(2);
        return new Rect(a.oriPoint.x + CollagePoint.offset(a.xState, outerWidth, innerWidth),
                a.oriPoint.y + CollagePoint.offset(a.yState, outerWidth, innerWidth),
                b.oriPoint.x + CollagePoint.offset(b.xState, outerWidth, innerWidth),
                b.oriPoint.y + CollagePoint.offset(b.yState, outerWidth, innerWidth));
    }
}
