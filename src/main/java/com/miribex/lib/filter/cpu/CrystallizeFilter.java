/*
 * Colours crystals on top of CellularFilter: the base class supplies each pixel's crystal colour
 * and the distances f1 and f2, and cellColor blends towards edgeColor where the two nearest
 * crystals are about equally close.
 */
package com.miribex.lib.filter.cpu;

/**
 * Crystallize: the picture cut into irregular crystals (the cells around randomly placed points),
 * each in one colour, outlined in the edge colour.
 */
public class CrystallizeFilter extends CellularFilter {

    private float edgeThickness = 0.4f;

    /** The width of the outlines, in cells. */
    public void setEdgeThickness(float edgeThickness) {
        this.edgeThickness = edgeThickness;
    }

    /** How far (0..1) the crystal centres stray from a regular grid. */
    public void setRandomness(float randomness) {
        this.randomness = randomness;
    }

    /**
     * With thickness 0.4: f2 - f1 under 0.2 gives pure edge colour, and over 0.4 gives pure
     * crystal colour.
     */
    @Override
    protected int cellColor(int color, float f1, float f2) {
        // f2 - f1 is zero on the border between two crystals: solid edge colour up to half the
        // thickness, then fading into the crystal
        return mix(edgeColor, color, smoothStep(edgeThickness / 2, edgeThickness, f2 - f1));
    }
}
