/*
 * Wraps Umeng's MobclickAgent in a lazily created singleton. The first getInstance call runs the
 * constructor, which starts the agent with the app key from the manifest meta-data and the
 * channel, and turns off activity duration tracking and debug mode. trackEvent then forwards event
 * ids with the application context.
 */
package com.dorsavel.util;

import android.content.pm.PackageManager;

import cn.braretro.CoreApp;
import cn.braretro.util.ApplicationUtil;

import com.umeng.analytics.MobclickAgent;

public class UmengAnalytics {

	private static UmengAnalytics instance;

	public static UmengAnalytics getInstance() {
		// The check and the creation happen under the class lock, so concurrent first calls still
		// create a single instance.
		synchronized (UmengAnalytics.class) {
			if (instance == null) {
				instance = new UmengAnalytics();
			}
			return instance;
		}
	}

	private UmengAnalytics() {
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(
				CoreApp.getContext(), getAppKey(), ApplicationUtil
						.getUmengChannel()));
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);
	}

	/**
	 * Reads the "UMENG_APPKEY" meta-data of this package. If the package lookup throws, the error
	 * is printed and null is returned.
	 */
	private String getAppKey() {
		String appKey = null;
		try {
			appKey = CoreApp
					.getContext()
					.getPackageManager()
					.getApplicationInfo(CoreApp.getContext().getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.get("UMENG_APPKEY").toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}

	public void trackEvent(String eventId) {
		MobclickAgent.onEvent(CoreApp.getContext(), eventId);
	}

}
