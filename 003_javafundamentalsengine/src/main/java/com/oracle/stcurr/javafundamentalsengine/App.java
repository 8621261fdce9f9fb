/*
 * Builds a fixed course, opens a Swing window that draws it, and runs the game loop from main.
 * createGame fills a Game with the board, walls, goal, four ramp objects and the ball's starting
 * direction and speed. The ViewFrame gets that Game, and one GameListener relays its events to the
 * window and to beeps. Closing the window stops the GameRunner that run(game) drives.
 */
package com.oracle.stcurr.javafundamentalsengine;

import com.oracle.stcurr.javafundamentalsengine.engine.BallRotatorGameObject;
import com.oracle.stcurr.javafundamentalsengine.engine.Direction;
import com.oracle.stcurr.javafundamentalsengine.engine.Game;
import com.oracle.stcurr.javafundamentalsengine.engine.GameListener;
import com.oracle.stcurr.javafundamentalsengine.engine.GameObject;
import com.oracle.stcurr.javafundamentalsengine.engine.GameRunner;
import com.oracle.stcurr.javafundamentalsengine.view.ViewFrame;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class App {
    public static void main(String[] args) {

        // The Nimbus look and feel is set before ViewFrame is built, so the frame's components are
        // created with it.
        setupLnF();
        // Kör bord

        final Game game = createGame();

        ViewFrame view = new ViewFrame(game);

        final GameRunner runner = new GameRunner();

        // These callbacks run on whatever thread calls game.step; Swing work is handed on to the
        // event thread.
        game.addGameListener(new GameListener() {
            @Override
            public void ballMoved(Point2D position) {
                // The redraw is queued on the event thread so the view is only touched there; the
                // position is passed on as the game gave it.
                EventQueue.invokeLater(() -> view.onRedraw(position));
            }

            @Override
            public void gameOver(Point2D exitPoint) {
                EventQueue.invokeLater(() -> JOptionPane.showMessageDialog(null, "GAME OVER!"));
            }

            @Override
            public void win(Point2D goalPoint) {
                EventQueue.invokeLater(() -> JOptionPane.showMessageDialog(null, "YOU WIN!"));
            }

            @Override
            public void wallCollide(Point2D collisionPoint, Line2D line) {
                // Beeps need no event thread, so they sound at once on the stepping thread, for
                // walls and game objects alike.
                Toolkit.getDefaultToolkit().beep();
            }

            @Override
            public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
                Toolkit.getDefaultToolkit().beep();
            }
        });

        // Avstänga/stänga av gameloop
        view.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Stops the runner when the frame is closed, so the loop started below does not
                // keep going without a window.
                runner.stop();
            }
        });

        // Öppna och kör view
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Size and visibility are queued on the event thread, and the loop starts right
                // after, so the first steps may run before the window shows.
                view.setSize(640, 480);
                view.setVisible(true);
            }
        });

        // Start game loop
        runner.start();
        runner.run(game);
    }

    /**
     * Board 300 by 300 from the origin, five fixed walls plus one picked by win, a 10 by 10 goal
     * at (100,120), and four 150 by 5 ramps stacked at y 10, 20, 30 and 40 across x 150 to 300;
     * the ball starts heading SE at speed 3.4.
     */
    private static Game createGame() {
        Game game = new Game();

        // Ändra storlek på planen
        game.setBoard(new Rectangle2D.Double(0, 0, 300, 300));

        // Skapa väggar
        game.addWall(new Line2D.Double(50, 0, 50, 150));
        game.addWall(new Line2D.Double(5, 10, 5, 250));
        game.addWall(new Line2D.Double(0, 230, 200, 230));
        game.addWall(new Line2D.Double(250, 100, 300, 50));
        game.addWall(new Line2D.Double(100, 0, 50, 50));

        boolean win = true;

        // With win set, the last wall runs from (50,95) to (100,145); the other branch ends it
        // halfway, at (75,120).
        if (win) {
            game.addWall(new Line2D.Double(50, 95, 100, 145));
        } else {
            game.addWall(new Line2D.Double(50, 95, 75, 120));
        }

        // Skapa mål
        game.setGoal(new Rectangle2D.Double(100, 120, 10, 10));

        // Skapa rampar

        game.addGameObject(new BallRotatorGameObject(new Rectangle2D.Double(150, 40, 150, 5)));
        game.addGameObject(new BallRotatorGameObject(new Rectangle2D.Double(150, 30, 150, 5)));
        game.addGameObject(new BallRotatorGameObject(new Rectangle2D.Double(150, 20, 150, 5)));
        game.addGameObject(new BallRotatorGameObject(new Rectangle2D.Double(150, 10, 150, 5)));

        // Riktning och hastighet boll
        game.getBall().setDirection(Direction.SE);
        game.getBall().setSpeed(3.4);

        return game;
    }

    private static void setupLnF() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // The installed list is searched by name; if Nimbus is not found the loop simply
                // ends and the default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure is only logged, so startup goes on with the default look and feel.
            Logger.getLogger(ViewFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
