/*
 * Hands out PrefsStore instances. One is a shared store under a fixed file name, created on the
 * first request and kept. The other is a per-user store cached only for the most recently
 * requested id. Both getters are synchronized on the class, so two threads cannot both create a
 * store at the same moment.
 */
package com.dorsavel.core;

import android.util.Log;

import cn.braretro.storage.PrefsStore;

public class SharedPreferenceProvider {
    private static PrefsStore preferenceHelper = null;
    private static PrefsStore userPreferenceHelper = null;

    public static synchronized PrefsStore getPreferenceHelper() {
        if (preferenceHelper == null) {
            Log.i("AppSharedObject", "getPreferenceHelper: " + "init...");
            preferenceHelper = new PrefsStore("lixin360");
            Log.i("AppSharedObject", "getPreferenceHelper: " + "done");
        }
        return preferenceHelper;
    }

    public static synchronized PrefsStore getUserPreferenceHelper(String userId) {
        // The cached store is reused only when its file name equals userId. Any other id replaces
        // the cache with a new PrefsStore, so alternating between two ids builds a new store on
        // every call.
        if (userPreferenceHelper != null && userPreferenceHelper.getFileName().equals(userId)) {
            return userPreferenceHelper;
        }
        Log.i("AppSharedObject", "userPrivatePreferenceHelper: " + "init...");
        userPreferenceHelper = new PrefsStore(userId);
        Log.i("AppSharedObject", "userPrivatePreferenceHelper: " + "done");
        return userPreferenceHelper;
    }
}
