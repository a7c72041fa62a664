package ValroDor;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameTest {

    @Test
    public void levelOneStartsFromItsKeyAndTheEggMovesAndThrows() {
        GameScreen game = Phone.play('1');
        assertEquals(1, HudScreen.selectedLevel);
        int x = game.playerField.x;
        game.keyPressed(-3);
        assertEquals(x - 15, game.playerField.x);
        game.keyPressed('5');
        assertEquals(29, GameObjects.eggs);
        Phone.waitUntil(() -> !game.playerField.shooting);
    }
}
