package ValroDor;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Three one-shot sound effects, prepared once at construction.
 */
public final class ScoreBoard {

    private Player hitPlayer;
    private Player coinPlayer;
    private Player oneUpPlayer;

    public ScoreBoard() {
        try {
            coinPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/get.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        if (coinPlayer != null) {
            // Each start plays the clip once.
            coinPlayer.setLoopCount(1);
            try {
                // realize and prefetch now so that start() in play* has less work to do during
                // gameplay.
                coinPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                coinPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
        try {
            hitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/ouch.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        if (hitPlayer != null) {
            hitPlayer.setLoopCount(1);
            try {
                hitPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                hitPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
        try {
            oneUpPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/oneup.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        if (oneUpPlayer != null) {
            oneUpPlayer.setLoopCount(1);
            try {
                oneUpPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                oneUpPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
    }

    /**
     * A MediaException is printed and ignored, and a sound that could not be made stays silent, so
     * a failed sound never reaches the game loop.
     */
    public final void playCoin() {
        if (coinPlayer == null) {
            return;
        }
        try {
            coinPlayer.start();
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    public final void playHit() {
        if (hitPlayer == null) {
            return;
        }
        try {
            hitPlayer.start();
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    public final void playOneUp() {
        if (oneUpPlayer == null) {
            return;
        }
        try {
            oneUpPlayer.start();
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }
}
