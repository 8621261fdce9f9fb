/*
 * Starts the app and records every Swing repaint request made on neither the event dispatch thread
 * nor the test thread. It then waits for a visible JDialog, closes all windows, and expects the
 * dialog's title to be "Message" with no such off-thread requests.
 */
package com.oracle.stcurr.javafundamentalsengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.Test;

/**
 * Runs under a display, in a JVM of its own: App starts the JavaFX toolkit itself.
 */
class AppTest {

    @Test
    void playsTheGameOnTheSwingThread() throws Exception {
        Thread starter = Thread.currentThread();
        Set<String> offThread = ConcurrentHashMap.newKeySet();
        // The manager is installed before App.main, so the game's first repaint requests also pass
        // through this check.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                // The test thread is allowed because App.main runs on it.
                if (!EventQueue.isDispatchThread() && Thread.currentThread() != starter) {
                    offThread.add(Thread.currentThread().getName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });

        App.main(new String[0]);
        JDialog dialog = null;
        // The test polls up to 300 times, 100 ms apart. If no dialog shows, dialog stays null and
        // getTitle then throws, which fails the test.
        for (int wait = 0; wait < 300 && dialog == null; wait++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialog = (JDialog) window;
                }
            }
        }
        // Windows are disposed on the event dispatch thread.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });

        assertEquals("Message", dialog.getTitle());
        assertEquals(Set.of(), offThread);
    }
}
