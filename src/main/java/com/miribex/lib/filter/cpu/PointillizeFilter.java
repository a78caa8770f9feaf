/*
 * Colours dots on top of CellularFilter: the setters write its randomness, scale and gridType
 * fields, and cellColor blends from the cell's colour to edgeColor by the distance f1.
 */
package com.miribex.lib.filter.cpu;

/**
 * Pointillism: the picture redrawn as round dots, one per cell in the colour under its middle, on
 * the edge colour. The dots fill 0.9 of their cell; fuzziness softens their rim.
 */
public class PointillizeFilter extends CellularFilter {

    /**
     * Dot radius in the units of f1.
     */
    private static final float RADIUS = 0.45f;
    private float fuzziness = 0.1f;

    /** How far (0..1) the dots stray from the grid. */
    public void setAmount(float amount) {
        this.randomness = amount;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFuzziness(float fuzziness) {
        this.fuzziness = fuzziness;
    }

    public void setGridType(int gridType) {
        this.gridType = gridType;
    }

    /**
     * With fuzziness 0.1: pure dot colour up to 0.35, pure edge colour past 0.45.
     */
    @Override
    protected int cellColor(int color, float f1, float f2) {
        return mix(color, edgeColor, smoothStep(RADIUS - fuzziness, RADIUS, f1));
    }
}
