package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;

/**
 * The slope of a wall in screen coordinates (y grows downwards). DESCENDING runs from the top
 * left to the bottom right, ASCENDING from the bottom left to the top right.
 */
public enum Orientation {
    HORIZONTAL, DESCENDING, VERTICAL, ASCENDING;

    /**
     * The orientation nearest to the line's angle; the constants stand 45 degrees apart.
     */
    public static Orientation get(Line2D line) {
        double angle = Math.atan2(line.getY2() - line.getY1(), line.getX2() - line.getX1());
        if (angle < 0) {
            angle += Math.PI;
        }
        return values()[(int) Math.round(angle / (Math.PI / 4)) % 4];
    }
}
