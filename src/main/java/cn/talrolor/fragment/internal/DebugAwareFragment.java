/*
 * Fragment base that logs its lifecycle callbacks and queues Runnables until onResume. Debug and
 * info messages are dropped, while errors, warnings and low-memory notices reach android.util.Log.
 * runWhenResumed runs a task at once when Fragment.isResumed() is true and otherwise adds it to a
 * list, which onResume drains. A viewCreated flag is set in onViewCreated and cleared in
 * onDestroyView.
 */
package cn.talrolor.fragment.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.LinkedList;
import java.util.List;

/**
 * 包括了对log的输出以及在fragment恢复后执行runnable
 */
public class DebugAwareFragment extends InterLayerFragment {


    /**
     * Null when nothing is queued; created on the first deferred task.
     */
    private List<Runnable> pendingRunnables = null;
    //标志view的创建
    private boolean viewCreated = false;


    //执行等待中的runnable
    private void runPendingRunnables() {
        if (pendingRunnables == null) {
            return;
        }

        // Tasks run in the order they were submitted.
        for (Runnable r : pendingRunnables) {
            r.run();
        }

        // Reset to null so each task runs only once; later deferrals start a new list.
        pendingRunnables = null;
    }

    /**
     * 回调方法允许线程在此片段已经在前台恢复后运行
     * Allows a Runnable to be run when this fragment has already been resumed in the foreground.
     * @param r Runnable to be run.
     */
    public final void runWhenResumed(Runnable r) {
        // A null task is ignored rather than queued.
        if (r == null) {
            return;
        }

        // Uses Fragment.isResumed(). Example: a task submitted while stopped is queued and runs in
        // the next onResume.
        if (isResumed()) {
            r.run();
        } else {
            if (pendingRunnables == null) {
                pendingRunnables = new LinkedList<>();
            }

            pendingRunnables.add(r);
        }
    }

    /**
     * Debug level log; output is disabled.
     *
     * @param tag Tag identifying a specific type of class
     * @param msg Message to attach to the debug log
     */
    public final void logDebug(String tag, String msg) {
    }


    // info output is disabled
    public final void logInfo(String tag, String msg) {
    }


    /**
     * Errors and warnings always reach Log, unlike the two empty methods above.
     */
    public final void logError(String tag, String msg) {
        Log.e(tag, msg);
    }


    public final void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logDebug("DebugAwareFragment", "onActivityCreated: " + this);

        // Logs if fragment is being recreated
        if (savedInstanceState != null) {
            logInfo("DebugAwareFragment", "onActivityCreated: savedInstanceState exist");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logDebug("DebugAwareFragment", "onActivityResult: " +
                this +
                " requestCode " + requestCode +
                " resultCode " + resultCode +
                " data " + data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logDebug("DebugAwareFragment", "onAttach: " + this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logDebug("DebugAwareFragment", "onConfigurationChanged: " + this + " " + newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logDebug("DebugAwareFragment", "onCreate: " + this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        logDebug("DebugAwareFragment", "onCreateAnimation: " +
                this +
                " transit " + transit +
                " enter " + enter +
                " enter " + nextAnim);
        // Only logs; the animation chosen by super is returned unchanged.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logDebug("DebugAwareFragment", "onCreateView: " + this);
        // Only logs; the view comes from super unless a subclass overrides this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDebug("DebugAwareFragment", "onDestroy: " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logDebug("DebugAwareFragment", "onDestroyView: " + this);
        // Cleared when the view goes, pairing with onViewCreated so the flag tracks whether a view
        // currently exists.
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logDebug("DebugAwareFragment", "onDetach: " + this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logDebug("DebugAwareFragment", "onHiddenChanged: hidden " + hidden + " " + this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Logged at warning level, so it shows even though debug output is off.
        logWarning("DebugAwareFragment", "onLowMemory: " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logDebug("DebugAwareFragment", "onPause: " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        logDebug("DebugAwareFragment", "onResume: " + this);
        // Draining after super.onResume runs deferred tasks once the fragment has resumed.
        runPendingRunnables();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        logDebug("DebugAwareFragment", "onSaveInstanceState: " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        logDebug("DebugAwareFragment", "onStart: " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        logDebug("DebugAwareFragment", "onStop: " + this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug("DebugAwareFragment", "onViewCreated: " + this);
        // Set after super returns, so the flag is true only once the view has been handed to the
        // fragment.
        viewCreated = true;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        logDebug("DebugAwareFragment", "onViewStateRestored: " + this);
    }
}
