package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Intersections of the ball's path with walls and areas.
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
     * The point where the path first crosses the area's outline, with that edge as the line. A
     * path that crosses no edge (only its bounding box touches the area, or it lies inside) gets
     * the outline corner nearest to it, with the edge that starts there.
     */
    public static Collision getIntersection(Shape area, Line2D path) {
        Point2D point = null;
        Line2D line = null;
        double nearest = Double.POSITIVE_INFINITY;
        List<Line2D> edges = getEdges(area);
        for (Line2D edge : edges) {
            if (path.intersectsLine(edge)) {
                Point2D crossing = getIntersectionPoint(edge, path);
                double distance = crossing.distance(path.getP1());
                if (distance < nearest) {
                    nearest = distance;
                    point = crossing;
                    line = edge;
                }
            }
        }
        if (point == null) {
            for (Line2D edge : edges) {
                if (point == null || path.ptSegDist(edge.getP1()) < path.ptSegDist(point)) {
                    point = edge.getP1();
                    line = edge;
                }
            }
        }
        return new Collision(Collision.Type.SHAPE, point, line, path, null);
    }

    /**
     * The outline as straight edges, curves flattened.
     */
    private static List<Line2D> getEdges(Shape area) {
        List<Line2D> edges = new ArrayList<>();
        double[] coords = new double[6];
        double startX = 0, startY = 0, x = 0, y = 0;
        for (PathIterator it = area.getPathIterator(null, 0.5); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO) {
                startX = coords[0];
                startY = coords[1];
            } else if (type == PathIterator.SEG_LINETO) {
                edges.add(new Line2D.Double(x, y, coords[0], coords[1]));
            } else {
                if (x != startX || y != startY) {
                    edges.add(new Line2D.Double(x, y, startX, startY));
                }
                coords[0] = startX;
                coords[1] = startY;
            }
            x = coords[0];
            y = coords[1];
        }
        return edges;
    }
}
