/*
 * Shows short toasts through the application context. It cancels the previously shown toast first,
 * so a new message replaces the old one rather than queueing behind it.
 */
package com.dorsavel.core.view;

import android.widget.Toast;

import cn.braretro.CoreApp;

import java.lang.ref.WeakReference;

public class ToastUtil {
	/**
	 * Weakly held, so this class never keeps a finished toast alive; a cleared reference simply
	 * skips the cancel.
	 */
	private static WeakReference<Toast> lastToast = null;

	private static void cancelLastToast() {
		if (lastToast != null) {
			Toast toast = lastToast.get();
			if (toast != null) {
				toast.cancel();
				lastToast.clear();
				lastToast = null;
			}
		}
	}  
	
	public static void showMessageRes(final int messageResId) {
		showMessage(CoreApp.getContext().getString(messageResId));
	}
	
	private static void showToast(Toast toast) {
		// The cancel must come before the new toast is stored, or the new toast would be the one
		// cancelled.
		cancelLastToast();
		lastToast = new WeakReference<Toast>(toast);
		toast.show();
	}

	public static void showMessage(final CharSequence message) {
		Toast toast = Toast.makeText(CoreApp.getContext(), message, Toast.LENGTH_SHORT);
		showToast(toast);
	}
	
}
