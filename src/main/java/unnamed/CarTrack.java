/*
 * Draws a row of cars from a fixed 250-column layout, moving right across the screen. paint places
 * the newest column at scrollOffset and draws leftward, one car width per column. While no pause
 * flag is set, each paint adds 6 to scrollOffset. Once the offset passes one car width beyond the
 * screen edge, the window drops one column and the offset resets. scrollOffset is static, so every
 * instance shares it, and start resets it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CarTrack 
{
	private ValroDor.GameScreen game;
	private Image carImage1;
	private Image carImage2;
	public Sprite carSprite1;
	public Sprite carSprite2;
	private int drawX,drawY;
	private int firstColumn;
	private int lastColumn;
	private static int scrollOffset;
	private int [][] carLayout;//Car Layout
	private static int sWidth=ValroDor.ScreenSize.width,sHeight=ValroDor.ScreenSize.height;
	
	public CarTrack(ValroDor.GameScreen game)
	{
		this.game=game;
		try
		{
			// The sheet holds 4 frames side by side. For example, at width 240: 240*0.265625 gives
			// 63; 63%4 is 3, so 63%3 (0) is subtracted; shifting left by 2 gives 252, so each
			// frame is 63 wide.
			int w=(int) (sWidth*0.265625);int h=(int)(sHeight*0.17916666666666667);
			if (w%4!=0){w=w-(w%3);}w<<=2;
			carImage1=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/car3.png"),w,h);
			carImage2=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/car4.png"),w,h);
		}catch(Exception e){System.out.println("EXCEPTION OCCURE IN LODING Cars for c");}
		carSprite1= new Sprite(carImage1, carImage1.getWidth()/4, carImage1.getHeight());
		carSprite2= new Sprite(carImage2, carImage2.getWidth()/4, carImage2.getHeight());
	}
	public final void start()
	{
		drawY=0;//Car rows declation
		drawY=drawY+carSprite1.getHeight()+(2*ValroDor.Assets.rowImage.getHeight());
		scrollOffset=sWidth;
		lastColumn=250;
		firstColumn=0;
		// Copies columns 249 down to 1 of row 0. Column 0 keeps the array's default 0.
		carLayout=new int[1][250];//Get Cars Layout
				for(int i=0;i<=0;i++)
				for(int j=249;j>0;j--)
					carLayout[i][j]=Layouts.cars[i][j];	
	}
            public final void paint(Graphics g)
            {
                    drawX=scrollOffset;
                    // Once firstColumn goes negative, it is no longer recomputed, and the j>=0
                    // bound alone ends the loop.
                    if(firstColumn>=0)
                    {
                            // Shows one screen of columns plus three before lastColumn. This can
                            // go negative once lastColumn is small; drawing stops at column 0.
                            firstColumn=lastColumn-(sWidth/carSprite1.getWidth())-3;
                    }
                    drawY=carSprite1.getHeight()+(2*ValroDor.Assets.rowImage.getHeight());
                    for (int i=0;i<=0;i++)
                    {
                            for (int j=lastColumn-1;j>=firstColumn&&j>=0;j--)
                            {
                            		if(carLayout[i][j]==1)
                            		{
                                    	carSprite1.setPosition(drawX,drawY);
                                    	carSprite1.paint(g);
                                    }
    						if (carLayout[i][j]==2)
                                    {
                                            carSprite2.setPosition(drawX,drawY);
                                            carSprite2.paint(g);
                                    }
                                    	// Moves left for every column, empty ones too, so cars
                                    	// keep their layout spacing.
                                    	drawX-=carSprite1.getWidth();
                            }
                    drawY-=carSprite1.getHeight();
                    drawX=scrollOffset;
             
                     }
             if(!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver&&!ValroDor.GameScreen.paused&&!ValroDor.HudScreen.showingLevelIntro&&ValroDor.GameScreen.counterState!=1)
                     scrollOffset+=6;
             // At 6 pixels per paint, a 63-wide car shifts one column in about 11 paints.
             // lastColumn stops at 1, so the last window is column 0 alone.
             if(scrollOffset>=sWidth+carSprite2.getWidth())
             {
                     if(lastColumn>1){lastColumn-=1;}
                     scrollOffset=sWidth;
             }                        
            }
}
