/*
 * Base for objects placed on the board: each may own wall segments and an area shape, and collides
 * tests one step of the ball's path against them, returning a Collision or null. Game then passes
 * a hit to the subclass's affect, which decides on a bounce or a behavior.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public abstract class GameObject {
    protected final List<Line2D> walls = new ArrayList<>();
    protected Shape area;

    public List<Line2D> getWalls() {
        return walls;
    }

    public Shape getArea() {
        return area;
    }

    public Collision collides(Line2D path, Direction direction) {
        // Walls are checked before the area, and the first crossed wall in list order wins.
        for (Line2D wall : walls) {
            if (path.intersectsLine(wall)) {
                Point2D point = GeomUtils.getIntersectionPoint(path, wall);

                return new Collision(Collision.Type.LINE, point, wall, path, direction);
            }
        }

        // The area test uses the path's bounding box, so a hit is reported whenever that box meets
        // the area, not only when the segment itself does.
        if (area != null) {
            Rectangle2D bounds2D = path.getBounds2D();

            // A vertical or horizontal path gives a box with zero width or height, and
            // Rectangle2D.intersects returns false for such a box; padding that side to 1 keeps
            // these paths testable, so (160,50) to (160,45) becomes a 1 by 5 box.
            if (bounds2D.getWidth() == 0) {
                bounds2D.setRect(
                        bounds2D.getX(), 
                        bounds2D.getY(), 
                        1, 
                        bounds2D.getHeight());
            }

            if (bounds2D.getHeight() == 0) {
                bounds2D.setRect(
                        bounds2D.getX(), 
                        bounds2D.getY(),  
                        bounds2D.getWidth(), 
                        1);
            }

            if (area.intersects(bounds2D)) {
                Collision collision = GeomUtils.getIntersection(area, path);

                // Only the point and line come from GeomUtils; the path and direction are the
                // caller's own.
                return new Collision(
                        Collision.Type.SHAPE, 
                        collision.getCollisionPoint(), 
                        collision.getCollisionLine(), 
                        path, 
                        direction);
            }
        }

        return null;
    }

    /**
     * Describes an action that a game object needs to impose on the ball when
     * a collision happens
     */
    public abstract GameObjectAction affect(Collision collision);
}
