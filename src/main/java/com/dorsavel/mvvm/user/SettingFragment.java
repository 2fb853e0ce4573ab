/*
 * Shows the settings page and keeps its push-notice row in step with local broadcasts. Creating
 * the body inflates the binding, attaches a SettingsClickHandler and then registers a
 * LocalBroadcastManager receiver that updates the push-notice item; onDestroyView unregisters it
 * again. Confirming the page's dialog logs out in this order: a logout broadcast carries the
 * current user ID, stored user data is cleared, a logout request is sent with this fragment as
 * callback, and the shared request queue is cancelled after a short delay.
 */
package com.dorsavel.mvvm.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.CoreApp;
import cn.braretro.util.Logger;
import cn.braretro.volley.RequestQueueManager;

import com.dorsavel.R;
import com.dorsavel.api.user.UserLogoutRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserSettingBinding;
import com.dorsavel.mvvm.user.handlers.SettingsClickHandler;

/**
 * 设置页面。
 */
public class SettingFragment extends KuaixinFragment {
	UserSettingBinding binding;
	private BroadcastReceiver noticeReceiver;

	@Override public View createTopView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.setting);
	}

	@Override public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	@Override protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
		binding = UserSettingBinding.inflate(inflater, parent, false);
		SettingsClickHandler presenter = new SettingsClickHandler(this);
		binding.setPresenter(presenter);
		// Registration must follow the binding assignment above, because the receiver writes into
		// binding.pushNoticeItem.
		registerNoticeReceiver();
		return binding.getRoot();
	}

	@Override public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override public void onDestroyView() {
		// Clearing the field makes a second call skip unregistering. Unregistering here, before
		// the view goes away, keeps the receiver from writing into the binding of a destroyed
		// view.
		if (noticeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
		super.onDestroyView();
	}

	/**
	 * 注册通知开关状态的接收器，收到后更新推送开关的文字和状态
	 */
	public void registerNoticeReceiver() {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.kuaixin.notice");
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				Logger.logDebug("intent", intent.toString());
				if ("com.kuaixin.notice".equals(intent.getAction()) && intent.getExtras() != null) {
					// A missing noticeOpen extra reads as false, so the row shows the close text;
					// true shows the open text.
					boolean openNotice = intent.getExtras().getBoolean("noticeOpen");
					binding.pushNoticeItem.setTextAndFlag(openNotice ? ContextAwareFragment.getStringRes(R.string.open) : ContextAwareFragment.getStringRes(R.string.close), openNotice);
				}
			}
		};
		broadcastManager.registerReceiver(receiver, intentFilter);
		noticeReceiver = receiver;
	}

	/**
	 * Confirming this page's dialog (its right button, "确定") logs the user out.
	 */
	@Override public void onDialogConfirm() {
		logout();
	}

	private void logout() {
		Intent intent = new Intent("com.kuaixin.logout");
		// The user ID is read here, before clearUser below, so the broadcast still carries it.
		intent.putExtra("user_id", UserPreferences.getUserId());
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
		UserPreferences.clearUser();
		new UserLogoutRequest().requestWithCallback((ResultCallback) this);
		// After 300 ms on the main thread, every request in the shared queue is cancelled.
		CoreApp.runOnMainThreadDelayed(new Runnable() {
			@Override public void run() {
				RequestQueueManager.getInstance(CoreApp.getContext()).cancelAll();
			}
		}, 300L);
		onPrepare();
	}
}
