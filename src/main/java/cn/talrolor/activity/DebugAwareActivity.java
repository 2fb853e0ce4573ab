/*
 * Logging helpers for activities: debug and info calls are dropped, while error and warning go to
 * android.util.Log. All four are final, so subclasses cannot turn output back on.
 */
package cn.talrolor.activity;

import android.util.Log;

/**
 * 提供log输出，上线后可以控制不输出log内容
 */

public class DebugAwareActivity extends InterlLayerActivity {
    // debug output is disabled
    public final void logDebug(String tag, String msg) {
    }

    // info output is disabled
    public final void logInfo(String tag, String msg) {
    }

    public final void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public final void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
