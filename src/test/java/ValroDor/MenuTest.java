/*
 * Drives the main and help menus of the headless phone by taps and key codes, then checks which
 * screen Resources.currentScreen holds. Each test first calls Phone.menu, because the MIDlet and
 * its static state outlive a single test.
 */
package ValroDor;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class MenuTest {

    /** The menu's items stand two lines apart: Start Game, Help, Exit, from 3 lines above the middle. */
    static int item(int index) {
        // Item rows step by two line heights, with 160 as half the 320-pixel screen height; with a
        // 20-pixel line, index 0 gives 101 and index 1 gives 141.
        return 160 + (2 * index - 3) * Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight() + 1;
    }

    @Test
    public void splashTakesTheScreenSizeAndGivesWayToTheMainMenu() {
        Phone.menu();
        assertEquals(240, ScreenSize.width);
        assertEquals(320, ScreenSize.height);
        assertEquals("local-key", ScreenSize.adKey);
    }

    @Test
    public void menuTapsAndKeysWrapRoundAndChooseHelp() {
        Resources menu = Phone.menu();
        menu.pointerPressed(120, item(1));
        assertEquals(Resources.helpMenu, Resources.currentScreen);
        menu.keyPressed(-7);
        assertEquals(Resources.mainMenu, Resources.currentScreen);
        int[] keys = {-1, -1, -2, -2};
        // These four presses must end with the main menu still showing, so that select then opens
        // Help.
        for (int key : keys) menu.keyPressed(key);
        assertEquals(Resources.mainMenu, Resources.currentScreen);
        menu.keyPressed(-5);
        assertEquals(Resources.helpMenu, Resources.currentScreen);
    }

    @Test
    public void tapOnStartGameMakesTheGameScreenOnceAndResetsItAfter() {
        Resources menu = Phone.menu();
        menu.pointerPressed(120, item(0));
        Phone.waitUntil(() -> Phone.current() instanceof GameScreen);
        GameScreen game = (GameScreen) Phone.current();
        GameObjects.score = 50;
        // The second start must reuse the first GameScreen but zero the score left at 50.
        Phone.menu();
        menu.pointerPressed(120, item(0));
        Phone.waitUntil(() -> Phone.current() instanceof GameScreen);
        assertSame(game, Phone.current());
        assertEquals(0, GameObjects.score);
    }

    @Test
    public void helpOpensMoreGamesFromSelectAndBarsAndReturnsFromTheBackIcon() {
        Resources menu = Phone.menu();
        Resources.currentScreen = Resources.helpMenu;
        // Clearing the requests first makes the count cover only the three inputs below.
        Phone.requests.clear();
        menu.keyPressed(-5);
        menu.pointerPressed(120, 10);
        menu.pointerPressed(100, 310);
        assertEquals(3, Phone.requests.size());
        assertEquals("http://localhost/more-games", Phone.requests.elementAt(2));
        assertEquals(Resources.helpMenu, Resources.currentScreen);
        menu.pointerPressed(230, 310);
        assertEquals(Resources.mainMenu, Resources.currentScreen);
    }
}
