/*
 * Holds one round's state in static fields shared with the screen and level code: score, a
 * minutes:seconds countdown, eggs left, men and cars hit, and the end flags. tick runs the
 * countdown and raises gameOver. drawOverlay shows the end picture for 30 frames and then sets
 * overlayDone. drawResults waits for overlayDone, then either switches to stateMenu while an ad is
 * loaded or draws the best and current scores. reset restores the starting values, frame counters
 * included.
 */
package ValroDor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameObjects {

    private static int screenWidth = ScreenSize.width;
    private static int screenHeight = ScreenSize.height;
    public static Font labelFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static boolean resultsShown = false;
    private static int maxScore = 0;
    public static int score = 0;
    /**
     * These starting values are replaced by reset, which the constructor calls, so a round begins
     * at 4:59 with 30 eggs.
     */
    public static int minutes = 5;
    public static int seconds = 0;
    public static int eggs = 0;
    private static int splashFrames = 0;
    private static int overlayFrames = 0;
    public static int menHit = 0;
    public static int carsHit = 0;
    /**
     * Counts calls to tick; the countdown loses a second only when this wraps from 10 to 0, so one
     * second takes 11 calls.
     */
    private static int tickCounter;
    public static boolean levelComplete = false;
    public static boolean gameOver = false;
    private static boolean overlayDone = false;
    public static boolean paused = false;

    public GameObjects() {
        reset();
        // Replaces the shared static hudFont: screens 240 or narrower get the small size.
        if (screenWidth <= 240) {
            hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }
    }

    public static void reset() {
        resultsShown = false;
        overlayDone = false;
        maxScore = 0;
        score = 0;
        minutes = 4;
        seconds = 59;
        eggs = 30;
        menHit = 0;
        carsHit = 0;
        overlayFrames = 0;
        splashFrames = 0;
        gameOver = false;
        paused = false;
        tickCounter = 0;
    }

    public final void drawResults(Graphics g) {
        drawOverlay(g);
        // After the overlay has finished, up to 20 calls switch to stateMenu while an ad image is
        // loaded; the first call without one sets resultsShown instead.
        if (overlayDone && !resultsShown && splashFrames < 20) {
            splashFrames++;
            if (MenuState.adImage != null) {
                GameScreen.currentState = GameScreen.stateMenu;
            } else {
                resultsShown = true;
            }
        }

        String value;
        value = PrefStore.read("HighScore");
        // An empty record means no best score yet; a record that fails to parse leaves maxScore at
        // its previous value.
        if (value.length() == 0) {
            maxScore = 0;
        } else {
            try {
                maxScore = Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
            }
        }
        // Raises the stored best when this score matches or beats it: stored "120" and score 150
        // writes 150 back, while stored "200" keeps 200.
        if (maxScore <= score || maxScore == 0) {
            maxScore = score;
            PrefStore.write("HighScore", "" + maxScore);
        }

        if (resultsShown) {
            GameScreen.playing = false;
            if (score > maxScore) {
                maxScore = score;
                PrefStore.write("MAXscore", "" + maxScore);
            }
            GameScreen.menuSelection = 0;
            g.setFont(labelFont);
            g.setColor(89, 45, 0);
            g.drawImage(GameScreen.scoreImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawString("" + maxScore, screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
            g.drawString(score + "", screenWidth / 2, screenHeight / 2 - GameScreen.scoreImage.getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public static void drawHud(Graphics g) {
        g.setFont(hudFont);
        g.setColor(0, 255, 0);
        if (screenWidth <= 240) {
            g.drawString("Score :" + score, 0, screenHeight - 50 - Resources.adOffset + labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            // Minutes always get a leading 0 and seconds none, so 4 minutes 5 seconds reads
            // "04:5".
            g.drawString("Timer :" + "0" + minutes + ":" + seconds, (screenWidth / 2) - labelFont.getHeight(), screenHeight - 50 - Resources.adOffset + labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("Eggs:" + eggs, 0, screenHeight - 54 - Resources.adOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString("Score :" + score, 0, screenHeight - 50 - Resources.adOffset + labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("Timer :" + "0" + minutes + ":" + seconds, (screenWidth / 2) - (4 * labelFont.getHeight()), screenHeight - 50 - Resources.adOffset + labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("Eggs:" + eggs, 0, screenHeight - 54 - Resources.adOffset, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Counts the game timer down and ends the game when time or eggs run out.
     */
    public static void tick() {
        if (!(gameOver || levelComplete || GameScreen.paused || GameScreen.counterState == 1)) {
            if (tickCounter < 10) {
                tickCounter++;
            } else {
                tickCounter = 0;
                seconds--;
            }
            // Reaching 0 seconds ends the game at 0 minutes; otherwise seconds reload to 60 and a
            // minute is taken, so 4:01 is followed by 3:60.
            if (seconds == 0) {
                if (minutes == 0) {
                    gameOver = true;
                }
                if (!(gameOver || levelComplete || GameScreen.paused)) {
                    seconds = 60;
                    minutes--;
                }
            }
            // Eggs must drop below zero, not just reach it, to end the game.
            if (eggs < 0) {
                gameOver = true;
            }
        }
    }

    public final void drawOverlay(Graphics g) {
        // Shows the picture for 30 calls, then clears both end flags and sets overlayDone.
        // overlayFrames is zeroed only by reset, so a later end flag in the same round skips
        // straight to clearing.
        if (gameOver || levelComplete) {
            if (overlayFrames < 30) {
                if (levelComplete) {
                    g.drawImage(GameScreen.gameWinImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(GameScreen.gameOverImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                }
                overlayFrames++;
            } else {
                gameOver = false;
                levelComplete = false;
                overlayDone = true;
            }
        }
    }
}
