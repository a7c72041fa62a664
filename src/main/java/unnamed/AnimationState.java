package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ValroDor.GameObjects;
import ValroDor.GameScreen;
import ValroDor.HudScreen;

/**
 * The egg that the player moves and throws, with the hit state of the men and cars it strikes.
 */
public final class AnimationState
{
	public GameScreen game;
	public Image image;
	public int x,y;
	public boolean shooting;
	public boolean coin1Hit,coin2Hit,coin3Hit,coin4Hit;
	public int coin1HitTicks,coin2HitTicks,coin3HitTicks,coin4HitTicks;
	public int hitCounter;
	private Timer timer;
	/**
	 * Copied when the class loads, so ScreenSize must be set by then.
	 */
	private static int sWidth=ValroDor.ScreenSize.width,sHeight=ValroDor.ScreenSize.height;

	public AnimationState(GameScreen game)
	{
		this.game=game;
		try
		{
			image=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/egg.png"),sWidth/10,sHeight/10);
		}catch(IOException e){e.printStackTrace();}
	}

	/**
	 * Starts the 100 ms animation timer; later calls leave it as it is.
	 */
	public final void init()
	{
		if(timer==null)
		{
			timer=new Timer();
			timer.schedule(new AnimationTask(this,this),100,100);
		}
	}

	/**
	 * The egg back at its start, centred just above the score lines.
	 */
	public final void reset()
	{
		// The egg is centred across the screen.
		x=(sWidth-image.getWidth())/2;
		y=bottom();
		shooting=false;
		coin1Hit=coin2Hit=coin3Hit=coin4Hit=false;
		coin1HitTicks=coin2HitTicks=coin3HitTicks=coin4HitTicks=0;
		hitCounter=0;
	}

	/**
	 * The space under the egg is 54 px plus adOffset. On 240x320 with adOffset 0 and a 32 px egg
	 * (height / 10), that gives 320 - 54 - 0 - 32 = 234.
	 */
	private int bottom(){return sHeight-54-ValroDor.Resources.adOffset-image.getHeight();}

	/**
	 * While a throw runs, the egg rises a step and hits the first car or man in its way. A hit, or
	 * leaving the top of the screen, ends the throw.
	 */
	public final synchronized void update()
	{
		// Any pause flag, countdown state 1 or game over freezes the egg in place.
		if(!shooting||!GameScreen.playing||GameScreen.paused||GameScreen.counterState==1||GameObjects.paused||GameObjects.gameOver)
			return;
		// The egg rises 10 px per update.
		y-=10;
		// Order matters: enemy cars, then the lane's cars, then the four men. Indices 0 to 3 are
		// cars and 4 to 7 are men.
		Sprite[] targets={GameScreen.enemyField.carSprite1,GameScreen.enemyField.carSprite2,game.carField.carSprite1,game.carField.carSprite2,
				game.coinField.coinSprite1,game.coinField.coinSprite2,game.coinField.coinSprite3,game.coinField.coinSprite4};
		int hit=-1;
		// hit < 0 in the loop test stops at the first collision, so a car ahead of a man in this
		// order takes the egg. With false, only the bounding boxes are compared.
		for(int i=0;i<targets.length&&hit<0;i++)
			if(targets[i].collidesWith(image,x,y,false))
				hit=i;
		if(hit>=0)
		{
			// A car and a man score the same 10.
			GameObjects.score+=10;
			// Sound icon frame 0 means sound is on.
			boolean sound=game.soundSprite.getFrame()==0;
			if(hit<4)
			{
				// Frame 2 is the hit car's frame.
				targets[hit].setFrame(2);
				hitCounter=0;
				GameObjects.carsHit++;
				if(sound)GameScreen.sounds.playCoin();
			}
			else
			{
				// The hit man's tick count starts again from 0.
				if(hit==4){coin1Hit=true;coin1HitTicks=0;}
				if(hit==5){coin2Hit=true;coin2HitTicks=0;}
				if(hit==6){coin3Hit=true;coin3HitTicks=0;}
				if(hit==7){coin4Hit=true;coin4HitTicks=0;}
				targets[hit].setFrame(5);
				GameObjects.menHit++;
				if(sound)GameScreen.sounds.playHit();
			}
		}
		// A throw ends on a hit, or once the egg's bottom edge is above the screen top.
		if(hit>=0||y+image.getHeight()<0)
		{
			y=bottom();
			shooting=false;
			// Lets the player throw again.
			game.canShoot=true;
		}
	}

	/**
	 * While a level runs, checks its goal, and plays the level-up sound when that starts a level
	 * intro or the win.
	 */
	public final void checkState()
	{
		// Returns while an intro or an end state is already up, so the sound plays once per
		// change.
		if(!GameScreen.playing||HudScreen.showingLevelIntro||GameObjects.levelComplete||GameObjects.gameOver)
			return;
		// advanceLevel may set showingLevelIntro or levelComplete. The check after it catches that
		// change.
		game.menu.advanceLevel();
		if((HudScreen.showingLevelIntro||GameObjects.levelComplete)&&game.soundSprite.getFrame()==0)
			GameScreen.sounds.playOneUp();
	}

	public final void draw(Graphics g)
	{
		g.drawImage(image,x,y,Graphics.TOP|Graphics.LEFT);
	}
}
