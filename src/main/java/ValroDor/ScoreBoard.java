/*
 * Loads three WAV clips once, at construction, into media players that are realized and prefetched
 * ahead of use, and plays each one on request through its stored player.
 */
package ValroDor;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class ScoreBoard {

    private Player hitPlayer;
    private Player coinPlayer;
    private Player oneUpPlayer;

    public ScoreBoard() {
        coinPlayer = createPlayer("/sound/get.wav");
        hitPlayer = createPlayer("/sound/ouch.wav");
        oneUpPlayer = createPlayer("/sound/oneup.wav");
    }

    /**
     * A player for the clip, realized and prefetched, or null when the phone cannot make one.
     */
    private Player createPlayer(String path) {
        Player player = null;
        try {
            // A missing resource gives a null stream, which Manager.createPlayer rejects with
            // IllegalArgumentException; it is caught with the other failures, so player stays
            // null.
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        if (player != null) {
            // A loop count of one plays each clip once per start.
            player.setLoopCount(1);
            try {
                // Realize and prefetch fail separately, so a realize error still lets prefetch
                // try; start realizes and prefetches on its own if these did not.
                player.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                player.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
        return player;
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
        // Same guard and error handling as playCoin, for the hit clip.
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
