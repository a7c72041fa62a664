package unnamed;

import ValroDor.Resources;

/**
 * The main menu's loop, run while the menu is shown: UpdateThread carries out what the menu
 * chose, RefreshThread repaints it.
 */
public final class Game
{
	private Resources menu;
	private Thread updater;
	private Thread refresher;

	public Game(Resources menu){this.menu=menu;}

	public final void start()
	{
		// A second start while the threads run is ignored.
		if(updater!=null)
			return;
		updater=new UpdateThread(this);
		refresher=new RefreshThread(this);
		updater.start();
		refresher.start();
	}

	/**
	 * Each thread runs while it is still the one that start made.
	 */
	public final void stop(){updater=null;refresher=null;}

	static void runUpdate(Game game) throws InterruptedException
	{
		// Once stop clears updater, or start makes a new one, this thread leaves within one 50 ms
		// sleep.
		while(game.updater==Thread.currentThread())
		{
			if(Resources.currentScreen==Resources.startGame)
			{
				// Reset before the call, so the next pass does not start the game a second time.
				Resources.currentScreen=Resources.mainMenu;
				game.menu.midlet.startGame();
			}
			else if(Resources.currentScreen==Resources.exitGame)
			{
				Resources.currentScreen=Resources.mainMenu;
				game.menu.midlet.exitGame();
			}
			Thread.sleep(50);
		}
	}

	static void runRefresh(Game game) throws InterruptedException
	{
		while(game.refresher==Thread.currentThread())
		{
			// Repaints about every 50 ms while this thread is current.
			game.menu.repaint();
			Thread.sleep(50);
		}
	}
}
