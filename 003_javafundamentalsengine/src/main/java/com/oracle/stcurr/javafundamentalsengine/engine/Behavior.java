package com.oracle.stcurr.javafundamentalsengine.engine;

/**
 * A way to describe logic for the ball
 */
public interface Behavior {
    /**
     * Called once per game step while set on the ball, in place of normal movement.
     */
    GameStatus step(Ball ball);
}
