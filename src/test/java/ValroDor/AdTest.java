/*
 * Checks the ads inside the game. The full-screen ad appears when a level intro ends, and a tap on
 * its icon opens it or keys close it. The banners open their pages and leave play paused.
 * MenuState handles ads that arrive while both of its slots are full.
 */
package ValroDor;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AdTest {

    @Test
    public void fullScreenAdShowsWhenALevelIntroEndsAndItsIconsAndKeysOpenOrCloseIt() throws Exception {
        GameScreen game = Phone.play('1');
        ScreenSize.adKey = Phone.boot().getAppProperty("Ad-Key");
        Phone.waitUntil(() -> MenuState.adImage != null);
        Phone.requests.clear();
        // Four men and two cars meet level 1's goal, and the wait then holds until the ad state is
        // shown.
        GameObjects.menHit = 4;
        GameObjects.carsHit = 2;
        Phone.waitUntil(() -> GameScreen.currentState == GameScreen.stateMenu);
        // With the open button selected, the click icon stands where a tap opens the ad, down to
        // its lower half.
        Image screen = Image.createImage(240, 320);
        game.paint(screen.getGraphics());
        int[] pixel = new int[1];
        int[] icon = new int[1];
        screen.getRGB(pixel, 0, 1, 230, 265, 1, 1);
        Image.createImage("/res/FullAdIcon/click.png").getRGB(icon, 0, 1, 0, 0, 1, 1);
        assertEquals(icon[0], pixel[0]);
        // A tap on the icon opens the ad once and returns to the game, paused.
        game.pointerReleased(230, 265);
        assertEquals("[http://localhost/ad]", Phone.requests.toString());
        assertEquals(GameScreen.stateGame, GameScreen.currentState);
        assertTrue(GameScreen.paused);
        game.pointerReleased(120, 160);
        Phone.waitUntil(() -> MenuState.adImage != null && GameScreen.goalFrame >= 30);
        // Six men and four cars meet level 2's goal, which brings the ad up again.
        GameObjects.menHit = 6;
        GameObjects.carsHit = 4;
        Phone.waitUntil(() -> GameScreen.currentState == GameScreen.stateMenu);
        // Down, up, down, select ends on a choice that closes the ad: the game state returns, the
        // image is dropped and no new page is opened.
        int[] keys = {-2, -1, -2, -5};
        for (int key : keys) game.keyPressed(key);
        assertEquals(GameScreen.stateGame, GameScreen.currentState);
        assertNull(MenuState.adImage);
        assertEquals(1, Phone.requests.size());
    }

    @Test
    public void bannersOpenTheirUrlsAndKeepTheGamePausedUntilATapInThePlayArea() {
        Phone.play('1');
        GameScreen game = Phone.startGame();
        Phone.requests.clear();
        // A tap near the top opens the top banner's page, and down then select opens the bottom
        // banner's page, in that order.
        game.pointerPressed(100, 20);
        game.keyReleased(-2);
        game.keyReleased(-5);
        assertEquals("[http://localhost/top-ad, http://localhost/bottom-ad]", Phone.requests.toString());
        assertTrue(GameScreen.paused);
        game.pointerReleased(120, 160);
        assertFalse(GameScreen.paused);
    }

    @Test
    public void anAdArrivingWhileBothSlotsAreFullIsDropped() {
        MenuState menu = new MenuState(Phone.boot());
        ScreenSize.adKey = null;
        MenuState.adImage = null;
        Image[] images = new Image[4];
        for (int i = 0; i < 4; i++) {
            images[i] = Image.createImage(10, 10);
            Vector ad = new Vector();
            ad.addElement(images[i]);
            ad.addElement("http://localhost/" + i);
            menu.adsReceived(ad);
            // images[0] and images[1] fill the two slots and images[2] is dropped. Once adImage is
            // cleared, the assertion needs the next arrival to bring the waiting images[1]
            // forward, not images[3].
            if (i == 2) MenuState.adImage = null;
        }
        assertSame(images[1], MenuState.adImage);
        MenuState.adImage = null;
    }
}
