/*
 * Callbacks a game sends out: each ball move, the end by leaving the board or reaching the goal,
 * and each hit on a wall or game object.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Receives the events of a game.
 */
public interface GameListener {
    void ballMoved(Point2D position);

    void gameOver(Point2D exitPoint);

    void win(Point2D goalPoint);

    void wallCollide(Point2D collisionPoint, Line2D line);

    void objectCollide(Point2D collisionPoint, GameObject gameObject);
}
