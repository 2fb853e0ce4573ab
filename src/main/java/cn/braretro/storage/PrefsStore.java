/*
 * Wraps one app-private SharedPreferences file, which the constructor opens once through the app
 * context. Reads take a default for a missing key, and each write commits a single key on its own
 * editor.
 */
package cn.braretro.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.braretro.CoreApp;

/**
 * One private SharedPreferences file of the app, named by fileName.
 */
public class PrefsStore {

    private final String fileName;
    private final SharedPreferences prefs;

    public PrefsStore(String fileName) {
        this.fileName = fileName;
        // CoreApp.getContext() must already return a context when a store is built. MODE_PRIVATE
        // limits the file to this app.
        this.prefs = CoreApp.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Null when the key is not set.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
