package ValroDor;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.AnimationState;

/**
 * Runs in its own surefire execution, with ALSA_CONFIG_PATH on an empty file: a phone whose sound
 * device can play none of the game's sounds.
 */
public class SoundlessTest {

    @Test
    public void theGameStartsAndAHitWithSoundOnEndsItsThrow() {
        GameScreen game = GameTest.hiddenGame();
        AnimationState egg = game.playerField;
        egg.reset();
        GameScreen.playing = true;
        // The car is placed 10 pixels above the egg, so this update counts as a hit.
        GameScreen.enemyField.carSprite1.setPosition(egg.x, egg.y - 10);
        egg.shooting = true;
        egg.update();
        assertEquals(0, game.soundSprite.getFrame());
        // The hit still scores 10 even though no sound can play.
        assertEquals(10, GameObjects.score);
        assertFalse(egg.shooting);
        // playing is static, and is reset so other tests do not start with a running game.
        GameScreen.playing = false;
    }
}
