/*
 * Callback that hands a saved-state Bundle to a listener.
 */
package cn.talrolor.fragment;

import android.os.Bundle;

public interface RestoreStateListener {
    void onRestoreState(Bundle savedInstanceState);
}
