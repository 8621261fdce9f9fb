/*
 * Base for rectangular obstacles: Game tests the ball's path against getBounds and moves the ball
 * to the point affect returns.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class GameObject {
    private final Rectangle2D bounds;
    
    public GameObject(Rectangle2D bounds) {
        this.bounds = bounds;
    }
    
    public Rectangle2D getBounds() {
        return bounds;
    }
    
    public abstract Point2D affect(Ball ball, Point2D collisionPoint);
}
