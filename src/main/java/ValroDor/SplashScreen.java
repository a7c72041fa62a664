package ValroDor;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The logo splash, at launch and at exit. The logo strip animates and slides in from the right,
 * landing centred on SplashTask's 30th run, with the MIDlet's name under it.
 */
final class SplashScreen extends Canvas {

    ApplicationMidlet midlet;
    boolean launchApp;
    Sprite logoSprite;
    int frameCount = 0;
    int scrollRange;
    int scrollOffset;
    private Timer timer;
    private TextRenderer textRenderer = new TextRenderer();
    private String name;

    SplashScreen(ApplicationMidlet midlet, boolean launchApp) {
        setFullScreenMode(true);
        this.midlet = midlet;
        this.launchApp = launchApp;
        name = midlet.getAppProperty("MIDlet-Name");
        try {
            // The strip's frames are square, side by side.
            Image logo = Image.createImage("/res/logo.png");
            logoSprite = new Sprite(logo, logo.getHeight(), logo.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first time a splash is shown, the screen size is taken for the whole program.
     */
    protected final void showNotify() {
        // Only the first splash shown sets the size. The exit splash finds it already set.
        if (ScreenSize.width == 0) {
            ScreenSize.width = getWidth();
            ScreenSize.height = getHeight();
        }
        // showNotify runs again after each hide, so the timer is made only once per splash.
        if (timer == null) {
            scrollRange = getWidth();
            // The logo starts 30 steps of scrollRange / 12 to the right. At 240 px wide, that is
            // 30 * 20 = 600 px.
            scrollOffset = 30 * (scrollRange / 12);
            timer = new Timer();
            // First run after 100 ms, then one every 100 ms.
            timer.schedule(new SplashTask(this), 100L, 100L);
        }
    }

    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        // scrollOffset moves the centred position to the right.
        logoSprite.setPosition((width - logoSprite.getWidth()) / 2 + scrollOffset, (height - logoSprite.getHeight()) / 2);
        logoSprite.paint(g);
        // The name sits 10 px below the logo's bottom edge.
        textRenderer.drawText(g, name, width / 2, (height + logoSprite.getHeight()) / 2 + 10, 0, 0);
    }

    final void finish() {
        // Stops further SplashTask runs. The canvas stays shown.
        timer.cancel();
    }
}
