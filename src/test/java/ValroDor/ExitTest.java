/*
 * Choosing Exit from the menu must show the exit splash, after which the emulator no longer has
 * ApplicationMidlet as its current MIDlet.
 */
package ValroDor;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitRunsTheExitSplashAndEndsTheMidlet() {
        Resources menu = Phone.menu();
        menu.pointerPressed(120, MenuTest.item(2));
        Phone.waitUntil(() -> Phone.current() instanceof SplashScreen);
        Phone.waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet));
    }
}
