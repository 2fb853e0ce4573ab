/*
 * Reports each lifecycle callback of the activity to the shared ActivityLifecycleTracker, always
 * after the super call. It also keeps a queue of Runnables that are deferred until the activity
 * has finished resuming. runWhenResumed either runs a task at once or queues it, and onPostResume
 * drains the queue.
 */
package cn.talrolor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 把activity的生命周期报告给ActivityLifecycleTracker，并在activity恢复后执行等待中的runnable
 */
public class LifeCycleAwareActivity extends DebugAwareActivity {
    private ActivityLifecycleTracker tracker;
    /**
     * True only between onPostResume and onPause. It is not set in onResume, so tasks submitted
     * during onResume still wait until onPostResume.
     */
    private boolean resumed;
    /**
     * Null when nothing is queued; created on the first deferred task and reset to null after
     * draining.
     */
    private List<Runnable> pendingRunnables;

    public LifeCycleAwareActivity() {
        tracker = ActivityLifecycleTracker.getInstance();
        resumed = false;
        pendingRunnables = null;
    }

    //执行等待中的runnable
    private void runPendingRunnables() {
        if (pendingRunnables == null) {
            return;
        }
        // Tasks run in the order they were added.
        for (Runnable r : pendingRunnables) {
            r.run();
        }
        pendingRunnables = null;
    }

    //已恢复时立即执行runnable，否则等到onPostResume时执行
    public final void runWhenResumed(Runnable r) {
        // A null task is ignored rather than queued.
        if (r == null) {
            return;
        }
        // Example: a task submitted after onPause but before onPostResume is queued, and it runs
        // during the next onPostResume.
        if (resumed) {
            r.run();
        } else {
            if (pendingRunnables == null) {
                pendingRunnables = new LinkedList<>();
            }
            pendingRunnables.add(r);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logDebug("LifeCycleAwareActivity", "onConfigurationChanged: " + this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug("LifeCycleAwareActivity", "onCreate: " + this);
        // The tracker entry must exist before onStart, otherwise recordStarted only logs a missing
        // activity.
        tracker.recordCreated(this);
        if (savedInstanceState == null) {
            logDebug("LifeCycleAwareActivity", "onCreate: activity newly created");
        } else {
            logDebug("LifeCycleAwareActivity", "onCreate: activity restored!!!!!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logDebug("LifeCycleAwareActivity", "onDestroy: " + this);
        tracker.recordDestroyed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logDebug("LifeCycleAwareActivity", "onNewIntent: " + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logDebug("LifeCycleAwareActivity", "onPause: " + this);
        tracker.recordPaused(this);
        // Cleared after the tracker call, so tasks submitted from here on are queued until the
        // next onPostResume.
        resumed = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        logDebug("LifeCycleAwareActivity", "onPostResume: " + this);
        // Set before draining, so a queued task that calls runWhenResumed runs at once instead of
        // adding to the list being iterated.
        resumed = true;
        runPendingRunnables();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logDebug("LifeCycleAwareActivity", "onRestoreInstanceState: " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logDebug("LifeCycleAwareActivity", "onResume: " + this);
        tracker.recordResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logDebug("LifeCycleAwareActivity", "onSaveInstanceState: " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        logDebug("LifeCycleAwareActivity", "onStart: " + this);
        // This may fire the app-level foreground callback when no other tracked activity is
        // visible.
        tracker.recordStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        logDebug("LifeCycleAwareActivity", "onStop: " + this);
        // This may fire the app-level background callback when this was the last visible activity.
        tracker.recordStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        logDebug("LifeCycleAwareActivity", "onUserLeaveHint: " + this);
    }
}
