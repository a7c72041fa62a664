package ValroDor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image scaling, and the images that the menu, the help and the game share. They are loaded on
 * first use, after the splash has taken the screen size.
 */
public final class Assets {

    public static Image backIcon;
    public static Image rowImage;

    static {
        try {
            // These run when Assets is first used, so ScreenSize must be set before that, or the
            // sizes come out as 0.
            backIcon = scale(Image.createImage("/res/item/decorator/back.png"), ScreenSize.width / 6, ScreenSize.height / 8);
            rowImage = scale(Image.createImage("/res/item/background/row.png"), ScreenSize.width, ScreenSize.height / 26);
        } catch (IOException e) {
            // If loading fails, the image stays null.
            e.printStackTrace();
        }
    }

    /**
     * Nearest-neighbour scaling that keeps transparency.
     */
    public static Image scale(Image src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int[] srcPixels = new int[srcWidth * srcHeight];
        src.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The source row is y * srcHeight / height, rounded down. Scaling 100 rows to 50,
            // output row 3 reads source row 6.
            int row = (y * srcHeight / height) * srcWidth;
            for (int x = 0; x < width; x++) {
                // For x < width, x * srcWidth / width stays below srcWidth, so the index stays
                // inside the source row.
                pixels[y * width + x] = srcPixels[row + x * srcWidth / width];
            }
        }
        // true keeps each pixel's alpha byte.
        return Image.createRGBImage(pixels, width, height, true);
    }
}
