/*
 * Tests Game both through single step() calls and through GameRunner, with a listener that records
 * the events. The JavaFX toolkit is started once for the class before any test runs. The
 * assertions check the order of events and the ball's direction and position after walls and
 * rotators act on it.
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

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs under a display: Game posts its events through the JavaFX toolkit.
 */
class GameTest {

    @BeforeAll
    static void startToolkit() {
        // Platform.startup may be called only once per JVM, and a static @BeforeAll method runs
        // once for the class.
        Platform.startup(() -> { });
    }

    /** The ball at (5,5) heading E, one step of 2.4 * sqrt(2) a tick. */
    private static Game game() {
        Game game = new Game();
        game.getBall().setDirection(Direction.E);
        // A diagonal step of this speed moves exactly 2.4 on each axis, because Direction divides
        // each axis by sqrt(2).
        game.getBall().setSpeed(2.4 * Math.sqrt(2));
        return game;
    }

    @Test
    void playsALevelThroughTheRunner() throws InterruptedException {
        Game game = game();
        game.setBoard(new Rectangle2D.Double(0, 0, 100, 100));
        game.addWall(new Line2D.Double(0, 1, 100, 1));
        // The expected events follow this path: heading E, the ball hits the rotator at x 20,
        // which turns it NE. It then reaches the wall at y 1, which reflects NE to SE, and goes
        // down into the goal.
        game.addGameObject(new RotatorGameObject(new Rectangle2D.Double(20, 4, 2, 10)));
        game.setGoal(new Rectangle2D.Double(40, 15, 10, 10));
        // This is a thread-safe list because the listener is called outside the test thread.
        List<String> events = new CopyOnWriteArrayList<>();
        // Either win or gameOver counts this down, so await returns whichever way the game ends.
        CountDownLatch ended = new CountDownLatch(1);
        game.addGameListener(new GameListener() {
            public void ballMoved(Point2D position) {
                events.add("moved");
            }
            public void gameOver(Point2D exitPoint) {
                events.add("game over");
                ended.countDown();
            }
            public void win(Point2D goalPoint) {
                events.add("win");
                ended.countDown();
            }
            public void wallCollide(Point2D collisionPoint, Line2D line) {
                events.add("wall");
            }
            public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
                events.add("object");
            }
        });

        GameRunner runner = new GameRunner();
        runner.start();
        runner.run(game);
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        runner.stop();

        // At least one move is required. The remaining moves are then dropped, so only the
        // collision and end events are left, in their order.
        assertTrue(events.remove("moved"));
        events.removeIf("moved"::equals);
        assertEquals(List.of("object", "wall", "win"), events);
        assertEquals(Direction.SE, game.getBall().getDirection());
    }

    @Test
    void stepEndsOutsideTheBoardBeforeTheGoal() {
        Game game = game();
        // One E step of about 3.39 takes the ball from x 5 to about 8.39, which is inside this
        // goal (x -20 to 10), giving COMPLETE.
        game.setGoal(new Rectangle2D.Double(-20, 0, 30, 10));
        assertEquals(GameStatus.COMPLETE, game.step());
        // x -1 is still within the goal's x span, so GAME_OVER here shows that leaving the board
        // wins over reaching the goal.
        game.getBall().setLocation(new Point2D.Double(-1, 5));
        assertEquals(GameStatus.GAME_OVER, game.step());
    }

    @Test
    void stepBouncesOffTheFirstWallAndLetsAnObjectDecide() {
        Game game = game();
        // The step from x 5 to about 8.39 crosses this vertical wall. E reflects to W, and the
        // ball ends one full step back from x 7, at about 3.61.
        game.addWall(new Line2D.Double(7, 0, 7, 10));
        assertEquals(GameStatus.RUNNING, game.step());
        assertEquals(Direction.W, game.getBall().getDirection());
        assertEquals(7 - game.getBall().getSpeed(), game.getBall().getLocation().getX(), 1e-9);

        // From about 3.61 heading W, the step crosses the rotator's right edge at (2, 5). The ball
        // turns to SW and moves one step of (-2.4, +2.4), ending at (-0.4, 7.4).
        game.addGameObject(new RotatorGameObject(new Rectangle2D.Double(0, 0, 2, 10)));
        game.step();
        assertEquals(Direction.SW, game.getBall().getDirection());
        assertEquals(0, game.getBall().getLocation().distance(2 - 2.4, 5 + 2.4), 1e-9);
    }
}
