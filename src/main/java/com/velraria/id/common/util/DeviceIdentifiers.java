package com.velraria.id.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Identifiers the system gives this device.
 */
public class DeviceIdentifiers {

	/**
	 * Settings.Secure.ANDROID_ID; null when the system has none.
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Build.SERIAL, the hardware serial number ("unknown" where the system hides it).
	 */
	public static String getHardwareSerial(Context context) {
		return Build.SERIAL;
	}
}
