/*
 * Checks the geometry helpers against hand-worked values: the x and y parts of a Direction step,
 * reflections off each wall orientation, the Orientation of lines drawn either way, and where
 * GeomUtils finds intersections.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class GeometryTest {

    @Test
    void directionsStepAndBounceInScreenCoordinates() {
        assertEquals(-2.0, Direction.N.getY(2), 1e-9);
        // For SE at speed 2, each axis gets 2 / sqrt(2) = sqrt(2).
        assertEquals(Math.sqrt(2), Direction.SE.getX(2), 1e-9);
        assertEquals(Direction.NE, Direction.SE.bounce(Orientation.HORIZONTAL));
        assertEquals(Direction.SW, Direction.SE.bounce(Orientation.VERTICAL));
        // DESCENDING swaps dx and dy, so E (1,0) becomes (0,1), which is S.
        assertEquals(Direction.S, Direction.E.bounce(Orientation.DESCENDING));
        // ASCENDING maps (dx,dy) to (-dy,-dx), so E becomes N. NE (1,-1) maps to itself because it
        // runs along the wall.
        assertEquals(Direction.N, Direction.E.bounce(Orientation.ASCENDING));
        assertEquals(Direction.NE, Direction.NE.bounce(Orientation.ASCENDING));
    }

    @Test
    void orientationOfALine() {
        // A line drawn right to left gives atan2(0,-200) = pi, and 4 % 4 = 0 selects HORIZONTAL.
        assertEquals(Orientation.HORIZONTAL, Orientation.get(new Line2D.Double(200, 230, 0, 230)));
        assertEquals(Orientation.VERTICAL, Orientation.get(new Line2D.Double(5, 10, 5, 250)));
        assertEquals(Orientation.DESCENDING, Orientation.get(new Line2D.Double(50, 95, 100, 145)));
        assertEquals(Orientation.ASCENDING, Orientation.get(new Line2D.Double(250, 100, 300, 50)));
        // atan2(50,-50) = 3pi/4, which rounds to 3, so the result is ASCENDING.
        assertEquals(Orientation.ASCENDING, Orientation.get(new Line2D.Double(100, 0, 50, 50)));
    }

    @Test
    void intersections() {
        Line2D path = new Line2D.Double(0, 0, 10, 10);
        assertEquals(new Point2D.Double(4, 4), GeomUtils.getIntersectionPoint(new Line2D.Double(4, 0, 4, 10), path));
        // The diagonal crosses the left edge at (3,3) and the bottom edge at (7,7). The nearer
        // crossing, (3,3), wins. At y 2 the diagonal is at x 2, outside the top edge.
        assertEquals(new Point2D.Double(3, 3),
                GeomUtils.getIntersectionPoint(path, new Rectangle2D.Double(3, 2, 5, 5)));
        Line2D inside = new Line2D.Double(4, 4, 5, 5);
        // A segment fully inside the rectangle crosses no edge, so its start is returned.
        assertEquals(inside.getP1(), GeomUtils.getIntersectionPoint(inside, new Rectangle2D.Double(3, 2, 5, 5)));
    }
}
