package cn.braretro.util;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device, for logs and layout.
 */
public class DeviceInfo {

    /**
     * Maker, model and Android version, e.g. "Xiaomi MI 6, Android 8.0.0 (SDK 26)".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
