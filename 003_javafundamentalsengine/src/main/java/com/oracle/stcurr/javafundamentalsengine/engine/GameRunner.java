/*
 * Steps a Game on a single scheduler thread every 25 ms once start is called; run installs the
 * game, and ticks before that, or after the game ends, do nothing.
 */
package com.oracle.stcurr.javafundamentalsengine.engine;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class GameRunner {
    private final ScheduledExecutorService executorService;
    private final AtomicReference<Game> game;
    
    
    public GameRunner() {
        this.executorService = Executors.newSingleThreadScheduledExecutor();
        this.game = new AtomicReference<>();
    }
    
    public void run(Game game) {
        this.game.set(game);
    }
    
    public void start() {
        // The first tick comes after 25 ms; if step throws, the executor cancels all later ticks.
        executorService.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                Game currentGame = game.get();
                    
                if (currentGame != null) {
                    GameStatus status = currentGame.step();
                        
                    if (status != GameStatus.RUNNING) {
                        game.set(null);
                    }
                }
            }
        }, 25, 25, TimeUnit.MILLISECONDS);
    }
    
    public void stop() {
        // Lets no new ticks start; a tick already running still finishes.
        executorService.shutdown();
    }
}
