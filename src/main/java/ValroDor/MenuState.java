/*
 * Shows one full-screen ad at a time in GameScreen's menu state and keeps a second one queued. The
 * constructor starts an AdLoader thread, requestAd asks for an ad only while a slot is empty, and
 * adsReceived, the listener callback, fills the slots. loadImages must run first: it sets the
 * screen size the request and layout use and loads the icons that drawAd and handlePointer need.
 * Opening the link or closing the ad clears the static adImage and returns to the game state.
 */
package ValroDor;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen ad shown in the menu state. adImage/adUrl hold the ad on screen and
 * adNextImage/adNextUrl hold one queued ad, so a second ad can be ready the moment the first is
 * dismissed.
 */
public final class MenuState implements unnamed.AdListener {

    private ApplicationMidlet midlet;
    private unnamed.AdRequest adView;

    public static Image adImage = null;
    private static Image adNextImage = null;
    private String adUrl="";
    private String adNextUrl="";
    private static Image clickIcon;
    private static Image closeIcon;
    private static Image clickIconPressed;
    private static Image closeIconPressed;
    private int selectedButton = 1;
    private int screenWidth;
    private int screenHeight;

    private boolean appActive = true;

    private static int defaultCount = 3;

    public MenuState(ApplicationMidlet midlet) {
        this.midlet = midlet;
        Thread thread = new Thread(new AdLoader(this));
        thread.start();
    }

    public final void requestAd() {
        if (adImage == null || adNextImage == null) {
            adView = new unnamed.AdRequest(midlet, ScreenSize.adKey, screenWidth, screenHeight, this, ScreenSize.adZone, "false");
            adView.load();
            System.out.println("IN GETAD");
        }
    }

    public final void loadImages(int width, int height) {
        screenHeight = height;
        screenWidth = width;
        try {
            clickIcon = Assets.scale(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
            closeIcon = Assets.scale(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
            clickIconPressed = Assets.scale(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
            closeIconPressed = Assets.scale(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
        } catch (Exception ex) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public final void drawAd(Graphics g) {
        System.out.println("IN AD DRAW");
        // adImage must be set before this runs. Its centre sits half its height above screen
        // centre, so a 200-pixel ad on a 320-pixel screen spans -40 to 160; with 50-pixel icons
        // the click icon's top is (320 + 200 - 50) / 2 = 235 and the close icon's bottom is (320 -
        // 200 + 50) / 2 = 85.
        g.drawImage(adImage, screenWidth / 2, screenHeight / 2 - adImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        // selectedButton is always 1 or 2: 1 makes the select key open the ad link, 2 makes it
        // close the ad. Either way the click icon stands where handlePointer takes its taps.
        if (selectedButton == 1) {
            g.drawImage(clickIcon, screenWidth, (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(closeIconPressed, 0, (screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawImage(clickIconPressed, screenWidth, (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(closeIcon, 0, (screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    protected final void handleKey(int keyCode) {
        // Keys act only while GameScreen is in its menu state; -1 and -2 both swap the selection.
        if (appActive && GameScreen.currentState == GameScreen.stateMenu) {
            switch (keyCode) {
                case -5:
                    if (selectedButton == 1) {
                        openAdUrl();
                    } else {
                        closeAd();
                    }
                    break;
                case -2:
                    if (selectedButton == 1) {
                        selectedButton = 2;
                    } else {
                        selectedButton = 1;
                    }
                    break;
                case -1:
                    if (selectedButton == 1) {
                        selectedButton = 2;
                    } else {
                        selectedButton = 1;
                    }
                    break;
                case -6:
                    System.out.println("Key Working");
                    break;
                case -7:
                    break;
            }

        }
    }

    public final void handlePointer(int x, int y) {
        // Right-edge strip one icon wide, vertically one icon high starting at (screenHeight +
        // adHeight - iconHeight) / 2. This is where the click icon sits.
        if ((x < screenWidth && x > screenWidth - clickIcon.getWidth()) && (y > (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2 && y < (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2 + clickIcon.getHeight())) {
            openAdUrl();
            System.out.println("Touch Working");
        }
        // The close box runs from (screenHeight - adHeight - iconHeight) / 2 to (screenHeight -
        // adHeight) / 2 plus an icon height, so with the numbers above taps between 35 and 110
        // close the ad.
        if ((x < closeIconPressed.getWidth() && x > 0) && (y > (screenHeight - adImage.getHeight() - clickIcon.getHeight()) / 2 && y < (screenHeight - adImage.getHeight()) / 2 + clickIcon.getHeight())) {
            closeAd();
        }
    }

    private void openAdUrl() {
        try {
            GameScreen.currentState = GameScreen.stateGame;
            // paused stops GameObjects.tick from counting down while the platform request has the
            // screen.
            GameScreen.paused = true;
            midlet.platformRequest(adUrl);
            // adImage is cleared only when platformRequest returns; on ConnectionNotFoundException
            // the game state is already set but the ad stays loaded.
            MenuState.adImage = null;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void closeAd() {
        GameScreen.currentState = GameScreen.stateGame;
        // Clearing adImage frees its slot, so requestAd will ask again and the next adsReceived
        // can move the queued ad up.
        MenuState.adImage = null;
    }

    public final void adsReceived(Vector images) {
        // Element 0 is taken as the ad image and element 1 as its link. A new ad goes to the queue
        // only if the queue is empty, and is dropped otherwise.
        if (adNextImage == null) {
            adNextImage = (Image) images.elementAt(0);
            adNextUrl = (String) images.elementAt(1);
        }
        // The queued ad moves up only here, while no ad is on screen: with both slots empty, a new
        // ad passes straight through to adImage and the queue is left empty.
        if(adNextImage !=null && adImage==null)
        {
            adImage=adNextImage;
            adUrl=adNextUrl;
            adNextImage=null;
            adNextUrl="";
        }
        System.out.println("addImg :"+ adImage);
        System.out.println("addImg1 :"+ adNextImage);
    }

    public final void adsReceivedError(int errorCode) {
    }
}
