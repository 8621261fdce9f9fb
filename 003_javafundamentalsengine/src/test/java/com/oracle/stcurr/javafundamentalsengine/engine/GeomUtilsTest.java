/*
 * Checks that GeomUtils.getIntersection finds where a segment enters a 10×10 square at (10,10),
 * and that a GameObject's collides reports a wall before its area. Both tests share the same
 * square.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class GeomUtilsTest {
    private final Rectangle2D area = new Rectangle2D.Double(10, 10, 10, 10);

    @Test
    void intersectionWithAnArea() {
        // The segment runs east along y=15 and first meets the left edge x=10, so the expected
        // point is (10,15) on a vertical edge.
        Collision crossed = GeomUtils.getIntersection(area, new Line2D.Double(0, 15, 15, 15));
        assertEquals(new Point2D.Double(10, 15), crossed.getCollisionPoint());
        assertEquals(Orientation.VERTICAL, Orientation.get(crossed.getCollisionLine()));

        // The path passes the corner (10,10) outside; only its bounding box touches the area.
        Collision touched = GeomUtils.getIntersection(area, new Line2D.Double(7, 12, 12, 7));
        assertEquals(new Point2D.Double(10, 10), touched.getCollisionPoint());
        // The returned edge must pass through the corner point, at distance zero.
        assertEquals(0, touched.getCollisionLine().ptSegDist(10, 10));
    }

    @Test
    void collidesWithWallsFirstThenTheArea() {
        Line2D wall = new Line2D.Double(5, 0, 5, 30);
        // The instance initializer fills the inherited walls list and area, so collides has both a
        // wall and the square to test.
        GameObject object = new GameObject() {
            {
                walls.add(wall);
                this.area = GeomUtilsTest.this.area;
            }

            @Override
            public GameObjectAction affect(Collision collision) {
                return new GameObjectAction(true, null);
            }
        };

        // Moving east from x=0, the wall at x=5 comes before the square's edge at x=10.
        Collision first = object.collides(new Line2D.Double(0, 15, 15, 15), Direction.E);
        assertEquals(Collision.Type.LINE, first.getType());
        assertEquals(wall, first.getCollisionLine());

        // Starting at x=8 skips the wall, so the square is hit at (10,15) and the given direction
        // is passed back.
        Collision second = object.collides(new Line2D.Double(8, 15, 12, 15), Direction.E);
        assertEquals(Collision.Type.SHAPE, second.getType());
        assertEquals(new Point2D.Double(10, 15), second.getCollisionPoint());
        assertEquals(Direction.E, second.getCollisionDirection());

        // The segment from (25,25) to (27,27) lies outside the square and far from the wall, so no
        // collision is expected.
        assertNull(object.collides(new Line2D.Double(25, 25, 27, 27), Direction.SE));
    }
}
