/*
 * Holds the ball's state: its location, direction, speed and an optional Behavior. It works out
 * where the ball goes next. calculateDestination gives the point one step ahead, and bounce
 * reflects the direction off a wall and steps on from the collision point. isOutside and isInside
 * test the location against the board and the goal.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Ball {
    private Point2D location;
    private Direction direction;
    private double speed;
    private Behavior behavior;
    
    public Ball() {
        // Speed is left at 0, so calculateDestination returns the current location until setSpeed
        // is called.
        location = new Point2D.Double(5, 5);
        direction = Direction.E;
    }
    
    /**
     * This returns the stored object itself, so changing the returned point changes the ball's
     * location.
     */
    public Point2D getLocation() {
        return location;
    }
    
    public void setLocation(Point2D location) {
        this.location = location;
    }
    
    public Direction getDirection() {
        return direction;
    }
    
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * While set, the behavior moves the ball in place of Game's normal step.
     */
    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }
    
    /**
     * The comparisons are strict, so a ball exactly on the board's border is not outside.
     */
    boolean isOutside(Rectangle2D board) {
        return location.getX() > board.getWidth() + board.getX() ||
                location.getX() < board.getX() ||
                location.getY() < board.getY() ||
                location.getY() > board.getY() + board.getHeight();
    }

    /**
     * The bounds are inclusive, so a ball exactly on the goal's border counts as inside.
     */
    boolean isInside(Rectangle2D goal) {
        return location.getX() <= goal.getWidth() + goal.getX() &&
                location.getX() >= goal.getX() &&
                location.getY() >= goal.getY() &&
                location.getY() <= goal.getY() + goal.getHeight();
    }

    /**
     * For example, from (5,5) heading SE at speed 2, the result is (5 + sqrt(2), 5 + sqrt(2)).
     */
    public Point2D calculateDestination() {
        double dx = location.getX() + direction.getX(speed);
        double dy = location.getY() + direction.getY(speed);

        return new Point2D.Double(dx, dy);
    }

    /**
     * The new point is one full step from the collision point. For example, hitting a vertical
     * wall at (6,5) heading E at speed 2 gives W and (4,5).
     */
    public Point2D bounce(Line2D wall, Line2D path, Point2D collisionPoint) {
        direction = direction.bounce(Orientation.get(wall));

        return new Point2D.Double(
                collisionPoint.getX() + direction.getX(speed),
                collisionPoint.getY() + direction.getY(speed));
    }
}
