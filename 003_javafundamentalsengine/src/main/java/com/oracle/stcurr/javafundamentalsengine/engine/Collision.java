/*
 * Holds one immutable hit result: whether a wall segment (LINE) or an object's area (SHAPE) was
 * struck, the hit point, the struck line, the ball's path for that step and its direction then.
 * GameObject.collides builds it, and Game reads the point and line to report and bounce.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class Collision {
    private final Type type;
    private final Point2D collisionPoint;
    private final Line2D collisionLine;
    private final Line2D collisionPath;
    private final Direction collisionDirection;

    public static enum Type {
        LINE, SHAPE
    }

    public Collision(Type type, Point2D collisionPoint, Line2D collisionLine, Line2D collisionPath, Direction collisionDirection) {
        this.type = type;
        this.collisionPoint = collisionPoint;
        this.collisionLine = collisionLine;
        this.collisionPath = collisionPath;
        this.collisionDirection = collisionDirection;
    }

    public Type getType() {
        return type;
    }

    public Point2D getCollisionPoint() {
        return collisionPoint;
    }

    public Line2D getCollisionLine() {
        return collisionLine;
    }

    public Line2D getCollisionPath() {
        return collisionPath;
    }

    public Direction getCollisionDirection() {
        return collisionDirection;
    }
}
