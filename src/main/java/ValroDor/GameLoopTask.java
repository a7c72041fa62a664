package ValroDor;

import java.util.TimerTask;

/**
 * The game's 50 ms loop: steps the ready layer while a level is selected, and repaints.
 */
final class GameLoopTask extends TimerTask {

    private GameScreen game;

    GameLoopTask(GameScreen game) {
        this.game = game;
    }

    public final void run() {
        // The ready layer steps only while a level runs, but the repaint happens on every tick.
        if (GameScreen.playing) {
            game.updateIntro();
        }
        game.repaint();
    }
}
