/*
 * Advances play by one step per call to step and reports each outcome to registered listeners. The
 * checks run in a fixed order: leaving the board ends the game, entering the goal wins it, an
 * installed Behavior moves the ball on its own, and otherwise the ball's straight path is tested
 * against walls and then game objects. The ball, walls, objects, board and goal are handed out
 * through getters, and every event fans out through one internal trigger that keeps listeners
 * apart from each other.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Houses all logic and state for playing a course
 */
public class Game {
    private final List<GameListener> listeners = new ArrayList<>();
    /**
     * Every event goes through this trigger, which calls each registered listener in turn.
     */
    private final GameListener trigger = new GameListenerTrigger();

    private final Ball ball = new Ball();
    private final List<Line2D> walls = new ArrayList<>();
    private final List<GameObject> gameObjects = new ArrayList<>();

    /**
     * Defaults that stay in use until setBoard or setGoal replaces them.
     */
    private Rectangle2D board = new Rectangle2D.Double(0, 0, 300, 300);
    private Rectangle2D goal = new Rectangle2D.Double(100, 100, 10, 10);

    public GameStatus step() {
        // Outside?
        if (ball.isOutside(board)) {
            // Listeners get a copy of the location, so later moves of the ball do not change the
            // point they hold. Nothing is changed before returning, so another call gives the same
            // result and fires the event again.
            trigger.gameOver((Point2D) ball.getLocation().clone());
            return GameStatus.GAME_OVER;
        }

        // Goal?
        if (ball.isInside(goal)) {
            trigger.win((Point2D) ball.getLocation().clone());
            return GameStatus.COMPLETE;
        }

        // Existing behavior?
        if (ball.getBehavior() != null) {
            // While a behavior is set, walls and objects are not tested; the behavior alone moves
            // the ball until something clears it.
            ball.getBehavior().step(ball);
            trigger.ballMoved(ball.getLocation());

            return GameStatus.RUNNING;
        }

        // Stödklotsar/väggar
        Point2D destination = ball.calculateDestination();

        // The segment the ball would cover this step; the wall and object tests both use it as it
        // was before any bounce.
        Line2D path = new Line2D.Double(ball.getLocation(), destination);

        // Only the first wall in list order that the path crosses is handled, and bounce returns
        // the new end point.
        for (Line2D wall : walls) {
            if (path.intersectsLine(wall)) {
                Point2D collisionPoint = GeomUtils.getIntersectionPoint(wall, path);
                trigger.wallCollide(collisionPoint, wall);
                destination = ball.bounce(wall, path, collisionPoint);
                break;
            }
        }

        // Objekt
        for (GameObject gameObject : gameObjects) {
            // Objects are tested in insertion order and the loop stops at the first hit, so at
            // most one object acts per step, and its bounce replaces any wall result.
            Collision collision = gameObject.collides(path, ball.getDirection());

            if (collision == null) {
                continue;
            }
            trigger.objectCollide(collision.getCollisionPoint(), gameObject);

            GameObjectAction action = gameObject.affect(collision);

            if (action.isBounce()) {
                destination = ball.bounce(
                        collision.getCollisionLine(), 
                        path, 
                        collision.getCollisionPoint());
            }

            if (action.getBehavior() != null) {
                // A behavior from the object takes effect on the next call, through the behavior
                // branch above.
                ball.setBehavior(action.getBehavior());
            }

            break;
        }

        // The ball keeps a copy, while listeners get the destination object itself.
        ball.setLocation((Point2D) destination.clone());
        trigger.ballMoved(destination);

        return GameStatus.RUNNING;
    }

    public Rectangle2D getBoard() {
        return board;
    }

    public Rectangle2D getGoal() {
        return goal;
    }

    public Ball getBall() {
        return ball;
    }

    public void addWall(Line2D wall) {
        walls.add(wall);
    }

    public void removeWall(Line2D wall) {
        walls.remove(wall);
    }

    public void addGameObject(GameObject gameObject) {
        gameObjects.add(gameObject);
    }

    public void removeGameObject(GameObject gameObject) {
        gameObjects.remove(gameObject);
    }

    public void setBoard(Rectangle2D board) {
        this.board = board;
    }

    /**
     * Sets the goal, the same as setGoal.
     */
    public void getGoal(Rectangle2D goal) {
        this.goal = goal;
    }

    public void addGameListener(GameListener listener) {
        listeners.add(listener);
    }

    public void removeGameListener(GameListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the game's own list, so callers iterate the objects that step uses.
     */
    public Iterable<GameObject> getGameObjects() {
        return gameObjects;
    }

    public Iterable<Line2D> getWalls() {
        return walls;
    }

    public void setGoal(Rectangle2D goal) {
        this.goal = goal;
    }

    /**
     * Each call is wrapped, so an exception from one listener is printed, the rest still get the
     * event, and step carries on.
     */
    private class GameListenerTrigger implements GameListener {
        @Override
        public void ballMoved(Point2D position) {
            for (GameListener listener : listeners) {
                try {
                    listener.ballMoved(position);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void gameOver(Point2D exitPoint) {
            for (GameListener listener : listeners) {
                try {
                    listener.gameOver(exitPoint);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void win(Point2D goalPoint) {
            for (GameListener listener : listeners) {
                try {
                    listener.win(goalPoint);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void wallCollide(Point2D collisionPoint, Line2D line) {
            for (GameListener listener : listeners) {
                try {
                    listener.wallCollide(collisionPoint, line);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
            for (GameListener listener : listeners) {
                try {
                    listener.objectCollide(collisionPoint, gameObject);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
