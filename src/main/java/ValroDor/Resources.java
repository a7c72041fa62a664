/*
 * Draws the main menu as a full-screen canvas: a dark fill, the top and bottom bars, and then
 * either the help screen or three items with the chosen one on a yellow band. The static fields
 * are shared state: currentScreen is read and set back by Game's update thread, and AnimationState
 * uses adOffset to place the egg. Showing the canvas starts Game's loop and hiding it stops that
 * loop.
 */
package ValroDor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu, and the bars and settings that the other screens share. Keys and taps only set
 * currentScreen; the menu's Game loop starts the game or the exit.
 */
public final class Resources extends Canvas {

    public static int mainMenu = 0;
    public static int helpMenu = 1;
    public static int startGame = 2;
    public static int exitGame = 3;
    /**
     * Keys and taps write this on the event thread. Game's update thread reads it every 50 ms and
     * sets it back to mainMenu, and ApplicationMidlet.StartMenuScreen resets it too.
     */
    public static int currentScreen = mainMenu;
    public static Image topBar;
    public static Image bottomBar;
    public static int adOffset;
    public static String topAdUrl;
    public static String bottomAdUrl;
    public static String moreGamesUrl;
    public ApplicationMidlet midlet;
    private HelpScreen helpScreen;
    private unnamed.Game game;
    private String[] items = {"Start Game", "Help", "Exit"};
    /**
     * Runs parallel to items: entry i is the screen that choosing items[i] asks for, so both
     * arrays must keep the same order and length.
     */
    private int[] itemScreens = {startGame, helpMenu, exitGame};
    private int selected = 0;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * These are copied when the class is first initialised. They hold the real size only if that
     * happens after the splash's showNotify has filled ScreenSize; otherwise they stay 0.
     */
    private static int screenWidth = ScreenSize.width;
    private static int screenHeight = ScreenSize.height;

    public Resources(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        topAdUrl = midlet.getAppProperty("Top-Ad-Url");
        bottomAdUrl = midlet.getAppProperty("Bottom-Ad-Url");
        moreGamesUrl = midlet.getAppProperty("More-Games-Url");
        // The bars are 50 px high on a 320 px screen; adOffset is what a shorter bar leaves of 50.
        int barHeight = 50 * screenHeight / 320;
        // On a 240 px high screen, barHeight = 50*240/320 = 37, so adOffset = 13. On a 320 px
        // screen it is 0, and on a taller screen it turns negative.
        adOffset = 50 - barHeight;
        try {
            topBar = Assets.scale(Image.createImage("/res/item/background/topbar.png"), screenWidth, barHeight);
            bottomBar = Assets.scale(Image.createImage("/res/item/background/bottombar.png"), screenWidth, barHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        helpScreen = new HelpScreen(this);
        game = new unnamed.Game(this);
    }

    /**
     * Game.start does nothing while a loop already exists. hideNotify clears its thread fields, so
     * each thread quits after its current 50 ms sleep, and the next showNotify makes new threads.
     */
    protected final void showNotify() {
        game.start();
    }

    protected final void hideNotify() {
        game.stop();
    }

    protected final void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(topBar, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bottomBar, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        if (currentScreen == helpMenu) {
            helpScreen.drawHelp(g);
            return;
        }
        g.setFont(font);
        for (int i = 0; i < items.length; i++) {
            if (i == selected) {
                g.setColor(246, 234, 46);
                g.fillRect(0, itemY(i), screenWidth, font.getHeight());
                g.setColor(25, 25, 25);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(items[i], screenWidth / 2, itemY(i), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * The items stand one under another, two lines apart, centred between the bars.
     */
    private int itemY(int item) {
        // With font height h and three items, item 0 sits at H/2 - 3h, item 1 at H/2 - h and item
        // 2 at H/2 + h.
        return screenHeight / 2 + (2 * item - items.length) * font.getHeight();
    }

    protected final void keyPressed(int keyCode) {
        if (currentScreen == helpMenu) {
            helpScreen.handleKey(keyCode);
        } else if (keyCode == -1) {
            // Adding items.length keeps the sum non-negative, so moving up from item 0 wraps to
            // (0+3-1)%3 = 2.
            selected = (selected + items.length - 1) % items.length;
        } else if (keyCode == -2) {
            selected = (selected + 1) % items.length;
        } else if (keyCode == -5) {
            currentScreen = itemScreens[selected];
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        if (currentScreen == helpMenu) {
            helpScreen.handlePointer(x, y);
            return;
        }
        for (int i = 0; i < items.length; i++) {
            if (y >= itemY(i) && y < itemY(i) + font.getHeight()) {
                selected = i;
                currentScreen = itemScreens[i];
            }
        }
        repaint();
    }
}
