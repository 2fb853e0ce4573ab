/*
 * Runs once per process start: fills the status lookup maps, then sets up CoreApp with a callback
 * that creates the analytics singleton.
 */
package com.dorsavel;

import android.app.Application;

import cn.braretro.CoreApp;

import com.dorsavel.util.StatusDictionary;
import com.dorsavel.util.UmengAnalytics;

/**
 * 应用入口：在任何页面之前设置 CoreApp（上下文、主线程 Handler、磁盘缓存），缓存就绪后启动友盟统计。
 */
public class KuaixinApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		StatusDictionary.initMaps();
		CoreApp.setUp(this, new Runnable() {

			@Override
			public void run() {
				UmengAnalytics.getInstance();
			}
		});
	}
}
