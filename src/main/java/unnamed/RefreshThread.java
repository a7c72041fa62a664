/*
 * Runs Game.runRefresh for the given game on its own thread, discarding any exception.
 */
package unnamed;

final class RefreshThread extends Thread
{
        RefreshThread(Game game){this.game=game;}
        public final void run()
        {
        	try
        	{Game.runRefresh(game);}
        	catch (Exception exception){}
        }
        private final Game game;
        
}
