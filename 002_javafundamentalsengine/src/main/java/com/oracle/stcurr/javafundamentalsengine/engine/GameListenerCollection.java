/*
 * Registration side of Game's listener set, separate from event firing.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

interface GameListenerCollection {
    void add(GameListener listener);
    void remove(GameListener listener);
}
