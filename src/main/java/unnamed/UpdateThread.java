/*
 * Calls Game.runUpdate for its game on its own thread, swallowing exceptions.
 */
package unnamed;

final class UpdateThread extends Thread
{
	UpdateThread(Game game){this.game=game;}
	public final void run()
	{
		try
		{
			Game.runUpdate(game);
		}
		catch (Exception exception)
		{
		}
	}
	private final Game game;	
}
