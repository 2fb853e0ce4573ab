package cn.braretro.touch.click;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click is allowed only when at least MIN_INTERVAL_MS have passed since the
 * last allowed click anywhere in the app, so a double tap does not run an action twice.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime = -MIN_INTERVAL_MS;

    /**
     * True if the click may run; it then counts as the last allowed click.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
