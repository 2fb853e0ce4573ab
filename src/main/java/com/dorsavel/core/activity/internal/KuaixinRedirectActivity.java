/*
 * Routes redirect requests that reach this activity as new intents onto its page stack.
 * launchRedirect packs a targetId and optional extras into an intent whose flags bring a running
 * instance to the top. onNewIntent merges the intent's extras into one bundle and passes it to
 * handleRedirect, which acts on the targetId.
 */
package com.dorsavel.core.activity.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.braretro.CoreApp;
import cn.braretro.util.DeviceUtils;
import cn.braretro.volley.RequestQueueManager;

import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.home.HomeTabFragment;

/**
 * 重定向 Activity：根据 "targetId" 打开页面栈中对应的页面。
 */
public class KuaixinRedirectActivity extends KuaixinViewPagerPageStackActivity {

	protected void handleRedirect(Bundle bundle) {
		if (bundle == null) {
			this.logDebug("YooliRedirectActivity", "handleRedirectRequest: no request found");
			return;
		}

		// A missing key reads as 0, which falls to the default branch and does nothing; only 48
		// has an action here.
		int targetId = bundle.getInt("targetId", 0);
		this.logInfo("YooliRedirectActivity", "handleRedirectRequest: target page id " + targetId);

		switch (targetId) {
		case 48:
			UserPreferences.clearUser();

			// The queue clear runs 300 ms later on the main thread, so the home page start below
			// is issued before it.
			CoreApp.runOnMainThreadDelayed(new Runnable() {

				@Override
				public void run() {
					RequestQueueManager.getInstance(CoreApp.getContext()).clear();
				}
			}, 300);

			getPageStack().startPage(HomeTabFragment.class, bundle, 257);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) return;
		Bundle bundle = new Bundle();
		if (intent.getExtras() != null) {
			bundle.putAll(intent.getExtras());
		}

		// The extracted values are merged second, so they overwrite intent extras with the same
		// key.
		Bundle extracted = this.extractRedirectBundle(intent);
		if (extracted != null) {
			bundle.putAll(extracted);
		}
		this.handleRedirect(bundle);
	}

	public final Bundle extractRedirectBundle(Intent intent) {
		return null;
	}

	/**
	 * 启动重定向Activity。
	 *
	 * @param caller
	 *            不能为空
	 * @param target
	 *            不能为空
	 * @param targetId
	 *            页面标识
	 * @param bundle
	 *            可空
	 */
	public static void launchRedirect(Context caller, Class<?> target, int targetId, Bundle bundle) {
		Intent intent = new Intent(caller, target);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Put after the caller's bundle, so this targetId replaces any targetId the bundle held.
		intent.putExtra("targetId", targetId);

		if (DeviceUtils.supportsTaskOnHome()) {
			intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		}

		// CLEAR_TOP together with SINGLE_TOP makes a running instance of the target receive the
		// intent through onNewIntent instead of being recreated.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		caller.startActivity(intent);
	}

}
