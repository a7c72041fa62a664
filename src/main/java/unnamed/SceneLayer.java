package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The road: strips above the car lane, between the two car lanes and below the enemy lane.
 */
public final class SceneLayer
{
	private ValroDor.GameScreen game;
	private int[] rowY;
	public SceneLayer(ValroDor.GameScreen game){this.game=game;}
	public final void reset()
	{
		// carField must be made before reset is called.
		int car=game.carField.carSprite1.getHeight();
		int row=ValroDor.Assets.rowImage.getHeight();
		// Strip i sits under i + 1 cars and i + 1 strips. With 30 px cars and 12 px strips, the
		// strips are at 42, 84 and 126.
		rowY=new int[]{car+row,2*car+2*row,3*car+3*row};
	}
	public final void draw(Graphics g)
	{
		// All strips use the same shared row image.
		for(int i=0;i<rowY.length;i++)
			g.drawImage(ValroDor.Assets.rowImage,0,rowY[i],Graphics.TOP|Graphics.LEFT);
	}
}
