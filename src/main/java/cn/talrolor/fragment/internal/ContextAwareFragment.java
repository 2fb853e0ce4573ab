/*
 * Fragment base that adds static helpers reading strings and colors through the application
 * context from CoreApp. It also adds a per-fragment LayoutInflater that is built once and reused.
 */
package cn.talrolor.fragment.internal;

import android.content.Context;
import android.view.LayoutInflater;

import cn.braretro.CoreApp;

/**
 * app级别的Fragment类
 */

public class ContextAwareFragment extends DebugAwareFragment {
    private LayoutInflater cachedInflater = null;

    /**
     * The static helpers use the application context, so they work even when the fragment is not
     * attached to an activity.
     */
    public static String getStringRes(int id) {
        return getAppContext().getResources().getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return getAppContext().getResources().getString(id, args);
    }

    public static int getColorRes(int id) {
        return getAppContext().getResources().getColor(id);
    }

    public static Context getAppContext() {
        return CoreApp.getContext();
    }

    public LayoutInflater getAppLayoutInflater() {
        if (cachedInflater == null) {
            // The inflater is built from the application context, not the hosting activity, and is
            // cached for the life of this fragment object.
            cachedInflater = LayoutInflater.from(getAppContext());
        }
        return cachedInflater;
    }
}
