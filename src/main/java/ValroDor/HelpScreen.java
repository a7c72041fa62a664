package ValroDor;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapped help text with a back icon and top and bottom bars; it scrolls on screens under 240
 * pixels high.
 */
public final class HelpScreen {

    private Resources canvas;
    /**
     * A "!" right after a space forces a line break before the next word, and the "!" itself is
     * never drawn.
     */
    private String helpText = "How to use application : !1.Select start game to  begin. !2.Press right and left key or touch right and left area from egg to move  it. !3.Press 5 or touch on egg to  throw. ! 4.complete your level within given time and eggs otherwise game will be over.";
    int height;
    private int width;
    private int textY;
    private int scrollY = 0;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int lineIndex;
    private String[] lines;

    public HelpScreen(Resources canvas) {
        this.canvas = canvas;
        height = canvas.getHeight();
        width = canvas.getWidth();
    }

    final void drawHelp(Graphics g) {
        height = canvas.getHeight();
        width = canvas.getWidth();
        g.setColor(255, 255, 255);

        // Word-wrap the help text to the screen width; a word starting with '!' forces a line break
        String bang = "!", nextChar = "", word;
        int start = 0, end, wordWidth, wordDistance, lineWidth = 0;
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();

        // end always marks the space after the current word, or helpText.length() for the last word.
        end = helpText.indexOf(' ');
        if (end == -1) { // no spaces in string
            end = helpText.length();
        }
        wordDistance = font.stringWidth(" ");

        while (end != -1) {
            word = helpText.substring(start, end);
            if (end < helpText.length() - 3) {
                // nextChar is the single character after the space, compared with "!".
                nextChar = helpText.substring(end + 1, end + 2);
            }
            wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;

            if (line.length() > 0) {
                lineWidth += wordDistance;
            }

            // && binds tighter than ||, so this reads (line not empty and too wide) or a "!"
            // break.
            if ((line.length() > 0) && (lineWidth > width) || bang.equalsIgnoreCase(nextChar)) {
                if (bang.equalsIgnoreCase(nextChar)) {
                    // On a "!" break, the word closes the current line. On a width break, the word
                    // starts the next line instead.
                    line.append(word);
                }
                lines.addElement(line.toString());
                line.setLength(0);

                if (!bang.equalsIgnoreCase(nextChar)) {
                    line.append(word);
                }

                // The new line holds the word after a width break, and nothing after a "!" break.
                lineWidth = line.length() > 0 ? wordWidth : 0;

            } else {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }

            if (end == helpText.length()) {
                break;
            }

            if (bang.equalsIgnoreCase(nextChar)) {
                // Skips both the space and the "!" so the next word starts right after the marker.
                start = end + 2;
            } else {
                start = end + 1;
            }
            end = helpText.indexOf(' ', start);
            // The last word runs to the end of the text, and the end == helpText.length() check
            // stops the loop after it.
            if (end == -1) {
                end = helpText.length();
            }
        }

        if (line.length() > 0) {
            lines.addElement(line.toString());
        }

        // Convert to a String array for display
        String lineArray[] = new String[lines.size()];
        lines.copyInto(lineArray);
        this.lines = lineArray;

        // Short screens scroll: scrollY grows by 5 each frame while text runs past the bottom bar.
        // Once it all fits, scrollY is reset so the text restarts from below. Height 220 with a 30
        // pixel bar gives scrollY -150, so textY starts at 185.
        if (height < 240) {
            textY = Resources.topBar.getHeight() + 5 - scrollY;
            lineIndex = 0;
            g.setFont(font);
            // Clips drawing to the area between the bars so scrolled text cannot overdraw them;
            // the clip is reset afterwards for the icon and bars.
            g.setClip(0, Resources.topBar.getHeight() + 5, width, height - 2 * Resources.topBar.getHeight() - 10);
            while (lineIndex < this.lines.length) {
                // height / 16 adds a screen-relative top margin, for example 20 pixels at height
                // 320.
                g.drawString(this.lines[lineIndex], 2, textY + height / 16, 0);
                textY += font.getHeight();
                lineIndex++;
            }

            if (textY + font.getHeight() > height - Resources.topBar.getHeight()) {
                scrollY = scrollY + 5;
            }

            if (textY + font.getHeight() < height - Resources.topBar.getHeight()) {
                scrollY = -height + (2 * (Resources.topBar.getHeight() + 5));
            }
            g.setClip(0, 0, width, height);
        } else {
            textY = Resources.topBar.getHeight() + 5;
            lineIndex = 0;
            g.setFont(font);
            while (lineIndex < this.lines.length) {
                g.drawString(this.lines[lineIndex], 2, textY + height / 16, 0);
                textY += font.getHeight();
                lineIndex++;
            }
        }

        g.drawImage(Assets.backIcon, width - Assets.backIcon.getWidth(), height - Assets.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        try {
            if (Resources.topBar != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - Resources.adOffset, width, 2);
            }
            if (Resources.bottomBar != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, height - 50 - 2 + Resources.adOffset, width, 2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * -5 opens the more-games URL, and -7 returns to the main menu.
     */
    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -5:
                try {
                    canvas.midlet.platformRequest(Resources.moreGamesUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
            case -6:
                break;
            case -7:
                Resources.currentScreen = Resources.mainMenu;
                break;
            case -2:
                break;
            case -1:
                break;
        }
    }

    protected final void handlePointer(int x, int y) {
        // A touch in the bottom bar outside the back icon, or in the top bar, acts as -5. Only the
        // back icon's corner returns to the main menu.
        if ((x > 0 && x < width && y > height - Resources.topBar.getHeight() && y < height - Assets.backIcon.getHeight()) || (x > 0 && x < width - Assets.backIcon.getWidth() && y > height - Resources.topBar.getHeight() && y < height)) {
            handleKey(-5);
        } else if (x > 0 && x < width && y > 0 && y < Resources.topBar.getHeight()) {
            handleKey(-5);
        } else if (x > (width - Assets.backIcon.getWidth()) && y > (height - Assets.backIcon.getHeight())) {
            Resources.currentScreen = Resources.mainMenu;
        }
    }
}
