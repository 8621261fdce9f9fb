package com.oracle.stcurr.javafundamentalsengine;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;
import com.oracle.stcurr.javafundamentalsengine.engine.Game;
import com.oracle.stcurr.javafundamentalsengine.engine.GameListener;
import com.oracle.stcurr.javafundamentalsengine.engine.GameObject;
import com.oracle.stcurr.javafundamentalsengine.engine.GameRunner;
import com.oracle.stcurr.javafundamentalsengine.engine.RotatorGameObject;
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

import javafx.application.Platform;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The main application class.
 *
 */
public class App {

    /**
     * Application entry point method. Creates the game, sets up a view, window,
     * and the game engine and then runs the game.
     *
     * @param args command-line arguments. Ignored.
     */
    public static void main(String[] args) {
        // always set the look and feel
        setupLnF();

        // create a game
        final Game game = createGame();

        // create the view
        final ViewFrame view = new ViewFrame(game);

        // Created before the window listener so that closing the window can stop its executor.
        final GameRunner runner = new GameRunner();
        
        // Callbacks arrive on the JavaFX application thread, because Game's listener collection
        // posts every event through Platform.runLater; Swing work is handed on to the event thread.
        game.addGameListener(new GameListener() {
            @Override
            public void ballMoved(Point2D position) {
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
                Toolkit.getDefaultToolkit().beep();
            }

            @Override
            public void objectCollide(Point2D collisionPoint, GameObject gameObject) {
                Toolkit.getDefaultToolkit().beep();
            }
        });
        
        // windowClosed fires only once the frame has been disposed. Stopping the runner here ends
        // the scheduled stepping.
        view.addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosed(WindowEvent e) {
                runner.stop();
            }
            
        });

        /* The EventQueue.invokeLater() method puts the code in the event thread  */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                view.setSize(640, 480);
                view.setVisible(true);
            }
        });
        
        // Game's listener collection posts through Platform.runLater, which needs the JavaFX toolkit.
        Platform.startup(() -> { });

        // start schedules ticks before any game is set, and ticks do nothing until run supplies
        // one. run returns at once, so main ends while the runner thread keeps stepping.
        runner.start();
        runner.run(game);
    }

    private static Game createGame() {
        Game game = new Game();

        game.setBoard(new Rectangle2D.Double(0, 0, 300, 300));
        game.addWall(new Line2D.Double(50.0, 0.0, 50.0, 150.0));
        game.addWall(new Line2D.Double(5.0, 10.0, 5.0, 250.0));
        game.addWall(new Line2D.Double(0.0, 230.0, 200.0, 230.0));
        game.addWall(new Line2D.Double(250.0, 100.0, 300.0, 50.0));
        game.addWall(new Line2D.Double(100.0, 0.0, 50.0, 50.0));

        // Chooses between two layouts of the same diagonal wall from (50,95): the true branch runs
        // it to (100,145), the false branch to (75,120).
        boolean win = true;

        if (win) {
            game.addWall(new Line2D.Double(50.0, 95.0, 100.0, 145.0));
        } else {
            game.addWall(new Line2D.Double(50.0, 95.0, 75.0, 120.0));
        }

        // Replaces the default goal from Game; it spans x 100..110 and y 130..140.
        game.setGoal(new Rectangle2D.Double(100, 130, 10, 10));

        // Spans x 200..350, so it reaches past the board's right edge at 300.
        game.addGameObject(new RotatorGameObject(new Rectangle2D.Double(200, 0, 150, 10)));

        // Speed is the distance per step. The runner ticks every 25 ms, so 40 steps a second gives
        // 3.4 * 40 = 136 units a second.
        game.getBall().setDirection(Direction.SE);
        game.getBall().setSpeed(3.4);

        return game;
    }

    /**
     * This sets the Nimbus look and feel if it is available.
     */
    private static void setupLnF() {
        try {
            // If no installed look and feel is named Nimbus, the loop ends without changing
            // anything.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure is only logged, and the default look and feel stays in place.
            Logger.getLogger(ViewFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
