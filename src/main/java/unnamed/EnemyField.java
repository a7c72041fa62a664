package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The second car lane, under CarTrack's: the same layout, read from the start and scrolled left
 * six pixels per paint, wrapping round at its end.
 */
public final class EnemyField
{
	public Sprite carSprite1;
	public Sprite carSprite2;
	private int firstColumn;
	private int scrollOffset;
	private int[][] carLayout;
	private static int sWidth=ValroDor.ScreenSize.width;
	public EnemyField(ValroDor.GameScreen game)
	{
		// Sized as CarTrack's cars: four frames side by side.
		int w=game.carField.carSprite1.getWidth(),h=game.carField.carSprite1.getHeight();
		try
		{
			Image carImage1=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/car1.png"),4*w,h);
			Image carImage2=ValroDor.Assets.scale(Image.createImage("/res/item/gameobject/car2.png"),4*w,h);
			carSprite1=new Sprite(carImage1,w,h);
			carSprite2=new Sprite(carImage2,w,h);
		}catch(Exception e){e.printStackTrace();}
	}
	public final void reset()
	{
		firstColumn=0;
		scrollOffset=0;
		// A private copy of the first 250-column row, so scrolling here leaves Layouts.cars as it
		// is.
		carLayout=new int[1][250];
		for(int j=0;j<250;j++)
			carLayout[0][j]=Layouts.cars[0][j];
	}
	public final void draw(Graphics g)
	{
		int w=carSprite1.getWidth();
		int drawX=scrollOffset;
		// This lane sits below two cars and three road strips, where SceneLayer's second strip
		// ends.
		int drawY=2*carSprite1.getHeight()+3*ValroDor.Assets.rowImage.getHeight();
		// One screen of columns plus one that is partly scrolled out on the left.
		for(int i=0;i<=sWidth/w+1;i++)
		{
			// % 250 wraps the layout, so a lane scrolled to its end keeps drawing from column 0.
			int car=carLayout[0][(firstColumn+i)%250];
			// A value other than 1 or 2 leaves the column empty.
			if(car==1)
			{
				carSprite1.setPosition(drawX,drawY);
				carSprite1.paint(g);
			}
			if(car==2)
			{
				carSprite2.setPosition(drawX,drawY);
				carSprite2.paint(g);
			}
			drawX+=w;
		}
		// Scrolling follows the paint count, not the clock: 6 px per paint unless paused, over, in
		// an intro or counting down.
		if(!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver&&!ValroDor.GameScreen.paused&&!ValroDor.HudScreen.showingLevelIntro&&ValroDor.GameScreen.counterState!=1)
			scrollOffset-=6;
		// Once a full column has scrolled out, the offset returns to 0 and the layout moves one
		// column on, so the picture does not jump.
		if(scrollOffset<=-w)
		{
			scrollOffset=0;
			firstColumn=(firstColumn+1)%250;
		}
	}
}
