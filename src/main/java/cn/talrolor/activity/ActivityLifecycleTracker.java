/*
 * Records the latest lifecycle callback of every live activity and works out when the app as a
 * whole moves between foreground and background. Each activity's state is kept in a SparseArray
 * keyed by its hashCode. An entry is added on create and removed on destroy. recordStarted checks
 * for visible activities before marking the new one started, while recordStopped marks first and
 * checks after. This order turns the first start and the last stop into dispatchForeground and
 * dispatchBackground. Those two methods stamp SystemClock.elapsedRealtime into shared fields and
 * pass durations to the single listener. One shared instance is reached through getInstance.
 */
package cn.talrolor.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

/**
 * 跟踪进入前台和进入后台的时间
 */
public class ActivityLifecycleTracker {
    /**
     * Receives app-wide transitions, with durations measured in milliseconds of
     * SystemClock.elapsedRealtime.
     */
    public interface ForegroundListener {
        /**
         * previousBackgroundDuration is Long.MAX_VALUE on the first foreground, because no
         * background time has been recorded yet.
         */
        void onForeground(Activity current, long previousBackgroundDuration);
        void onBackground(Activity current, long foregroundDuration);
    }

    /**
     * Last recorded lifecycle state of one activity; exactly one flag is expected to be set.
     */
    private static class ActivityState {
        /**
         * Each setter clears every flag but its own, so after any setter exactly one is true; all
         * six are false only between construction and the first setter.
         */
        private boolean created;
        private boolean destroyed;
        private boolean started;
        private boolean stopped;
        private boolean resumed;
        private boolean paused;

        ActivityState() {
            created = false;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = false;
            paused = false;
        }

        // for onCreate
        void setCreated() {
            created = true;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = false;
            paused = false;
        }

        // for onDestroy
        void setDestroyed() {
            created = false;
            destroyed = true;
            started = false;
            stopped = false;
            resumed = false;
            paused = false;
        }

        // for onStart
        void setStarted() {
            created = false;
            destroyed = false;
            started = true;
            stopped = false;
            resumed = false;
            paused = false;
        }

        // for onStop
        void setStopped() {
            created = false;
            destroyed = false;
            started = false;
            stopped = true;
            resumed = false;
            paused = false;
        }

        // for onResume
        void setResumed() {
            created = false;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = true;
            paused = false;
        }

        // for onPause
        void setPaused() {
            created = false;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = false;
            paused = true;
        }

        @Override
        public String toString() {
            // Builds a space-separated list of the set flags. It logs an error when more or fewer
            // than one is set, and yields "" when none is set.
            StringBuilder sb = new StringBuilder();
            int count = 0;

            if (created) {
                sb.append("created ");
                ++count;
            }
            if (destroyed) {
                sb.append("destroyed ");
                ++count;
            }
            if (started) {
                sb.append("started ");
                ++count;
            }
            if (stopped) {
                sb.append("stopped ");
                ++count;
            }
            if (resumed) {
                sb.append("resumed ");
                ++count;
            }
            if (paused) {
                sb.append("paused ");
                ++count;
            }

            String s = sb.toString();
            if (count > 1) {
                Log.e("LifeCycleTracker", "toString: illegal activity state - " + s);
            } else if (count < 1) {
                Log.e("LifeCycleTracker", "toString: unknown activity state");
            }

            return s;
        }
    }

    /**
     * Created lazily inside getInstance and shared by every LifeCycleAwareActivity.
     */
    private static ActivityLifecycleTracker instance = null;
    /**
     * elapsedRealtime at the last foreground dispatch; 0 until the first one.
     */
    private long foregroundTime;
    /**
     * elapsedRealtime at the last background dispatch; 0 means the app has not yet gone to
     * background, which dispatchForeground checks.
     */
    private long backgroundTime;
    /**
     * Holds one entry per activity between its create and destroy, keyed by hashCode.
     */
    private SparseArray<ActivityState> activityStates;
    private ForegroundListener listener;

    public static ActivityLifecycleTracker getInstance() {
        // Locking on the class object makes two first calls racing from different threads still
        // produce a single instance.
        synchronized (ActivityLifecycleTracker.class) {
            if (instance == null) {
                instance = new ActivityLifecycleTracker();
            }
            return instance;
        }
    }

    private ActivityLifecycleTracker() {
        foregroundTime = 0;
        backgroundTime = 0;
        activityStates = new SparseArray<>();
        listener = null;
    }

    void recordCreated(Activity activity) {
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        // A second create for a hashCode already present reuses the old entry after logging, and
        // resets it to created.
        if (as != null) {
            Log.e("LifeCycleTracker", "onCreate: activity recorded, " +
                    "last state " + as + ", " +
                    "is it a singleton? or ERROR! " +
                    activity);
        } else {
            as = new ActivityState();
        }
        as.setCreated();
        activityStates.put(id, as);
    }

    void recordDestroyed(Activity activity) {
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        if (as == null) {
            Log.e("LifeCycleTracker", "onDestroy: missing activity " + activity);
        } else {
            as.setDestroyed();
        }
        // The entry is removed whether or not it was found, so a destroyed activity never counts
        // in hasVisibleActivity.
        activityStates.remove(id);
    }

    /**
     * Started, resumed and paused count as visible; created and stopped do not. An empty map
     * returns false.
     */
    public boolean hasVisibleActivity() {
        int count = activityStates.size();
        for (int i = 0; i < count; ++i) {
            ActivityState as = activityStates.valueAt(i);
            if (as == null) {
                Log.e("LifeCycleTracker", "hasVisibleActivity: fatal error");
            } else if (as.resumed || as.started || as.paused) {
                return true;
            }
        }
        return false;
    }

    void recordPaused(Activity activity) {
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        // A callback for an activity with no entry is only logged; no entry is created, so later
        // callbacks for it keep failing until recordCreated runs.
        if (as == null) {
            Log.e("LifeCycleTracker", "onPause: missing activity " + activity);
        } else {
            as.setPaused();
        }
    }

    void recordResumed(Activity activity) {
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        if (as == null) {
            Log.e("LifeCycleTracker", "onResume: missing activity " + activity);
        } else {
            as.setResumed();
        }
    }

    void recordStarted(Activity activity) {
        // Checked before this activity is marked started, so its own created state cannot count.
        // Example: A is paused while B is created and started, so A still counts as visible and no
        // foreground is sent; with nothing visible, B's start sends foreground.
        if (!hasVisibleActivity()) {
            dispatchForeground(activity);
        }
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        if (as == null) {
            Log.e("LifeCycleTracker", "onStart: missing activity " + activity);
        } else {
            as.setStarted();
        }
    }

    void recordStopped(Activity activity) {
        int id = activity.hashCode();
        ActivityState as = activityStates.get(id);
        if (as == null) {
            Log.e("LifeCycleTracker", "onStop: missing activity " + activity);
        } else {
            as.setStopped();
        }
        // Checked after marking stopped. Example: when A opens B, B is started and resumed before
        // A stops, so A's stop finds B visible and sends no background; only the last stop does.
        if (!hasVisibleActivity()) {
            dispatchBackground(activity);
        }
    }

    protected void dispatchForeground(Activity current) {
        foregroundTime = SystemClock.elapsedRealtime();
        // Example: background stamped at 10000 and foreground at 25000 gives a background duration
        // of 15000.
        long backgroundDuration = backgroundTime == 0 ? Long.MAX_VALUE : (foregroundTime - backgroundTime);
        if (listener != null) {
            listener.onForeground(current, backgroundDuration);
        }
    }

    protected void dispatchBackground(Activity current) {
        backgroundTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            // Foreground duration is the time since the last dispatchForeground; e.g. foreground
            // at 25000 and background at 40000 gives 15000.
            listener.onBackground(current, backgroundTime - foregroundTime);
        }
    }
}
