package cn.braretro.util;

import android.os.Build;

public class RomUtils {

    /**
     * True on Xiaomi's MIUI system.
     */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
