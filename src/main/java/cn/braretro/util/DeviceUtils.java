/*
 * Compares the running SDK level with fixed version codes. The supports methods each name a
 * platform feature and reuse the matching version check.
 */
package cn.braretro.util;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public class DeviceUtils {

    public static boolean hasFroyo() {
        // Each check uses >=, so later releases also pass, e.g. SDK 19 passes hasHoneycomb (11).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * View.setOverScrollMode exists from Gingerbread.
     */
    public static boolean supportsOverScroll() {
        return hasGingerbread();
    }

    /**
     * Intent.FLAG_ACTIVITY_TASK_ON_HOME exists from Honeycomb.
     */
    public static boolean supportsTaskOnHome() {
        return hasHoneycomb();
    }
}
