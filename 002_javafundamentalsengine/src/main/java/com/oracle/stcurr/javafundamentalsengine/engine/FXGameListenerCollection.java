/*
 * Fans each game event out to the registered listeners, but not at once: each call queues a single
 * task on the JavaFX application thread, and that task calls the listeners in registration order.
 * Game uses one instance both to fire events and to hold registrations, and the JavaFX toolkit
 * must be running before any event is fired.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

public class FXGameListenerCollection implements GameListener, GameListenerCollection {

    /**
     * Read on the JavaFX thread during dispatch and written by add and remove on the caller's
     * thread.
     */
    private final List<GameListener> listeners;

    public FXGameListenerCollection() {
        this.listeners = new ArrayList<>();
    }

    @Override
    public void ballMoved(Point2D position) {
        // Returns at once, so the game thread never waits for the listeners to run.
        Platform.runLater(() -> {
            listeners.stream().forEach(listener -> {
                /* We have to do this try/catch block, otherwise, it will
                 * interrupt listeners after a listener fails
                 */
                try {
                    listener.ballMoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void gameOver(Point2D exitPoint) {
        Platform.runLater(() -> {
            listeners.stream().forEach(listener -> {
                try {
                    listener.gameOver(exitPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void win(Point2D goalPoint) {
        Platform.runLater(() -> {
            listeners.stream().forEach(listener -> {
                try {
                    listener.win(goalPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void wallCollide(Point2D collisionPoint, Line2D line) {
        Platform.runLater(() -> {
            listeners.stream().forEach(listener -> {
                try {
                    listener.wallCollide(collisionPoint, line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
        Platform.runLater(() -> {
            listeners.stream().forEach(listener -> {
                try {
                    listener.objectCollide(collisionPoint, gameObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void add(GameListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice per event.
        listeners.add(listener);
    }

    @Override
    public void remove(GameListener listener) {
        // Removes only the first matching registration, compared with equals.
        listeners.remove(listener);
    }

}
