/*
 * Carries device and app details; each field is read from UserPreferences or Build once, when the
 * instance is created.
 */
package com.dorsavel.mvvm.model;

import android.os.Build;

import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.core.UserPreferences;

public class AppInfo extends JsonAwareObject {
    public String clientSource = "android";
    public String mac = UserPreferences.getMacAddress();
    public String phoneType = UserPreferences.getDeviceName();
    public String position = UserPreferences.getLastLocation();
    public String systemVersion = Build.VERSION.SDK_INT + "";
    public String appVersion = UserPreferences.getAppVersionName();
    public String youmengId = UserPreferences.getDeviceId();

    @Override
    public String toString() {
        // Returns a fixed JSON text holding only clientSource and ignores every other field.
        return "{\"clientSource\":\"android\"}";
    }
}
