/*
 * Draws a row of coins from a fixed 250-column layout, moving left across the screen. paint draws
 * columns firstColumn to lastColumn-1 left to right, starting at scrollOffset. It subtracts 5 from
 * the offset per paint unless a pause flag is set or any of playerField's four coin hit flags is
 * set. Each time the offset passes one coin width, the window moves up one column. AnimationTask
 * animates the sprites' frames.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CoinTrack 
{
	
	private ValroDor.GameScreen game;
	private Image coinImage1;
	private Image coinImage2;
	private Image coinImage3;
	private Image coinImage4;
	public Sprite coinSprite1;
	public Sprite coinSprite2;
	public Sprite coinSprite3;
	public Sprite coinSprite4;
	private int drawX,drawY;
	private int firstColumn;
	private int lastColumn;
	private static int scrollOffset;
	private int [][] coinLayout;//Coin Layout
	private static int sWidth=ValroDor.ScreenSize.width,sHeight=ValroDor.ScreenSize.height;
	public CoinTrack(ValroDor.GameScreen game)
	{
		this.game=game;
		try
		{
			// Each sheet holds 7 frames. For example, at width 240: 240*0.09375 gives 22; 22%7 is
			// 1, so 22%3 (1) is subtracted to give 21; times 7 gives 147, so each frame is 21
			// wide.
			int w=(int) (sWidth*0.09375);int h=(int)(sHeight*0.20833333333333337);
			if (w%7!=0){w=w-(w%3);}w*=7;
			coinImage1=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/1.png"),w,h);
			coinImage2=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/2.png"),w,h);
			coinImage3=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/3.png"),w,h);
			coinImage4=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/4.png"),w,h);
		}catch(Exception e){System.out.println("EXCEPTION OCUURE IN LODING COINS");}
		coinSprite1 = new Sprite(coinImage1,coinImage1.getWidth()/7,coinImage1.getHeight());
		coinSprite2 = new Sprite(coinImage2, coinImage2.getWidth()/7, coinImage2.getHeight());
		coinSprite3 = new Sprite(coinImage3, coinImage3.getWidth()/7, coinImage3.getHeight());
		coinSprite4 = new Sprite(coinImage4, coinImage4.getWidth()/7, coinImage4.getHeight());
	}
	public final void start()
	{
		
		drawY=0;
		drawY+=(sHeight/26);
		scrollOffset=0;
		// The starting column depends on screen height, e.g. 320/24 gives column 13. lastColumn at
		// 0 makes the first paint compute the window.
		firstColumn=0+(sHeight/24);
		lastColumn=0;
		coinLayout=new int[1][250];//Get predefined Coin Layouts
				for(int i=0;i<=0;i++)
				for(int j=0;j<250;j++)
					coinLayout[i][j]=Layouts.coins[i][j];	
	}
        public final void paint(Graphics g)
        {
                drawX=scrollOffset;
                if(lastColumn<250)
                {
                        // One screen of columns plus three spare. Once lastColumn reaches 250 it
                        // stops being recomputed, until the window wraps back to column 0.
                        lastColumn=firstColumn+3+(sWidth/coinSprite1.getWidth());
                }
                drawY=0;
                drawY+=sHeight/26;
                for (int i=0;i<=0;i++)
                {
                	for (int j=firstColumn;j<lastColumn;j++)
                	{
                		
                		if(coinLayout[i][j]==1)
                		{
                			coinSprite1.setPosition(drawX,drawY);
                			coinSprite1.paint(g);
						}
						if (coinLayout[i][j]==2)
                        {
                			coinSprite2.setPosition(drawX,drawY);
                			coinSprite2.paint(g);
						}
						if (coinLayout[i][j]==3)
						{
							coinSprite3.setPosition(drawX,drawY);
							coinSprite3.paint(g);
						}
						if (coinLayout[i][j]==4)
						{
							coinSprite4.setPosition(drawX,drawY);
							coinSprite4.paint(g);
						}
						// Moves right for every column, empty ones too, so coins keep their layout
						// spacing.
						drawX+=coinSprite1.getWidth();
					}
				drawY+=coinSprite1.getHeight();
				drawX=scrollOffset;	
        	}
	// Scrolling stops while any coin is hit, so the row waits out AnimationTask's hit hold.
	if(!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver&&!ValroDor.GameScreen.paused&&!ValroDor.HudScreen.showingLevelIntro&&ValroDor.GameScreen.counterState!=1&&!game.playerField.coin1Hit&&!game.playerField.coin2Hit&&!game.playerField.coin3Hit&&!game.playerField.coin4Hit){
		scrollOffset-=5;}
	if(scrollOffset<=-coinSprite1.getWidth()){
			scrollOffset=0;firstColumn+=1;
		// Setting lastColumn to 0 forces the window to be recomputed from column 0 on the next
		// paint.
		if(firstColumn==249){
				firstColumn=0;lastColumn=0;
		}
	}		
		}
}
