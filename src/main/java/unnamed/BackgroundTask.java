package unnamed;

import java.util.TimerTask;

/**
 * A timer tick that scrolls the background.
 */
final class BackgroundTask extends TimerTask
{
	private final BackgroundScroller scroller;
	BackgroundTask(BackgroundScroller scroller){this.scroller=scroller;}
	/**
	 * Runs on the Timer's thread, not the display's event thread.
	 */
	public final void run(){scroller.update();}
}
