/*
 * Drives the whole game through the Phone helper: level choice, moving and throwing the egg, level
 * goals and stored progress, the win, game over and the high score, pause and countdown, the sound
 * icon, the back icon and screen-size changes. Most of the game's state lives in static fields of
 * GameObjects, GameScreen and HudScreen, and every test shares them. Each test therefore sets
 * those fields or waits on them, and the later tests go through hiddenGame so that direct calls
 * are not raced by a paint.
 */
package ValroDor;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.AnimationState;

public class GameTest {

    @Test
    public void levelButtonsStartOnlyUnlockedLevelsThenReadyGoalAndPlay() {
        Phone.boot();
        // With no stored progress, pressing 2 and tapping the middle leaves the game unstarted,
        // and the tap at x=10 then starts level 1.
        PrefStore.write("level", "");
        Phone.play('1');
        GameScreen game = Phone.startGame();
        game.keyPressed('2');
        game.pointerReleased(120, 160);
        assertFalse(GameScreen.playing);
        game.pointerReleased(10, 160);
        assertTrue(GameScreen.playing);
        assertEquals(1, HudScreen.selectedLevel);
        // goalFrame reaching 30 marks the ready and goal intro as done, after which play runs.
        Phone.waitUntil(() -> GameScreen.goalFrame >= 30);
    }

    @Test
    public void keysAndDragsMoveAndThrowTheEggAndAHitCounts() {
        GameScreen game = Phone.play('1');
        int x = game.playerField.x;
        // One step left and two steps right leave the egg one 15 px step right of where it began.
        game.keyPressed(-3);
        game.keyPressed(-4);
        game.keyPressed(-4);
        assertEquals(x + 15, game.playerField.x);
        // A press inside the egg and a sideways drag put its x exactly at the pointer's x.
        game.pointerPressed(game.playerField.x + 2, game.playerField.y + 2);
        game.pointerDragged(100, game.playerField.y + 2);
        assertEquals(100, game.playerField.x);
        // Dragging 30 px above the egg throws it, and the egg count drops from 30 to 29.
        game.pointerDragged(100, game.playerField.y - 30);
        assertTrue(game.playerField.shooting);
        assertEquals(29, GameObjects.eggs);
        Phone.waitUntil(() -> !game.playerField.shooting);
        assertTrue(game.canShoot);
        // Once canShoot is back, the 5 key throws too, taking the count from 29 to 28.
        game.keyPressed('5');
        assertEquals(28, GameObjects.eggs);
        // Throws go on until one hits: the lanes leave gaps that an egg can pass through.
        Phone.waitUntil(() -> {
            if (!game.playerField.shooting) game.keyPressed('5');
            return GameObjects.score > 0;
        });
    }

    @Test
    public void exactCountsEndALevelStoreItAndTheNextLevelStartsAfresh() {
        Phone.boot();
        PrefStore.write("level", "1");
        Phone.play('1');
        // Four men and two cars, exactly level 1's goal, move play to level 2. They store "2" and
        // reset the counters to 0 men, 7 minutes and 30 eggs.
        GameObjects.menHit = 4;
        GameObjects.carsHit = 2;
        Phone.waitUntil(() -> HudScreen.selectedLevel == 2 && GameScreen.goalFrame >= 30);
        assertEquals("2", PrefStore.read("level"));
        assertEquals(0, GameObjects.menHit);
        assertEquals(7, GameObjects.minutes);
        assertEquals(30, GameObjects.eggs);
        // Level 2 is now unlocked, so pressing 2 starts it, and the HUD's level matches.
        GameScreen game = Phone.play('2');
        assertEquals(2, HudScreen.selectedLevel);
        assertEquals(2, game.menu.level);
    }

    @Test
    public void finishingLevelThreeShowsTheWinAndTheResults() {
        Phone.boot();
        PrefStore.write("level", "3");
        Phone.play('3');
        // Eight men and six cars are level 3's goal, and reaching it gives the win rather than
        // another intro.
        GameObjects.menHit = 8;
        GameObjects.carsHit = 6;
        Phone.waitUntil(() -> GameObjects.levelComplete);
        Phone.waitUntil(() -> GameObjects.resultsShown);
        // drawResults sets resultsShown before it clears playing: let that paint end first.
        Phone.settle();
        assertFalse(GameScreen.playing);
    }

    @Test
    public void runningOutOfEggsEndsTheGameAndStoresTheHighScore() {
        Phone.boot();
        PrefStore.write("HighScore", "20");
        GameScreen game = Phone.play('1');
        // A score of 30 beats the stored 20. With no eggs left, the throw key ends the game. The
        // check allows the score to have grown before the results were drawn.
        GameObjects.score = 30;
        GameObjects.eggs = 0;
        game.keyPressed('5');
        Phone.waitUntil(() -> GameObjects.gameOver);
        Phone.waitUntil(() -> GameObjects.resultsShown);
        assertTrue(GameObjects.score >= 30);
        assertEquals("" + GameObjects.score, PrefStore.read("HighScore"));
    }

    @Test
    public void pauseStopsTheClockAndATapResumesAfterTheCountdown() throws Exception {
        GameScreen game = Phone.play('1');
        // The star key pauses the clock: after a 100 ms settle, 1.2 s passes with no change in
        // seconds. The hash key then lets the clock run again.
        game.keyPressed('*');
        Thread.sleep(100);
        int seconds = GameObjects.seconds;
        Thread.sleep(1200);
        assertEquals(seconds, GameObjects.seconds);
        game.keyPressed('#');
        Phone.waitUntil(() -> GameObjects.seconds != seconds);
        // After hideNotify, a tap in the play area clears paused at once but starts the countdown,
        // counterState 1, which later falls back to 0.
        game.hideNotify();
        game.pointerReleased(120, 200);
        assertFalse(GameScreen.paused);
        assertEquals(1, GameScreen.counterState);
        Phone.waitUntil(() -> GameScreen.counterState == 0);
    }

    @Test
    public void soundIconSilencesTheLevelUpSound() throws Exception {
        GameScreen game = Phone.play('1');
        // A tap in the top-left corner turns the sound icon to frame 1. AnimationState only plays
        // sounds at frame 0.
        game.pointerPressed(5, 5);
        Phone.waitUntil(() -> game.soundSprite.getFrame() == 1);
        Vector<String> played = new Vector<String>();
        // The private oneUpPlayer is swapped for a proxy that records each method name, so the
        // level-up sound can be observed. The finally block puts the real player back.
        Field field = ScoreBoard.class.getDeclaredField("oneUpPlayer");
        field.setAccessible(true);
        Object player = field.get(GameScreen.sounds);
        field.set(GameScreen.sounds, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                (proxy, method, args) -> {
                    played.add(method.getName());
                    return null;
                }));
        try {
            GameObjects.menHit = 4;
            GameObjects.carsHit = 2;
            // Level 1's goal is reached with sound off, so nothing is played within 300 ms.
            Phone.waitUntil(() -> HudScreen.showingLevelIntro);
            Thread.sleep(300);
            assertTrue(played.isEmpty());
            // Releasing key -6 turns the sound back on. Level 2's goal must then make the proxy
            // see start.
            game.keyReleased(-6);
            Phone.waitUntil(() -> game.soundSprite.getFrame() == 0 && GameScreen.goalFrame >= 30);
            GameObjects.menHit = 6;
            GameObjects.carsHit = 4;
            Phone.waitUntil(() -> played.contains("start"));
        } finally {
            field.set(GameScreen.sounds, player);
        }
    }

    @Test
    public void backIconReturnsToTheMenuAndStartGameBeginsANewGame() {
        GameScreen game = Phone.play('1');
        GameObjects.score = 40;
        // A tap at the bottom-right corner works the back icon and brings the menu back. Starting
        // again reuses the same GameScreen, reset to score 0 and not playing.
        game.pointerPressed(230, 310);
        Phone.waitUntil(() -> Phone.current() instanceof Resources);
        assertSame(game, Phone.startGame());
        assertEquals(0, GameObjects.score);
        assertFalse(GameScreen.playing);
    }

    @Test
    public void anotherScreenSizeIgnoresKeysUntilItIsBack() {
        GameScreen game = Phone.play('1');
        int x = game.playerField.x;
        // At 320x240 the left key leaves the egg alone. Back at 240x320, the same key moves it 15
        // px left.
        game.sizeChanged(320, 240);
        game.keyPressed(-3);
        assertEquals(x, game.playerField.x);
        game.sizeChanged(240, 320);
        game.keyPressed(-3);
        assertEquals(x - 15, game.playerField.x);
    }

    /** The rules below are driven with the game screen hidden, so that no paint runs beside them. */
    static GameScreen hiddenGame() {
        GameScreen game = Phone.startGame();
        // Showing the menu hides the game screen. The flags and counters are cleared because each
        // test inherits them from the one before.
        Phone.menu();
        GameScreen.playing = false;
        GameScreen.paused = false;
        GameScreen.counterState = 0;
        GameObjects.reset();
        return game;
    }

    @Test
    public void timerStepsASecondEveryElevenTicksRollsOverAndEndsAtZero() {
        hiddenGame();
        // From 1:01, ten ticks leave seconds at 1, and the eleventh gives 0 minutes and 60
        // seconds. From one second left, eleven ticks end the game with seconds at 0.
        GameObjects.minutes = 1;
        GameObjects.seconds = 1;
        for (int tick = 0; tick < 10; tick++) GameObjects.tick();
        assertEquals(1, GameObjects.seconds);
        GameObjects.tick();
        assertEquals(0, GameObjects.minutes);
        assertEquals(60, GameObjects.seconds);
        GameObjects.seconds = 1;
        for (int tick = 0; tick < 11; tick++) GameObjects.tick();
        assertTrue(GameObjects.gameOver);
        assertEquals(0, GameObjects.seconds);
    }

    @Test
    public void levelsNeedExactCountsAndReplayingKeepsTheStoredProgress() {
        HudScreen hud = hiddenGame().menu;
        // The goal counts must match exactly: five men and two cars start no intro, while four men
        // do. Playing level 1 again then moves on to level 2 but leaves the stored level at "3".
        hud.level = 3;
        HudScreen.selectedLevel = 1;
        GameObjects.menHit = 5;
        GameObjects.carsHit = 2;
        hud.advanceLevel();
        assertFalse(HudScreen.showingLevelIntro);
        GameObjects.menHit = 4;
        hud.advanceLevel();
        assertTrue(HudScreen.showingLevelIntro);
        assertEquals(2, HudScreen.selectedLevel);
        assertEquals("3", PrefStore.read("level"));
    }

    @Test
    public void aLowerScoreKeepsTheStoredHighScore() {
        GameScreen game = hiddenGame();
        // A score of 10 below the stored 50 leaves the high score as it was.
        PrefStore.write("HighScore", "50");
        GameObjects.score = 10;
        game.objects.drawResults(Image.createImage(240, 320).getGraphics());
        assertEquals("50", PrefStore.read("HighScore"));
    }

    @Test
    public void theEggHitsAnEnemyCarBeforeAManInItsPath() {
        GameScreen game = hiddenGame();
        AnimationState egg = game.playerField;
        egg.reset();
        GameScreen.playing = true;
        // Every other target is moved far off screen. The enemy car and the first man are both
        // placed 10 px above the egg, where update's first step puts it.
        Sprite[] sprites = {GameScreen.enemyField.carSprite2, game.carField.carSprite1, game.carField.carSprite2,
                game.coinField.coinSprite2, game.coinField.coinSprite3, game.coinField.coinSprite4};
        for (Sprite sprite : sprites) sprite.setPosition(-500, -500);
        GameScreen.enemyField.carSprite1.setPosition(egg.x, egg.y - 10);
        game.coinField.coinSprite1.setPosition(egg.x, egg.y - 10);
        egg.shooting = true;
        // The enemy cars come first in update's target list, so the car takes the hit: one car, no
        // man, 10 points, the car's frame 2, and the throw ends.
        egg.update();
        assertEquals(1, GameObjects.carsHit);
        assertEquals(0, GameObjects.menHit);
        assertEquals(10, GameObjects.score);
        assertEquals(2, GameScreen.enemyField.carSprite1.getFrame());
        assertFalse(egg.shooting);
        GameScreen.playing = false;
    }

    @Test
    public void lanesScrolledToTheirEndsKeepDrawingWithTheirMenAndCarsWithinReach() {
        GameScreen game = hiddenGame();
        Graphics graphics = Image.createImage(240, 320).getGraphics();
        // After 3000 paints of each lane, the first man is still placed left of x=300. After the
        // car lane restarts, 20 paints keep its first car right of -130.
        for (int paint = 0; paint < 3000; paint++) {
            game.coinField.paint(graphics);
            game.carField.paint(graphics);
        }
        assertTrue(game.coinField.coinSprite1.getX() < 300);
        game.carField.start();
        for (int paint = 0; paint < 20; paint++) game.carField.paint(graphics);
        assertTrue(game.carField.carSprite1.getX() > -130);
    }
}
