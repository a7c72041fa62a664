/*
 * Runs one round of a three-level throwing game on a full-screen canvas, and draws its ad bars and
 * its pause, ready and countdown overlays. The constructor builds the field objects and the scaled
 * images. It then calls reset, which starts a Timer with a GameLoopTask only once (first run after
 * 100 ms, then every 50 ms) and puts the round's flags back to their start values. paint both
 * draws and advances play: while a level runs it calls GameObjects.tick, background.update and
 * playerField.update, so the round moves only as fast as frames are painted. Key and pointer
 * handlers change shared static flags such as playing, paused, counterState and menuSelection, and
 * paint reads them on its next call.
 */
package ValroDor;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Canvas
{

    /**
     * Level chooser and HUD helper built on this canvas. reset calls loadLevel, paint draws its
     * level select, and pointerReleased forwards taps to it while no level is playing. Its level
     * field gates which number keys may start a level.
     */
    public HudScreen menu;
    private Timer timer;
    public static ScoreBoard sounds;
    /**
     * Sizes are read once from ScreenSize when the class loads. Every layout fraction and the
     * check in sizeChanged use these values, not getWidth or getHeight.
     */
    private static int screenWidth = ScreenSize.width;
    private static  int screenHeight = ScreenSize.height;
    private int soundFrame = 0;
    /**
     * Extra pixels added below the play area when a drag may start: 15 on screens 320 px high or
     * less, else 0. On a 320 px screen a touch is recorded for dragging while y is below (320 -
     * 50) + 15 = 285.
     */
    private static int bottomBarOffset = 0;
    /**
     * Highlighted bar in the key menu. 0 is the top ad bar, menuCount (1) is the game itself and
     * menuCount + 1 is the bottom ad bar. Keys -1 and -2 move it and wrap it between menuStart and
     * menuEnd.
     */
    public static  int menuSelection = 1;
    private static int shortSide = 0;
    private static int longSide = 0;
    private int menuCount = 1;
    /**
     * Overlay images scaled in the constructor. The three goal images fill the whole screen, one
     * per level.
     */
    private static Image readyImage;
    public static Image lifeLostImage;
    private static Image counterImage;
    private static Image goal1Image;
    private static Image goal2Image;
    private static Image goal3Image;
    public Sprite soundSprite;
    private Sprite counterSprite;
    /**
     * Cleared by sizeChanged when the canvas no longer matches the start size. While it is false,
     * paint shows only a message, and keyPressed, keyReleased and pointerReleased return at once.
     */
    private static boolean isValidOrientation = true;
    /**
     * currentState holds one of these two values. stateGame draws and drives the round here, and
     * stateMenu hands paint and input to MenuState.
     */
    public static int stateGame = 1;
    public static int stateMenu = 3;
    /**
     * 1 while the countdown overlay runs, 0 otherwise. While it is 1, moving, shooting and
     * starting a swipe are refused.
     */
    public static int counterState = 0;
    /**
     * Number of paints the current level's goal image has been shown. Play starts once it reaches
     * 30, and reset sets it back to 0.
     */
    public static int goalFrame;
    private static boolean enableTopAds = true;
    private static boolean enableBottomAds = true;
    public static int currentState = stateGame;
    private static Image pressImage;
    /**
     * Wrap bounds for menuSelection, set in the constructor from the ad switches. With both bars
     * on, the selection runs from 0 to 2.
     */
    private int menuStart;
    private int menuEnd;
    /**
     * playing is set when a level is picked and cleared by the orientation message, by leaving for
     * the start menu, or by reset. paused is set by hiding, ad requests, the star key and menu
     * moves, and cleared by a tap, the pound key or moving back onto the game.
     */
    public static boolean playing = false;
    public static boolean paused = false;
    /**
     * True at the start of each round until updateIntro has been called 25 times. While true, the
     * ready image covers the field and shooting is refused.
     */
    private static boolean showReadyLayer = true;
    private int readyTimer = 0;
    public static Image scoreImage;
    private static Image pauseImage;
    public static Image gameOverImage;
    private static Image soundImage;
    public static Image gameWinImage;
    private ApplicationMidlet midlet;
    public unnamed.CoinTrack coinField;
    public unnamed.SceneLayer sceneLayer;
    private MenuState menuScreen;
    public GameObjects objects;
    private unnamed.BackgroundScroller background;
    public unnamed.CarTrack carField;
    public static unnamed.EnemyField enemyField;
    public unnamed.AnimationState playerField;
    /**
     * counterTicks counts the paints of the countdown, and counterFrameDelay counts the paints
     * since the counter sprite last stepped back a frame.
     */
    private int counterTicks;
    private int counterFrameDelay;
    /**
     * Y of the touch that started the current drag. It is set in pointerPressed and compared in
     * pointerDragged.
     */
    private int touchStartY;
    /**
     * Cleared when a drag fires a shot, so one swipe throws once. reset sets it true again.
     */
    public boolean canShoot = true;

    GameScreen(ApplicationMidlet midlet)
    {
        setFullScreenMode(true);
        this.midlet = midlet;
        if(screenHeight <= 320)
        {
            bottomBarOffset = 15;
        } else
        {
            bottomBarOffset = 0;
        }
        // shortSide and longSide keep the shorter and the longer side of the screen whatever the
        // orientation, and are passed to the menu as its bounds.
        if(screenWidth < screenHeight)
        {
            shortSide = screenWidth;
            longSide = screenHeight;
        } else
        {
            shortSide = screenHeight;
            longSide = screenWidth;
        }
        // Each field object takes this canvas. They are all created before the images and before
        // reset, which calls into menu, playerField and the other fields.
        menuScreen = new MenuState(midlet);
        sounds = new ScoreBoard();
        objects = new GameObjects();
        menu = new HudScreen(this);
        background = new unnamed.BackgroundScroller(this);
        coinField = new unnamed.CoinTrack(this);
        carField = new unnamed.CarTrack(this);
        playerField = new unnamed.AnimationState(this);
        sceneLayer = new unnamed.SceneLayer(this);
        enemyField = new unnamed.EnemyField(this);
        try
        {
            // Each overlay is scaled to a fixed share of the screen. On a 240x320 screen the ready
            // image becomes 200x149 and the score background 240x261. If any load throws, the
            // trace is printed and the images after it stay unset.
            scoreImage = Assets.scale(Image.createImage("/res/item/background/score.png"), screenWidth, (int)(0.8166666666666667D * screenHeight));
            readyImage = Assets.scale(Image.createImage("/res/item/decorator/ready.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.465625D * screenHeight));
            pauseImage = Assets.scale(Image.createImage("/res/item/decorator/pause.png"), (int)(0.6333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            gameOverImage = Assets.scale(Image.createImage("/res/item/decorator/gameover.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            pressImage = Assets.scale(Image.createImage("/res/item/decorator/press.png"), (int)(screenWidth * 0.375D), (int)(0.125D * screenHeight));
            lifeLostImage = Assets.scale(Image.createImage("/res/item/decorator/lifelost.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            gameWinImage = Assets.scale(Image.createImage("/res/item/decorator/gamewin.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            goal1Image = Assets.scale(Image.createImage("/res/item/decorator/goal1.png"), screenWidth, screenHeight);
            goal2Image = Assets.scale(Image.createImage("/res/item/decorator/goal2.png"), screenWidth, screenHeight);
            goal3Image = Assets.scale(Image.createImage("/res/item/decorator/goal3.png"), screenWidth, screenHeight);
        }
        catch (IOException exc)
        {
            exc.printStackTrace();
        }
        // createCounter must run before reset, because reset sets the counter sprite's frame.
        menuScreen.loadImages(shortSide, longSide);
        createSound();
        createCounter();
        reset();
        // An ad bar whose switch is off is dropped from the wrap range. With both switches off,
        // menuStart and menuEnd are both 1 and the selection stays on the game.
        if(enableTopAds)
        {
            menuStart = 0;
        } else
        {
            menuStart = 1;
        }
        if(enableBottomAds)
        {
            menuEnd = menuCount + 1;
        } else
        {
            menuEnd = menuCount;
        }
    }

    /**
     * Returns the round to its start: not playing, not paused, ready overlay on, countdown off
     * with the counter on frame 2, selection on the game, and every field restarted. The Timer is
     * created only on the first call, so later resets keep the same loop instead of adding
     * another.
     */
    public final void reset()
    {
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new GameLoopTask(this), 100L, 50L);
        }
        playerField.init();
        canShoot = true;
        goalFrame = 0;
        menuSelection = 1;
        menu.loadLevel();
        counterFrameDelay = 1;
        counterTicks = 1;
        counterState = 0;
        soundFrame = 0;
        playing = false;
        counterSprite.setFrame(2);
        currentState = stateGame;
        paused = false;
        readyTimer = 0;
        showReadyLayer = true;
        GameObjects.reset();
        background.start();
        coinField.start();
        carField.start();
        playerField.reset();
        sceneLayer.reset();
        enemyField.reset();
    }

    /**
     * Any size other than the one captured at start, such as 320x240 on a 240x320 device, marks
     * the orientation invalid. Returning to the exact start size makes it valid again.
     */
    protected final void sizeChanged(int width, int height)
    {
        if(width == ScreenSize.width && height == ScreenSize.height)
        {
            isValidOrientation = true;
        } else
        {
            isValidOrientation = false;
        }
    }

    /**
     * Counter.png holds three frames side by side, and each frame is 0.41666 of the screen width
     * wide. On 240x320 the strip scales to 300x100, and the sprite cuts it into three 100x100
     * frames. Load errors are ignored.
     */
    private void createCounter()
    {
        try
        {
            int frameWidth = (int)(screenWidth * 0.41666666666666669D);
            int stripWidth = frameWidth * 3;
            int height = (int)(0.3125D * screenHeight);
            Image image = Image.createImage("/res/item/gameobject/Counter.png");
            counterImage = Assets.scale(image, stripWidth, height);
        }
        catch(Exception exception) { }
        counterSprite = new Sprite(counterImage, counterImage.getWidth() / 3, counterImage.getHeight());
    }

    /**
     * sound.png holds two frames side by side, and soundFrame picks one. On 240x320 each frame is
     * 19 px wide (0.08125 × 240 = 19.5, cut to 19), so the strip is 38x33.
     */
    private void createSound()
    {
        try
        {
            int frameWidth = (int)(screenWidth * 0.08125D);
            int stripWidth = frameWidth * 2;
            int height = (int)(0.10416666666666669D * screenHeight);
            Image image = Image.createImage("/res/item/gameobject/sound.png");
            soundImage = Assets.scale(image, stripWidth, height);
        }
        catch(Exception exception) { }
        soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
    }

    /**
     * Pauses the game when the canvas leaves the screen, so the pause overlay shows on
     * return and keys are ignored until a tap clears it.
     */
    protected final void hideNotify()
    {
        super.hideNotify();
        paused = true;
    }

    /**
     * Game play only advances while playing is true, that is while a level is selected and
     * running, and each level shows its goal image for 30 paints before it starts.
     */
    protected final void paint(Graphics graphics)
    {
        if(!isValidOrientation)
        {
            // On the wrong orientation, paint clears playing so that no game updates run until the
            // size is valid again.
            playing = false;
            int width = getWidth();
            int height = getHeight();
            graphics.setColor(25, 25, 25);
            graphics.fillRect(0, 0, width, height);
            graphics.setColor(255, 255, 255);
            graphics.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        // Clears the whole screen and clips to the start size before any game-state layer is
        // drawn.
        graphics.setColor(25, 25, 25);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        if(currentState == stateGame)
        {
            background.paint(graphics);
            soundSprite.setFrame(soundFrame);
            soundSprite.setPosition(0, 0);
            soundSprite.paint(graphics);
            // Before a level is chosen, and while no results are shown, the press prompt sits
            // under the top bar and the level buttons are drawn.
            if(!playing && !GameObjects.resultsShown)
            {
                graphics.drawImage(pressImage, screenWidth / 2, Resources.bottomBar.getHeight(), Graphics.TOP | Graphics.HCENTER);
                HudScreen.drawButtons(graphics);
            }
            if(playing)
            {
                // Each level first shows its goal image for 30 paints. After that, every paint
                // ticks GameObjects, scrolls the background, draws the men and cars tallies, draws
                // the objects and then updates the player, so a change made by update appears on
                // the next paint.
                if(HudScreen.selectedLevel == 1 && !HudScreen.showingLevelIntro && !showReadyLayer)
                {
                    if(goalFrame < 30)
                    {
                        graphics.drawImage(goal1Image, 0, 0, Graphics.TOP | Graphics.LEFT);
                        goalFrame++;
                    } else
                    {
                        GameObjects.tick();
                        background.update();
                        graphics.setFont(GameObjects.hudFont);
                        graphics.setColor(0, 255, 0);
                        // The tallies sit six label-font heights left of the right edge. With
                        // menHit 3 the first reads "Men :03/04". Level 1 asks for 4 men and 2
                        // cars.
                        graphics.drawString("Men :0" + GameObjects.menHit + "/04", screenWidth - 6 * GameObjects.labelFont.getHeight(), (screenHeight - 50 - Resources.adOffset) + GameObjects.labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                        graphics.drawString("Cars:0" + GameObjects.carsHit + "/02", screenWidth - 6 * GameObjects.labelFont.getHeight(), screenHeight - 54 - Resources.adOffset, Graphics.TOP | Graphics.LEFT);
                        drawObjects(graphics);
                        playerField.update();
                    }
                } else
                if(HudScreen.selectedLevel == 2 && !HudScreen.showingLevelIntro && !showReadyLayer)
                {
                    // Levels 2 and 3 restart the coin, car, player, scene and enemy fields, clear
                    // the tallies and set the time and egg count on each of the 30 goal paints.
                    // Level 2 gets 7:59 and 30 eggs.
                    if(goalFrame < 30)
                    {
                        graphics.drawImage(goal2Image, 0, 0, Graphics.TOP | Graphics.LEFT);
                        goalFrame++;
                        coinField.start();
                        GameObjects.carsHit = 0;
                        GameObjects.menHit = 0;
                        carField.start();
                        playerField.reset();
                        sceneLayer.reset();
                        enemyField.reset();
                        GameObjects.minutes = 7;
                        GameObjects.seconds = 59;
                        GameObjects.eggs = 30;
                    } else
                    {
                        GameObjects.tick();
                        background.update();
                        graphics.setFont(GameObjects.hudFont);
                        graphics.setColor(0, 255, 0);
                        // Level 2 targets are 6 men and 4 cars.
                        graphics.drawString("Men :0" + GameObjects.menHit + "/06", screenWidth - 6 * GameObjects.labelFont.getHeight(), (screenHeight - 50 - Resources.adOffset) + GameObjects.labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                        graphics.drawString("Cars:0" + GameObjects.carsHit + "/04", screenWidth - 6 * GameObjects.labelFont.getHeight(), screenHeight - 54 - Resources.adOffset, Graphics.TOP | Graphics.LEFT);
                        drawObjects(graphics);
                        playerField.update();
                    }
                } else
                if(HudScreen.selectedLevel == 3 && !HudScreen.showingLevelIntro && !showReadyLayer)
                {
                    if(goalFrame < 30)
                    {
                        graphics.drawImage(goal3Image, 0, 0, Graphics.TOP | Graphics.LEFT);
                        goalFrame++;
                        coinField.start();
                        GameObjects.carsHit = 0;
                        GameObjects.menHit = 0;
                        carField.start();
                        playerField.reset();
                        sceneLayer.reset();
                        enemyField.reset();
                        // Level 3 gets 9:59 and 30 eggs.
                        GameObjects.minutes = 9;
                        GameObjects.seconds = 59;
                        GameObjects.eggs = 30;
                    } else
                    {
                        GameObjects.tick();
                        background.update();
                        graphics.setFont(GameObjects.hudFont);
                        graphics.setColor(0, 255, 0);
                        // Level 3 targets are 8 men and 6 cars.
                        graphics.drawString("Men :0" + GameObjects.menHit + "/08", screenWidth - 6 * GameObjects.labelFont.getHeight(), (screenHeight - 50 - Resources.adOffset) + GameObjects.labelFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                        graphics.drawString("Cars:0" + GameObjects.carsHit + "/06", screenWidth - 6 * GameObjects.labelFont.getHeight(), screenHeight - 54 - Resources.adOffset, Graphics.TOP | Graphics.LEFT);
                        drawObjects(graphics);
                        playerField.update();
                    }
                }
                // The ready image is drawn over whichever branch ran. updateIntro clears
                // showReadyLayer after 25 calls.
                if(showReadyLayer)
                {
                    graphics.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if(counterState == 1)
                {
                    if(!showReadyLayer)
                    {
                        counterSprite.setPosition(screenWidth / 2 - counterSprite.getWidth() / 2, screenHeight / 2 - counterSprite.getHeight() / 2);
                        counterSprite.paint(graphics);
                    }
                    // countdown: step the counter sprite back one frame every 10 ticks
                    if(counterState == 1 && !showReadyLayer)
                    {
                        // Starting from reset (counterTicks 1, counterFrameDelay 1, frame 2),
                        // frame 2 shows for 9 paints. The step at tick 10 moves to frame 1 and the
                        // step at tick 20 moves to frame 0. At tick 29 the countdown ends and the
                        // sprite goes back to frame 2. That end sets counterTicks to 0, so a later
                        // countdown lasts one paint more.
                        if(counterTicks < 29)
                        {
                            if(counterFrameDelay % 10 == 0)
                            {
                                counterFrameDelay = 1;
                                if(counterSprite.getFrame() > 0)
                                {
                                    counterSprite.prevFrame();
                                }
                            } else
                            {
                                counterFrameDelay++;
                            }
                            counterTicks++;
                        } else
                        {
                            System.out.println("in counter........");
                            counterState = 0;
                            counterTicks = 0;
                            counterFrameDelay = 1;
                            counterSprite.setFrame(2);
                        }
                    }
                }
            }
            // The pause image shows only over a running level, not during the ready overlay and
            // not once results are up.
            if(paused && playing && !showReadyLayer)
            {
                if(!GameObjects.resultsShown)
                {
                    graphics.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
            // These layers are drawn on every game-state paint, whether a level is playing or not:
            // the level select, the results, the ad bars, and the back icon in the bottom-right
            // corner, which pointerPressed treats as the exit.
            menu.drawLevelSelect(graphics);
            objects.drawResults(graphics);
            drawHud(graphics);
            graphics.drawImage(Assets.backIcon, screenWidth - Assets.backIcon.getWidth(), screenHeight - Assets.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
            return;
        }
        // In the menu state only MenuState's ad screen is drawn.
        if(currentState == stateMenu)
        {
            menuScreen.drawAd(graphics);
        }
   }

    /**
     * Draws back to front. The HUD goes first, so the scene, player, coins, cars and enemies may
     * overdraw it.
     */
    private void drawObjects(Graphics graphics)
    {
        GameObjects.drawHud(graphics);
        sceneLayer.draw(graphics);
        playerField.draw(graphics);
        coinField.paint(graphics);
        carField.paint(graphics);
        enemyField.draw(graphics);
    }

    /**
     * Counts calls only while the ready overlay is up. The 25th call hides it and resets the
     * count. It draws nothing itself, and paint picks up the change.
     */
    public final void updateIntro()
    {
        if(showReadyLayer)
        {
            readyTimer++;
        }
        if(readyTimer == 25)
        {
            showReadyLayer = false;
            readyTimer = 0;
        }
    }

    /**
     * A yellow 2 px line under the top bar marks selection 0 and shows only when no level is
     * playing. A yellow block at the bottom marks selection menuCount + 1. The top bar is hidden
     * during play. Any exception, for instance from an unloaded bar image, silently skips the rest
     * of the HUD.
     */
    private void drawHud(Graphics graphics)
    {
        try
        {
            if(menuSelection == 0 && !playing)
            {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, 50 - Resources.adOffset, Resources.bottomBar.getWidth(), 2);
            }
            if(menuSelection == menuCount + 1)
            {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, (screenHeight - 50 - 2) + Resources.adOffset, Resources.topBar.getWidth(), Resources.topBar.getHeight());
            }
            if(enableTopAds && !playing)
            {
                graphics.drawImage(Resources.topBar, 0, 50 - Resources.adOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if(enableBottomAds)
            {
                graphics.drawImage(Resources.bottomBar, 0, (screenHeight - 50) + Resources.adOffset, Graphics.TOP | Graphics.LEFT);
            }
        }
        catch (Exception exception)
        {
        }
    }

    protected final void keyPressed(int keyCode)
    {
        if(!isValidOrientation)
        {
            return;
        }
        // Game keys act only in the game state. In any other state every key goes to MenuState.
        if(currentState == stateGame)
        {
            switch(keyCode)
            {
            default:
                break;

            // Game-action codes -4 and -3 move the player 15 px. A move right is taken only while
            // the whole egg stays on screen.
            case -4: 
                if(playerField.x + 15 <= screenWidth - playerField.image.getWidth() && counterState != 1 && !paused)
                {
                    playerField.x += 15;
                }
                break;

            case -3: 
                if(playerField.x > 0 && counterState != 1 && !paused)
                {
                    playerField.x -= 15;
                }
                break;

            case KEY_NUM5:
            case 'g':
                // Every accepted shot lowers eggs, and this code does not check for zero.
                if(counterState != 1 && !paused && !showReadyLayer)
                {
                    GameObjects.eggs--;
                    playerField.shooting = true;
                }
                break;

            case KEY_NUM1:
            case 'r':
                // Picking a level sets playing to true, which is the flag that starts game play in
                // paint.
                if(menu.level == 1 || menu.level == 2 || menu.level == 3)
                {
                    playing = true;
                    HudScreen.selectedLevel = 1;
                }
                break;

            // menu.level gates the number keys: key 1 needs level 1 to 3, key 2 needs 2 or 3, and
            // key 3 needs 3. Each key only sets the selected level and playing; the goal image and
            // the field restarts follow in paint.
            case KEY_NUM2:
            case 't':
                if(menu.level == 2 || menu.level == 3)
                {
                    HudScreen.selectedLevel = 2;
                    playing = true;
                }
                break;

            case KEY_NUM3:
            case 'y':
                if(menu.level == 3)
                {
                    HudScreen.selectedLevel = 3;
                    playing = true;
                }
                break;

            // Star pauses and pound resumes directly, without the countdown that a tap starts.
            case KEY_STAR:
            case 'u':
                paused = true;
                break;

            case KEY_POUND:
            case 'j':
                paused = false;
                break;
            }
        } else
        {
            menuScreen.handleKey(keyCode);
        }
    }

    protected final void keyReleased(int keyCode)
    {
        if(!isValidOrientation)
        {
            return;
        }
        // Soft and arrow key releases are handled in every state, and each release ends with a
        // repaint. -6 flips the sound icon, -5 opens the highlighted ad bar, and -1 and -2 move
        // the selection.
        switch(keyCode)
        {
        default:
            break;

        case -6:
            if(soundFrame == 0)
            {
                soundFrame = 1;
            } else
            {
                soundFrame = 0;
            }
            break;

        case -5:
            if(menuSelection == 0)
            {
                paused = true;
                if(!playing)
                {
                    openTopAd();
                }
            } else
            if(menuSelection == menuCount + 1)
            {
                paused = true;
                openBottomAd();
            }
            break;

        case -1:
            // With menuCount 1 and both bars on: from 1, up goes to 0 and pauses if no level is
            // playing; from 0 it goes to -1, which wraps to 2. The pause test runs before the
            // wrap, so it sees -1, not 2.
            menuSelection--;
            if(menuSelection != menuCount && !playing)
            {
                playing = false;
                paused = true;
            }
            if(menuSelection == menuCount)
            {
                if(GameObjects.resultsShown)
                {
                    playing = false;
                } else
                {
                    playing = true;
                }
                paused = false;
            }
            if(menuSelection < menuStart)
            {
                menuSelection = menuEnd;
            }
            break;

        case -2:
            // Down from 1 goes to 2 and sets playing and paused together. From 2 it goes to 3,
            // wraps to 0, and also leaves playing set. Landing on menuCount resumes the game
            // unless results are shown.
            menuSelection++;
            if(menuSelection != menuCount)
            {
                playing = true;
                paused = true;
            }
            if(menuSelection == menuCount)
            {
                if(GameObjects.resultsShown)
                {
                    playing = false;
                } else
                {
                    playing = true;
                }
                paused = false;
            }
            if(menuSelection > menuEnd)
            {
                menuSelection = menuStart;
            }
            break;

        // Code -7 leaves for the start menu and clears playing, so the round stops updating.
        case -7:
            playing = false;
            midlet.StartMenuScreen();
            break;
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y)
    {
        // Hit tests run in order, and each hit returns: the back icon, the sound icon, the top
        // band, the bottom band, and only then a play-area touch. The two sound tests depend on
        // soundFrame, so one tap flips the icon once.
        if(x > screenWidth - Assets.backIcon.getWidth() && y > screenHeight - Assets.backIcon.getHeight())
        {
            midlet.StartMenuScreen();
            return;
        }
        if(x > soundSprite.getX() && x < soundSprite.getX() + soundSprite.getWidth() && soundFrame == 0 && y > soundSprite.getY() && y < soundSprite.getY() + soundSprite.getHeight())
        {
            soundFrame = 1;
            return;
        }
        if(x > soundSprite.getX() && x < soundSprite.getX() + soundSprite.getWidth() && soundFrame == 1 && y > soundSprite.getY() && y < soundSprite.getY() + soundSprite.getHeight())
        {
            soundFrame = 0;
            return;
        }
        // The top band is as tall as the bottom bar image. A tap there opens the top ad only when
        // no level is playing, but it ends handling either way.
        if(y < Resources.bottomBar.getHeight())
        {
            System.out.println("Top ADS");
            if(!playing)
            {
                openTopAd();
            }
            return;
        }
        if(y >= screenHeight - Resources.bottomBar.getHeight())
        {
            System.out.println("Bottum ADS");
            openBottomAd();
            return;
        }
        // The touch Y is saved as the start of a swipe only while a level runs, unpaused, with no
        // countdown, and above the bottom band moved down by bottomBarOffset.
        if(playing && !paused && counterState == 0 && currentState == stateGame)
        {
            if(counterState != 1 && !paused && y < (screenHeight - 50) + bottomBarOffset)
            {
                touchStartY = y;
            }
        }
    }

    public final void pointerDragged(int x, int y)
    {
        if(isValidOrientation && currentState == stateGame && playing && counterState != 1 && !paused && !showReadyLayer)
        {
            // An upward drag of 20 px or more fires one shot. canShoot is set back when the throw
            // ends, so until then drags move the player sideways instead.
            if(touchStartY - y >= 20 && canShoot)
            {
                playerField.shooting = true;
                GameObjects.eggs--;
                canShoot = false;
            } else
            if(touchStartY > playerField.y && touchStartY < playerField.y + playerField.image.getHeight() && x <= screenWidth - playerField.image.getWidth())
            {
                playerField.x = x;
            }
        }
    }

    protected final void pointerReleased(int x, int y)
    {
        if(!isValidOrientation)
        {
            return;
        }
        if(currentState == stateGame)
        {
            // While no level is playing, the release goes to the level chooser first, and it may
            // then also clear a pause below.
            if(!playing)
            {
                menu.handlePointer(x, y);
            }
            // A tap in the play area between the ad bars clears paused. If a level was running, it
            // also starts the 3-2-1 countdown.
            if(x > 0 && x < screenWidth && y > 50 && y < screenHeight - 50)
            {
                if(paused)
                {
                    paused = false;
                    if(playing)
                    {
                        counterState = 1;
                    }
                }
            }
        } else
        {
            menuScreen.handlePointer(x, y);
        }
    }

    /**
     * Sets paused before the platform request, so the game stays paused when control comes back.
     * Any failure of the request is ignored.
     */
    private void openBottomAd()
    {
        paused = true;
        try
        {
            midlet.platformRequest(Resources.bottomAdUrl);
        }
        catch(Exception exception) { }
    }

    /**
     * Works like openBottomAd with the top URL. Both callers open it only when no level is
     * playing.
     */
    private void openTopAd()
    {
        paused = true;
        try
        {
            midlet.platformRequest(Resources.topAdUrl);
        }
        catch(Exception exception)
        {
        }
    }
}
