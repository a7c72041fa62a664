/*
 * Draws strings with a bitmap font. Each character's position in charMap picks a frame of a sprite
 * cut from Text.png in 6x8 cells, and the glyphs are placed 6 px apart, centred on the given
 * point.
 */
package ValroDor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextRenderer
{

    public TextRenderer()
    {
        charMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
        try
        {
            fontImage = Image.createImage("/res/Text.png");
        }
        catch(Exception e)
        {
            System.out.println("Image is not loading ");
        }
        // Sprite frames are numbered along each row of the sheet, so the n-th character of charMap
        // must sit in the n-th cell.
        sprite = new Sprite(fontImage, 6, 8);
    }

    public final void drawText(Graphics g, String text, int x, int y, int fontId, int flag)
    {
        int len = text.length();
        // The anchors are fixed, so text is always centred on the given point: penY is y + 4
        // and penX is x - len*3.
        int vAnchor = 6;
        int hAnchor = 5;
        if(vAnchor == 1)
        {
            penY = y;
        } else
        if(vAnchor == 2)
        {
            penY = y + 8;
        } else
        if(vAnchor == 6)
        {
            penY = y + 4;
        }
        if(hAnchor == 3)
        {
            penX = x;
        } else
        if(hAnchor == 4)
        {
            penX = x - len * 6;
        } else
        if(hAnchor == 5)
        {
            // For "AB" at x 100 the pen starts at 100 - 6 = 94, and the glyphs go to x 94 and x
            // 100.
            penX = x - (len * 6) / 2;
        }
        for(int i = 0; i < text.length(); i++)
        {
            int frame = charMap.indexOf(text.charAt(i));
            sprite.setRefPixelPosition(penX + i * 6, penY);
            sprite.setFrame(frame);
            sprite.paint(g);
        }

    }

    private String charMap;
    private Sprite sprite;
    private static Image fontImage;
    private int penX;
    private int penY;
}
