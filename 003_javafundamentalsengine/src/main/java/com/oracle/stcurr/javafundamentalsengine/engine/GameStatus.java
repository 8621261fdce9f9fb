package com.oracle.stcurr.javafundamentalsengine.engine;

/**
 * The state of a game after a step.
 */
public enum GameStatus {
    RUNNING, GAME_OVER, COMPLETE
}
