/*
 * Application fragment base with empty page and prepare hooks. setUserVisibleHint is wrapped so
 * that onUserVisibilityChanged fires only when the hint actually changes.
 */
package cn.talrolor.fragment;

import cn.talrolor.fragment.internal.ActivityResultAwareFragment;
import cn.talrolor.stack.impl.PageCallback;

/**
 * This is a base implementation of application fragment class
 */
public class BaseFragment extends ActivityResultAwareFragment implements PageCallback {

    public void onPrepare() {

    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    public void onUserVisibilityChanged(boolean visible) {
        getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super stores the new one. Example: false to true calls
        // onUserVisibilityChanged(true), while true to true calls nothing.
        boolean previousVisible = getUserVisibleHint();
        boolean changed = previousVisible != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (changed) {
            onUserVisibilityChanged(isVisibleToUser);
        }
    }
}
