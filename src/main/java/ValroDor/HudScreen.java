/*
 * Runs level selection and progress: three two-frame sprites act as level buttons, and the highest
 * unlocked level is kept in the "level" record. loadLevel reads that record and turns buttons 2
 * and 3 to their second frame once unlocked. handlePointer starts play from a touched button only
 * if its level is unlocked, and advanceLevel moves selectedLevel on and saves progress when a
 * stage's hit counts are met. drawLevelSelect shows a 30-frame picture between stages and draws
 * the end overlay from GameObjects.
 */
package ValroDor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HudScreen {

    private GameScreen gameScreen;
    private static Image level1Image;
    private static Image level2Image;
    private static Image level3Image;
    private static Sprite level1Sprite;
    private static Sprite level2Sprite;
    private static Sprite level3Sprite;
    private static int screenWidth = ScreenSize.width;
    private static int screenHeight = ScreenSize.height;
    private static boolean introEnded = false;
    public int level;
    public static boolean showingLevelIntro = false;
    private int introFrames = 0;
    public static int selectedLevel;

    public HudScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        // The button size scales with the screen; each image is scaled to twice the button width
        // because it holds two frames side by side, which the sprites split by halving the width.
        int width = (int) (screenWidth * 0.15416666666666667D);
        int height = (int) (screenHeight * 0.11875D);
        try {
            level1Image = Assets.scale(Image.createImage("/res/item/gameobject/l1.png"), 2 * width, height);
            level2Image = Assets.scale(Image.createImage("/res/item/gameobject/l2.png"), 2 * width, height);
            level3Image = Assets.scale(Image.createImage("/res/item/gameobject/3l.png"), 2 * width, height);
        } catch (IOException e) {
            e.printStackTrace();
        }
        level1Sprite = new Sprite(level1Image, level1Image.getWidth() / 2, level1Image.getHeight());
        level2Sprite = new Sprite(level2Image, level2Image.getWidth() / 2, level2Image.getHeight());
        level3Sprite = new Sprite(level3Image, level3Image.getWidth() / 2, level3Image.getHeight());
        loadLevel();
    }

    public final void loadLevel() {
        showingLevelIntro = false;
        introFrames = 0;
        introEnded = false;
        selectedLevel = 1;
        // An empty record means a first run, and level 1 is stored. A record that fails to parse
        // leaves level unchanged, which is 0 on the constructor's call, and 0 unlocks no button in
        // handlePointer.
        String value = PrefStore.read("level");
        System.out.println("valueofvalueof" + value.length());
        if (value.length() == 0) {
            level = 1;
            PrefStore.write("level", "" + level);
        } else {
            try {
                level = Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
            }
        }
        // The frames show the level just read, from the constructor's call on.
        if (level >= 2) {
            level2Sprite.setFrame(1);
        }
        if (level == 3) {
            level3Sprite.setFrame(1);
        }

    }

    public final void drawLevelSelect(Graphics g) {
        // The call after the intro ends switches to stateMenu if an ad is loaded, then clears the
        // flag so this happens once.
        if (introEnded) {
            if (MenuState.adImage != null) {
                GameScreen.currentState = GameScreen.stateMenu;
            }
            introEnded = false;
        }
        if (showingLevelIntro) {
            // The GameScreen.lifeLostImage picture stays for 30 calls; the next call clears
            // showingLevelIntro and sets introEnded.
            if (introFrames < 30) {
                g.drawImage(GameScreen.lifeLostImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                introFrames++;
            } else {
                introFrames = 0;
                showingLevelIntro = false;
                introEnded = true;
            }
        }
        // The end overlay is drawn on every call, whether or not the intro is showing.
        gameScreen.objects.drawOverlay(g);
    }

    public static void drawButtons(Graphics g) {
        // All three buttons share one row whose top is half of level1Sprite's height above centre,
        // placed at the left edge, the centre and the right edge.
        level1Sprite.setPosition(0, screenHeight / 2 - level1Sprite.getHeight() / 2);
        level1Sprite.paint(g);
        level2Sprite.setPosition(screenWidth / 2 - level1Sprite.getWidth() / 2, screenHeight / 2 - level1Sprite.getHeight() / 2);
        level2Sprite.paint(g);
        level3Sprite.setPosition(screenWidth - level3Sprite.getWidth(), screenHeight / 2 - level1Sprite.getHeight() / 2);
        level3Sprite.paint(g);
    }

    public final void handlePointer(int x, int y) {
        // Each tap box matches a position from drawButtons; button 1 needs level 1 to 3, button 2
        // needs 2 or 3, button 3 needs 3. The checks are separate, so the last matching box
        // decides selectedLevel.
        if (x > 0 && x < level1Sprite.getWidth() && y > screenHeight / 2 - level1Sprite.getHeight() / 2 && y < screenHeight / 2 - level1Sprite.getHeight() / 2 + level1Sprite.getHeight() && (level == 1 || level == 2 || level == 3)) {
            GameScreen.playing = true;
            selectedLevel = 1;
            gameScreen.canShoot = true;
        }
        if (x > screenWidth / 2 - level1Sprite.getWidth() / 2 && x < screenWidth / 2 + level1Sprite.getWidth() / 2 && y > screenHeight / 2 - level1Sprite.getHeight() / 2 && y < screenHeight / 2 + level1Sprite.getHeight() / 2 && (level == 2 || level == 3)) {
            selectedLevel = 2;
            GameScreen.playing = true;
            gameScreen.canShoot = true;
        }
        if (x > screenWidth - level1Sprite.getWidth() && x < screenWidth && y > screenHeight / 2 - level1Sprite.getHeight() / 2 && y < screenHeight / 2 - level1Sprite.getHeight() / 2 + level1Sprite.getHeight() && level == 3) {
            selectedLevel = 3;
            GameScreen.playing = true;
            gameScreen.canShoot = true;
        }
    }

    public final void advanceLevel() {
        // Progress needs exact counts: 4 men and 2 cars hit, then 6 and 4, then 8 and 6. level
        // only ever rises, so replaying an earlier level keeps the stored progress.
        if (GameObjects.menHit == 4 && GameObjects.carsHit == 2 && (level == 1 || selectedLevel == 1)) {
            // showingLevelIntro makes drawLevelSelect show its between-stage picture, and
            // goalFrame goes back to 0 for the next stage.
            showingLevelIntro = true;
            GameScreen.goalFrame = 0;
            selectedLevel = 2;
            if (level == 1) {
                level = 2;
            }
            PrefStore.write("level", "" + level);
        } else if (GameObjects.menHit == 6 && GameObjects.carsHit == 4 && (level == 2 || selectedLevel == 2)) {
            GameScreen.goalFrame = 0;
            showingLevelIntro = true;
            selectedLevel = 3;
            if (level == 2) {
                level = 3;
            }
            PrefStore.write("level", "" + level);
        } else if (GameObjects.menHit == 8 && GameObjects.carsHit == 6 && (level == 3 || selectedLevel == 3)) {
            // Finishing stage 3 sets levelComplete, which stops GameObjects.tick and makes
            // drawOverlay show the win picture; selectedLevel stays at 3.
            GameObjects.levelComplete = true;
            PrefStore.write("level", "" + level);
        }
    }
}
