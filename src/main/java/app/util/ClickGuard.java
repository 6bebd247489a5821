package app.util;

/**
 * Drops repeated taps: a click counts only if the last counted one was at least INTERVAL ms ago.
 */
public class ClickGuard {
    private static final long INTERVAL = 1000L;
    private static long lastClickTime;

    public static synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean check() {
        return canClick();
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean isValidClick() {
        return canClick();
    }
}
