/*
 * Pull-to-refresh fragment base that keeps the refresh prompt on screen for at least 1500 ms after
 * the moment onDataUpdated recorded. hidePrompt waits out whatever part of that time remains, then
 * finishes the refresh on the main thread.
 */
package com.dorsavel.core.fragment;

import android.os.SystemClock;
import android.util.Log;

import cn.talrolor.fragment.ui.pull.AbsPDTRefreshFragment;
import cn.braretro.CoreApp;

public abstract class KuaixinPTRFragment extends AbsPDTRefreshFragment {

    private long lastRefreshTime = 0;

    private void performRefresh(boolean hide) {
        super.finishRefresh(hide);
    }

    @Override
    protected void doRefresh() {}

    public void hidePrompt(final boolean hide) {
        long elapsed = SystemClock.elapsedRealtime() - lastRefreshTime;
        // Example: a start recorded 400 ms ago gives a delay of 1100 ms; one recorded 2000 ms ago
        // clamps to 0.
        final long delayInMills = Math.max(0, 1500 - elapsed);
        CoreApp.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                performRefresh(hide);
            }
        }, delayInMills);
    }

    public void onDataUpdated(boolean shouldHidePrompt) {
        if (!isRefreshing()) {
            // The time is recorded only when no refresh is running, so repeated calls during a
            // refresh do not extend the minimum.
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
        Log.d("TAG", "notify");
        if (shouldHidePrompt) {
            super.startRefresh();
        }
    }
}
