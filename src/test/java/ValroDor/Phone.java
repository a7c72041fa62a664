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
    public boolean platformRequest(String url) { requests.addElement(url); return false; }

    /** Starts the game, unless it runs already, and waits for the main menu. */
    static ApplicationMidlet boot() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet)) {
            Common emulator = new Common(new Phone());
            List<String> args = new ArrayList<String>();
            String[] given = {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
                    "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "ValroDor.ApplicationMidlet"};
            for (String arg : given) args.add(arg);
            emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
            emulator.initMIDlet(true);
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
        Resources.currentScreen = Resources.mainMenu;
        return (Resources) current();
    }

    /** Starts a new game from the main menu, picks a level and waits until its play has begun. */
    static GameScreen play(int levelKey) {
        menu();
        Resources.currentScreen = Resources.startGame;
        waitUntil(() -> current() instanceof GameScreen && Resources.currentScreen == Resources.mainMenu);
        GameScreen game = (GameScreen) current();
        game.keyPressed(levelKey);
        waitUntil(() -> GameScreen.goalFrame >= 30);
        return game;
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
