/*
 * Timer task for the splash. Each run steps the logo, counts a frame and scrolls by scrollRange /
 * 12. At 30 frames it starts the app or stops the midlet, as launchApp says, then finishes. Each
 * run ends with an immediate repaint.
 */
package ValroDor;

import java.util.TimerTask;

final class SplashTask extends TimerTask
{

    public SplashTask(SplashScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.logoSprite.nextFrame();
        screen.frameCount++;
        screen.scrollOffset -= screen.scrollRange / 12;
        if(screen.frameCount >= 30)
        {
            if(screen.launchApp)
            {
                screen.midlet.startMainApp();
            } else
            {
                screen.midlet.midpStop();
            }
            screen.finish();
        }
        screen.repaint();
        screen.serviceRepaints();
    }

    private SplashScreen screen;
}
