package ValroDor;

/**
 * Asks MenuState for an ad every few seconds for the life of the program. The first request
 * waits one period, so that the canvas has given MenuState its size.
 */
final class AdLoader implements Runnable {

    private MenuState menu;

    AdLoader(MenuState menu) {
        this.menu = menu;
    }

    public final void run() {
        while (true) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                // An interrupt is the only way out of this loop, and it ends the thread.
                return;
            }
            menu.requestAd();
        }
    }
}
