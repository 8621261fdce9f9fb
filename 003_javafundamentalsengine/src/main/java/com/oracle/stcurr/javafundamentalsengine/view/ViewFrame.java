/*
 * A Swing window that shows a game board: the Game constructor renders the fixed scenery once into
 * an offscreen image, and the inner panel paints that image and then a small ball marker on each
 * repaint. onRedraw stores a new ball position, writes its truncated coordinates into a top label
 * and asks for a repaint. The content pane has no layout manager, so a resize listener sizes a
 * 25-pixel label strip and the board panel beneath it.
 */
package com.oracle.stcurr.javafundamentalsengine.view;

import com.oracle.stcurr.javafundamentalsengine.engine.Game;
import com.oracle.stcurr.javafundamentalsengine.engine.GameObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ViewFrame extends javax.swing.JFrame {
    /**
     * Starts at the origin so paint can draw a marker before the first onRedraw call.
     */
    private Point2D ballPosition = new Point2D.Double(0, 0);
    private javax.swing.JPanel jPanel1;
    private Image backdrop;
    private javax.swing.JLabel label;

    private class BoardPanel extends JPanel {

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            // The no-argument constructor never sets a backdrop, so only the ball is drawn then.
            if (backdrop != null) {
                g.drawImage(backdrop, 0,0,null);
            }
            // draw ball
            g.setColor(Color.RED);
            // A 3x3 marker at the truncated position; the black outline is drawn over the red
            // fill.
            g.fillOval((int) ballPosition.getX(), (int) ballPosition.getY(), 3, 3);
            g.setColor(Color.BLACK);
            g.drawOval((int) ballPosition.getX(), (int) ballPosition.getY(), 3, 3);
            
        }
        
    }
    
    public ViewFrame(Game game) throws HeadlessException{
        // Builds the components first, so the finished backdrop is only stored afterwards.
        this();
        // Board size is truncated to whole pixels, e.g. 400.7 becomes 400.
        final BufferedImage backdrop = new BufferedImage((int)game.getBoard().getWidth(), (int)game.getBoard().getHeight(), BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = (Graphics2D) backdrop.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, (int) game.getBoard().getWidth(), (int) game.getBoard().getHeight());
        
        // draw game objects walls and areas
        for (GameObject gameObject : game.getGameObjects()) {
            // Objects without an area add only their walls.
            if (gameObject.getArea() != null) {
                g.setColor(Color.LIGHT_GRAY);
                g.fill(gameObject.getArea());
                g.setColor(Color.DARK_GRAY);
                g.draw(gameObject.getArea());
            }
            g.setColor(Color.DARK_GRAY);
            for (Line2D wall : gameObject.getWalls()) {
                g.drawLine((int)wall.getX1(), (int)wall.getY1(), (int) wall.getX2(), (int) wall.getY2());
            }
        }
        
        // draw walls
        g.setColor(Color.BLACK);
        // Board walls are drawn after the objects, so they lie on top of them.
        for (Line2D wall : game.getWalls()) {
            g.drawLine((int)wall.getX1(), (int)wall.getY1(), (int) wall.getX2(), (int) wall.getY2());
        }
        // draw goal
        g.setColor(Color.GREEN);
        g.fillRect((int)game.getGoal().getX(), (int)game.getGoal().getY(), (int)game.getGoal().getWidth(), (int)game.getGoal().getHeight());
        g.setColor(new Color(0, 128, 0));
        g.drawRect((int)game.getGoal().getX(), (int)game.getGoal().getY(), (int)game.getGoal().getWidth(), (int)game.getGoal().getHeight());
        // The graphics context is released before the image is stored in the field that paint
        // reads.
        g.dispose();
        
        this.backdrop = backdrop;
    }
    
    public void onRedraw(Point2D ballposition) {
        this.ballPosition = ballposition;
        // A position of (12.9, 3.2) shows as "12,3".
        this.label.setText(((int)ballPosition.getX())+","+((int)ballPosition.getY()));
        invalidate();
        repaint();
        revalidate();
    }
    /**
     * Creates new form ViewFrame
     */
    public ViewFrame() {
        initComponents();
        
    }

    /**
     * Initializes the label and board panel and keeps their sizes in step with the frame.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new BoardPanel();
        label = new javax.swing.JLabel();
        
        label.setLocation(0,0);
        jPanel1.setLocation(0, 25);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // With no layout, the locations set above hold and sizes come only from the listener
        // below.
        getContentPane().setLayout(null);
        getContentPane().add(label);
        getContentPane().add(jPanel1);
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                label.setSize(getWidth(), 25);
                jPanel1.setSize(getWidth(),getHeight()-25);
            }

            @Override
            public void componentShown(ComponentEvent e) {
                // Applies the same sizing when the window is shown.
                this.componentResized(e);
            }

        });

        pack();
        
    }                      

    
}
