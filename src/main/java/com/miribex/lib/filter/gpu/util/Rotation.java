/*
 * Four quarter-turn steps, where NORMAL means no turn.
 */
package com.miribex.lib.filter.gpu.util;

/**
 * Clockwise turn of a picture when it is drawn as a texture.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
