/*
 * Defines a ramp object that, when the ball hits its rectangle, takes over the ball's motion
 * instead of bouncing it. The ball moves straight on through the area and, on leaving it, turns
 * one step round the eight-way compass before normal collision handling resumes.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * En upphöjning som ändrar riktning
 *
 */
public class BallRotatorGameObject extends GameObject {
    public BallRotatorGameObject(Rectangle2D bounds) {
        area = bounds;
    }

    @Override
    public GameObjectAction affect(Collision collision) {
        // false means no bounce; Game installs the behavior, and while it is set Game.step calls
        // it instead of testing walls and objects.
        return new GameObjectAction(false, new Behavior() {
            @Override
            public GameStatus step(Ball ball) {
                Point2D destination = ball.calculateDestination();

                ball.setLocation(destination);

                // Only once a step lands outside the area is the turn applied and the behavior
                // cleared; a ball heading SE leaves heading E.
                if (!area.contains(ball.getLocation())) {
                    ball.setDirection(getDirection(ball.getDirection()));
                    ball.setBehavior(null);
                } 

                return GameStatus.RUNNING;
            }
        });
    }
    /**
     * Motsvarar kors (8 riktningar)
     */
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

        // The switch covers the eight compass directions; this line is reached only for values
        // outside them.
        return dir;
    }
}
