package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Turns the ball one notch (45 degrees) counter-clockwise when it hits the bounds.
 */
public class RotatorGameObject extends GameObject {

    public RotatorGameObject(Rectangle2D bounds) {
        super(bounds);
    }

    /**
     * Returns the point one step from the collision point in the new direction.
     */
    @Override
    public Point2D affect(Ball ball, Point2D collisionPoint) {
        ball.setDirection(getDirection(ball.getDirection()));

        return new Point2D.Double(
                collisionPoint.getX() + ball.getDirection().getX(ball.getSpeed()),
                collisionPoint.getY() + ball.getDirection().getY(ball.getSpeed()));
    }

    private Direction getDirection(Direction dir) {
        switch (dir) {
            case E:
                return Direction.NE;
            case NE:
                return Direction.N;
            case N:
                return Direction.NW;
            case NW:
                return Direction.W;
            case W:
                return Direction.SW;
            case SW:
                return Direction.S;
            case S:
                return Direction.SE;
            case SE:
                return Direction.E;
        }

        return dir;
    }
}
