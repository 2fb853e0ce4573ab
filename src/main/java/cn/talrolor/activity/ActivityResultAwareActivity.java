/*
 * Forwards onActivityResult to result listeners that the activity holds by weak reference.
 * Listeners whose referent has been collected are dropped during the same pass.
 */
package cn.talrolor.activity;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * activity定义，使activity能够捕捉被onActivityResult方法
 */
public class ActivityResultAwareActivity extends LifeCycleAwareActivity {
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Weak references keep a registered listener, such as a fragment, from being held alive by the
     * activity. A null or empty list means there is nothing to forward.
     */
    private List<WeakReference<ActivityResultListener>> listeners = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // logInfo writes nothing in DebugAwareActivity, so this line has no output.
        logInfo("ActivityResultAwareActivity", "onActivityResult: requestCode " + requestCode + " resultCode " + resultCode);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // An explicit iterator is used so that cleared references can be removed with it.remove()
        // during the loop without a ConcurrentModificationException.
        for (Iterator<WeakReference<ActivityResultListener>> it = listeners.iterator(); it.hasNext(); ) {
            ActivityResultListener listener = it.next().get();
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            } else {
                it.remove();
                logWarning("ActivityResultAwareActivity", "onActivityResult: previously added object recycled");
            }
        }
    }

}
