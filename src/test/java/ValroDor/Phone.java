package ValroDor;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the MIDlet headless in the test's JVM, as org.microemu.app.Headless does, with a context
 * that records the URLs handed to platformRequest.
 */
final class Phone implements EmulatorContext {

    /**
     * This is static and synchronized, because the MIDlet records into it on its own threads while
     * tests read and clear it.
     */
    static final Vector<String> requests = new Vector<String>();
    private final DisplayComponent displayComponent = new NoUiDisplayComponent();
    private final InputMethod inputMethod = new J2SEInputMethod();
    private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
    private final FontManager fontManager = new J2SEFontManager();

    public DisplayComponent getDisplayComponent() { return displayComponent; }
    public InputMethod getDeviceInputMethod() { return inputMethod; }
    public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
    public FontManager getDeviceFontManager() { return fontManager; }
    public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
    /**
     * Nothing is opened. The URL is only recorded.
     */
    public boolean platformRequest(String url) { requests.addElement(url); return false; }

    /** Starts the game, unless it runs already, and waits for the main menu. */
    static ApplicationMidlet boot() {
        // Only one emulator runs per JVM. Later tests reuse the running MIDlet and its static
        // state, so each test must reset what it relies on.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet)) {
            Common emulator = new Common(new Phone());
            List<String> args = new ArrayList<String>();
            // The 240 by 320 screen is what MenuTest asserts. Record stores live only in memory.
            // App properties come from the built manifest, so the classes must be compiled first.
            String[] given = {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
                    "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "ValroDor.ApplicationMidlet"};
            for (String arg : given) args.add(arg);
            emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
            emulator.initMIDlet(true);
            // boot returns only after the main menu is shown, or it fails after 20 seconds.
            waitUntil(() -> current() instanceof Resources);
        }
        return (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Goes back to the main menu from wherever the game is. */
    static Resources menu() {
        ApplicationMidlet midlet = boot();
        if (!(current() instanceof Resources)) {
            midlet.StartMenuScreen();
            waitUntil(() -> current() instanceof Resources);
        }
        // Display changes still pending from earlier tests are finished before the menu state is
        // overwritten.
        settle();
        // currentScreen is static, and an earlier test may have left it on another screen.
        Resources.currentScreen = Resources.mainMenu;
        return (Resources) current();
    }

    /** Chooses Start Game on the main menu and waits until the game screen is shown. */
    static GameScreen startGame() {
        menu();
        Resources.currentScreen = Resources.startGame;
        waitUntil(() -> current() instanceof GameScreen);
        settle();
        return (GameScreen) current();
    }

    /**
     * Starts a new game, picks a level and waits until its play has begun. No full-screen ad comes
     * in its way: the ad client is left without its key.
     */
    static GameScreen play(int levelKey) {
        // With no key, the ad request reports an error instead of showing an ad.
        ScreenSize.adKey = null;
        MenuState.adImage = null;
        GameScreen game = startGame();
        game.keyPressed(levelKey);
        waitUntil(() -> GameScreen.goalFrame >= 30);
        return game;
    }

    /** Waits until the display has carried out what it was asked, shows and hides included. */
    static void settle() {
        // A second round catches display work that was queued while the first callback ran.
        for (int round = 0; round < 2; round++) {
            boolean[] done = {false};
            // done is an array so the lambda can set it.
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> done[0] = true);
            waitUntil(() -> done[0]);
        }
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitUntil(BooleanSupplier condition) {
        // The condition is polled every 20 ms for at most 20 seconds. After that the assert fails
        // the test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
