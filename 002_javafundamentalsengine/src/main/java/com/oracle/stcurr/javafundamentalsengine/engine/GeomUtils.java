package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Intersections of the ball's path with walls and objects.
 */
public class GeomUtils {

    /**
     * The point where two crossing segments meet. When they lie on one line, it is b's start if
     * that lies on a, else a's start.
     */
    public static Point2D getIntersectionPoint(Line2D a, Line2D b) {
        double ax = a.getX2() - a.getX1();
        double ay = a.getY2() - a.getY1();
        double bx = b.getX2() - b.getX1();
        double by = b.getY2() - b.getY1();
        double denominator = ax * by - ay * bx;
        if (denominator == 0) {
            return a.ptSegDist(b.getP1()) == 0 ? b.getP1() : a.getP1();
        }
        double t = ((b.getX1() - a.getX1()) * by - (b.getY1() - a.getY1()) * bx) / denominator;
        return new Point2D.Double(a.getX1() + t * ax, a.getY1() + t * ay);
    }

    /**
     * Where the path first meets the rectangle's edge; the path's start when it crosses no edge,
     * as a path inside the rectangle does.
     */
    public static Point2D getIntersectionPoint(Line2D path, Rectangle2D rectangle) {
        double left = rectangle.getMinX();
        double top = rectangle.getMinY();
        double right = rectangle.getMaxX();
        double bottom = rectangle.getMaxY();
        Line2D[] edges = {
            new Line2D.Double(left, top, right, top),
            new Line2D.Double(right, top, right, bottom),
            new Line2D.Double(right, bottom, left, bottom),
            new Line2D.Double(left, bottom, left, top)
        };
        Point2D first = path.getP1();
        double nearest = Double.POSITIVE_INFINITY;
        for (Line2D edge : edges) {
            if (path.intersectsLine(edge)) {
                Point2D point = getIntersectionPoint(edge, path);
                double distance = point.distance(path.getP1());
                if (distance < nearest) {
                    nearest = distance;
                    first = point;
                }
            }
        }
        return first;
    }
}
