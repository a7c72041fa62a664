package ValroDor;

/**
 * The full-screen size, taken once from the splash canvas when it is first shown, and the ad
 * client's settings.
 */
public final class ScreenSize {

    /**
     * These stay 0 until the first splash's showNotify fills them.
     */
    public static int width;
    public static int height;
    /**
     * null when the descriptor lacks the attribute.
     */
    public static String adKey;
    public static String adZone;
}
