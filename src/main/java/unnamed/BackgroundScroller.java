package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Scrolls a two-sprite background strip leftwards, three pixels per tick, wrapping both sprites
 * back to the origin once the first has left the screen.
 */
public final class BackgroundScroller 
{
	private ValroDor.GameScreen game;
	private static Image backgroundImage;
	private Sprite[] backgroundSprites;
	private int sprites;
	private Timer scrollTimer;
	private int[] bgX;
	private int[] bgY;
	/**
	 * Screen size is read once when the class loads, so a later change to the screen size is not
	 * seen here.
	 */
	private static int sWidth=ValroDor.ScreenSize.width,sHeight=ValroDor.ScreenSize.height;
	public BackgroundScroller(ValroDor.GameScreen game)
	{
		sprites=2;//Initialise
		this.game=game;
		loadResources();
	}
	private void loadResources()
	{
		//Load bg.png						
		try
		{
			// The image is stretched to the full screen, so each sprite is exactly one screen
			// wide. If loading fails the image stays null and the sprite creation below throws.
			backgroundImage=ValroDor.Assets.scale(Image.createImage("/res/item/background/bg.png"), sWidth, sHeight);
		}catch (IOException e){e.printStackTrace();}
		backgroundSprites=new Sprite[sprites];//Creating sprites required
		for(int i=0;i<sprites;i++)//Creating & Assigning sprites
			backgroundSprites[i]=new Sprite(backgroundImage,backgroundImage.getWidth(),backgroundImage.getHeight());
	}
	public final void start()
	{
		sprites=2;//Initialise
		bgX=new int[sprites];//Bg x pos of sprites
		bgY=new int[sprites];//Bg y pos of sprites
		int tempx=0;//Position sprites on the top layer 
		// Sprites are laid side by side: with a 240-wide screen they start at x=0 and x=240.
		for(int i=0;i<sprites;i++)//Positioning sprites
		{
			//Setting X Positions of sprites
			bgX[i]=tempx;tempx+=backgroundImage.getWidth();
			//Setting Y Position of sprites
			bgY[i]=0;
		}
		// The timer is only created once, so calling start again resets positions without adding a
		// second scroll task.
		if(scrollTimer==null)
		{
			scrollTimer=new Timer();
			scrollTimer.schedule(new BackgroundTask(this),10,10);
		}
	}
	/**
	 * Assumes start has run, since bgX and bgY are created there.
	 */
	public final void paint(Graphics g)// Paint the sprites
	{
		backgroundSprites[0].setFrame(0);
		backgroundSprites[0].setPosition(bgX[0],bgY[0]);
		backgroundSprites[0].paint(g);
		backgroundSprites[1].setFrame(0);
		backgroundSprites[1].setPosition(bgX[1],bgY[1]);
		backgroundSprites[1].paint(g);
	}
	/**
	 * Does nothing while the app or the game is paused, the game is over, a level intro shows, or
	 * in counter state 1.
	 */
	public final void update()//Update Background after game starts
	{
		if(!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver&&!ValroDor.GameScreen.paused&&!ValroDor.HudScreen.showingLevelIntro&&ValroDor.GameScreen.counterState!=1)
			for(int i=0;i<sprites;i++)
			{
				bgX[i]-=3;//Changing x position of sprites
				// Checked once every sprite has taken this tick's step, so the reset keeps them
				// side by side.
				if(i==sprites-1&&bgX[0]<=-sWidth)//If the first sprite has scrolled fully off screen
				{
					int tempx=0;//Reposition all sprites on the top layer from 0,0
					for(int k=0;k<sprites;k++)//Repositioning
					{
						//Setting X Positions of sprites
						bgX[k]=tempx;tempx+=backgroundImage.getWidth();
						//Setting Y Position of sprites
						bgY[k]=0;
					}
				}
			}
	}
}
