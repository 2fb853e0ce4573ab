/*
 * Hosts the app's pages in a page stack inherited from KuaixinRedirectActivity. A fresh start
 * hides the navigation bar and opens the launch page. showHomeTab then opens the home tab page,
 * and finishLaunch shows the bar again. Back presses on the home tab page go to that page first,
 * and the activity finishes if the page does not consume them.
 */
package com.dorsavel.core.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorsavel.core.activity.internal.KuaixinRedirectActivity;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.launch.LaunchFragment;

/**
 * 首页 Activity（启动入口）：页面栈先显示启动页，再显示首页标签页；所有页面都在它的页面栈中打开。
 */
public class KuaixinHomeActivity extends KuaixinRedirectActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when the activity is recreated from saved state, so a recreated activity opens
		// no second launch page.
		if (savedInstanceState == null) {
			// 启动页全屏显示，导航栏在启动结束时才显示
			getNaviBar().setVisibility(View.GONE);
			getPageStack().startPage(LaunchFragment.class, null, 256);
		}
	}

	public void showHomeTab() {
		getPageStack().startPage(HomeTabFragment.class, null, 1);
	}

	public void finishLaunch() {
		getNaviBar().setVisibility(View.VISIBLE);
	}

	/**
	 * 首页标签页收到登录广播时调用（登录页已由 showPage 关闭）。首页标签页在最上面时重新交给它，
	 * 使其刷新当前标签（“我的”头部）；其上还有等待登录的页面（GoLoginFragment）时不关闭它们，
	 * 由它们收到同一广播后自行继续。
	 */
	public void runPendingRunnables() {
		if (getPageStack().getCurrentFragment() instanceof HomeTabFragment) {
			getPageStack().startPage(HomeTabFragment.class, null, 257);
		}
	}

	/**
	 * 退出登录时解除该用户的推送别名；本应用未集成推送 SDK，只记录日志。
	 */
	public void unbindPushAlias(long userId) {
		logInfo("KuaixinHomeActivity", "unbindPushAlias: " + userId);
	}

	/**
	 * 启动页在页面栈底部：首页标签页不处理返回键时退出，而不是回到启动页。
	 */
	@Override
	public void onBackPressed() {
		Fragment current = getPageStack().getCurrentFragment();
		if (current instanceof HomeTabFragment) {
			if (!((HomeTabFragment) current).onBackPressed()) {
				finish();
			}
			return;
		}
		super.onBackPressed();
	}
}
