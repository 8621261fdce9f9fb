package com.oracle.stcurr.javafundamentalsengine.engine;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the board, the goal, the walls and the objects, and advances the ball one step each time
 * step is called.
 */
public class Game {
    private final GameListener trigger;
    private final GameListenerCollection listeners;
    private final Ball ball;
    private final List<Line2D> walls;
    private final List<GameObject> gameObjects;
    private Rectangle2D board;
    private Rectangle2D goal;

    /**
     * One instance serves both as the event sink and as the registry that addGameListener and
     * removeGameListener use.
     */
    public Game() {
        FXGameListenerCollection listener = new FXGameListenerCollection();
        this.trigger = listener;
        this.listeners = listener;
        ball = new Ball();
        walls = new ArrayList<>();
        gameObjects = new ArrayList<>();
        
        // These defaults apply until setBoard or setGoal replace them.
        board = new Rectangle2D.Double(0, 0, 300, 300);
        goal = new Rectangle2D.Double(100, 100, 10, 10);
    }

    /**
     * This is the main loop of the game.
     *
     * @return the status of the game after this step.
     */
    public GameStatus step() {
        // Leaving the board is checked before the goal, so it takes precedence. Both checks use
        // the location from the previous step.
        if (ball.isOutside(board)) {
            // A clone gives listeners a point that stays independent of the ball's own location.
            trigger.gameOver((Point2D) ball.getLocation().clone());
            return GameStatus.GAME_OVER;
        }

        // check if inside the goal. If so, it's a win
        if (ball.isInside(goal)) {
            trigger.win((Point2D) ball.getLocation().clone());
            return GameStatus.COMPLETE;
        }

        // compute the ball's next position.
        Point2D destination = ball.calculateDestination();
        // Both the wall and the object tests use this original path, even after a bounce changes
        // the destination.
        Line2D path = new Line2D.Double(ball.getLocation(), destination);

        // Check if it intersects with a wall. If so, then we need to update the ball's
        // direction and set the destination
        for (Line2D wall : walls) {
            if (path.intersectsLine(wall)) {
                // We have a collision
                Point2D collisionPoint = GeomUtils.getIntersectionPoint(wall, path);
                
                trigger.wallCollide(collisionPoint, wall);

                // apply the bounce logic
                destination = ball.bounce(wall, path, collisionPoint);

                // Only the first intersecting wall in list order is handled, and the bounced
                // destination is not checked against walls again.
                break;
            }
        }
        
        // When an object is hit, its affect result replaces any destination set by a wall bounce.
        for (GameObject gameObject : gameObjects) {
            if (path.intersects(gameObject.getBounds())) {
                /* Compute the collision point. */
                Point2D collisionPoint = GeomUtils.getIntersectionPoint(path, gameObject.getBounds());
                trigger.objectCollide(collisionPoint, gameObject);
                
                /* Calculate the new destination. */
                destination = gameObject.affect(ball, collisionPoint);
                
                // we don't have to check for more objects because we have
                // already adjusted the path
                break;
            }
        }

        
        // Move the ball
        ball.setLocation((Point2D) destination.clone());
        
        // The ball holds a clone, so this point is not the ball's own location object.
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
    
    public void setBoard(Rectangle2D board) {
        this.board = board;
    }

    /**
     * Sets the goal, with the same effect as setGoal.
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
     * Returns the backing list, not a copy.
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

}
