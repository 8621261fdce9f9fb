/*
 * Runs a level through GameRunner, where a BallRotatorGameObject strip takes over the ball, and
 * checks the recorded moves, the single hit, the final direction and the cleared behavior. A
 * second test calls step directly and shows that a set Behavior moves the ball instead of the
 * normal wall and object handling.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class GameTest {

    @Test
    void playsALevelThroughARotatorStrip() throws InterruptedException {
        Game game = new Game();
        // The goal lies outside this 30 by 30 board, so the game can end only by leaving it, and
        // the latch waits on gameOver alone.
        game.setBoard(new Rectangle2D.Double(0, 0, 30, 30));
        game.setGoal(new Rectangle2D.Double(100, 100, 10, 10));
        // The strip spans x 0 to 20 and y 10 to 15, right across the ball's path straight down
        // from (5,5).
        game.addGameObject(new BallRotatorGameObject(new Rectangle2D.Double(0, 10, 20, 5)));
        game.getBall().setDirection(Direction.S);
        game.getBall().setSpeed(2);
        List<Point2D> moves = new CopyOnWriteArrayList<>();
        List<Point2D> hits = new CopyOnWriteArrayList<>();
        CountDownLatch over = new CountDownLatch(1);
        game.addGameListener(new GameListener() {
            public void ballMoved(Point2D position) {
                // Each position is cloned, so a recorded point keeps its value even if the passed
                // object is changed later.
                moves.add((Point2D) position.clone());
            }
            public void gameOver(Point2D exitPoint) {
                over.countDown();
            }
            public void win(Point2D goalPoint) {
            }
            public void wallCollide(Point2D collisionPoint, Line2D line) {
            }
            public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
                hits.add(collisionPoint);
            }
        });

        GameRunner runner = new GameRunner();
        runner.start();
        runner.run(game);
        assertTrue(over.await(10, TimeUnit.SECONDS));
        runner.stop();

        // The step from (5,9) to (5,11) crosses the strip's top edge at y 10. That is the only
        // hit, so moves[0] is (5,7) and moves[1] is (5,9).
        assertEquals(List.of(new Point2D.Double(5, 10)), hits);
        // Straight down through the strip, then one notch counter-clockwise, from S to SE.
        assertEquals(List.of(new Point2D.Double(5, 11), new Point2D.Double(5, 13), new Point2D.Double(5, 15)),
                moves.subList(2, 5));
        assertEquals(Direction.SE, game.getBall().getDirection());
        // One SE step of speed 2 adds sqrt(2) on each axis from (5,15).
        assertEquals(new Point2D.Double(5 + Math.sqrt(2), 15 + Math.sqrt(2)), moves.get(5));
        assertEquals(null, game.getBall().getBehavior());
    }

    @Test
    void aBehaviorMovesTheBallInsteadOfWallsAndObjects() {
        Game game = new Game();
        game.getBall().setSpeed(2);
        // A normal step of 2 heading E from (5,5) would cross this wall and reflect to W. The
        // behavior runs instead, so the ball jumps to (50,50) and keeps heading E.
        game.addWall(new Line2D.Double(6, 0, 6, 10));
        game.getBall().setBehavior(ball -> {
            ball.setLocation(new Point2D.Double(50, 50));
            return GameStatus.RUNNING;
        });
        assertEquals(GameStatus.RUNNING, game.step());
        assertEquals(new Point2D.Double(50, 50), game.getBall().getLocation());
        assertEquals(Direction.E, game.getBall().getDirection());
    }
}
