package ValroDor;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the launch splash, then the main menu, the game and the exit splash.
 */
public final class ApplicationMidlet extends MIDlet {

    private boolean started = false;
    private Resources mainMenu;
    private GameScreen gameScreen;

    protected final void startApp() {
        // startApp runs again after pauseApp, so a later call only unpauses and does not redo the
        // splash or the ad settings.
        if (started) {
            GameObjects.paused = false;
            return;
        }
        started = true;
        // getAppProperty gives null for an attribute the descriptor lacks.
        ScreenSize.adKey = getAppProperty("Ad-Key");
        ScreenSize.adZone = getAppProperty("Ad-Zone");
        show(new SplashScreen(this, true));
    }

    protected final void pauseApp() {
        GameObjects.paused = true;
    }

    protected final void destroyApp(boolean unconditional) {
    }

    private void show(Displayable displayable) {
        Display.getDisplay(this).setCurrent(displayable);
    }

    /**
     * Called at the end of the launch splash.
     */
    final void startMainApp() {
        mainMenu = new Resources(this);
        show(mainMenu);
    }

    /**
     * Called from the game to go back to the main menu.
     */
    public final void StartMenuScreen() {
        // Sets the menu back to its item list, whatever screen was set last.
        Resources.currentScreen = Resources.mainMenu;
        show(mainMenu);
    }

    /**
     * The game screen is made once and reset on each later start.
     */
    public final void startGame() {
        if (gameScreen == null) {
            gameScreen = new GameScreen(this);
        } else {
            gameScreen.reset();
        }
        show(gameScreen);
    }

    public final void exitGame() {
        show(new SplashScreen(this, false));
    }

    /**
     * Called at the end of the exit splash.
     */
    final void midpStop() {
        // destroyApp does nothing here, so notifyDestroyed is what ends the MIDlet.
        destroyApp(true);
        notifyDestroyed();
    }
}
