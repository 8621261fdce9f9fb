package com.oracle.stcurr.javafundamentalsengine.engine;

/**
 * What a game object does to the ball on a collision: bounce off the collision line, and a
 * behavior that moves the ball from the next step on (null for none).
 */
public class GameObjectAction {
    private final boolean bounce;
    private final Behavior behavior;

    public GameObjectAction(boolean bounce, Behavior behavior) {
        this.bounce = bounce;
        this.behavior = behavior;
    }

    public boolean isBounce() {
        return bounce;
    }

    public Behavior getBehavior() {
        return behavior;
    }
}
