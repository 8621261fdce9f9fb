package com.oracle.stcurr.javafundamentalsengine.engine;

/**
 * The eight headings of the ball in screen coordinates (y grows downwards, so N is up).
 */
public enum Direction {
    N(0, -1), NE(1, -1), E(1, 0), SE(1, 1), S(0, 1), SW(-1, 1), W(-1, 0), NW(-1, -1);

    private final int dx;
    private final int dy;

    Direction(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * The x part of one step of length speed; a diagonal step has speed/sqrt(2) on each axis.
     */
    public double getX(double speed) {
        return dx * speed / length();
    }

    public double getY(double speed) {
        return dy * speed / length();
    }

    private double length() {
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The mirror reflection off a wall of the given orientation.
     */
    public Direction bounce(Orientation orientation) {
        switch (orientation) {
            case HORIZONTAL:
                return of(dx, -dy);
            case VERTICAL:
                return of(-dx, dy);
            case DESCENDING:
                return of(dy, dx);
            default:
                return of(-dy, -dx);
        }
    }

    private static Direction of(int dx, int dy) {
        for (Direction direction : values()) {
            if (direction.dx == dx && direction.dy == dy) {
                return direction;
            }
        }
        throw new IllegalArgumentException(dx + "," + dy);
    }
}
