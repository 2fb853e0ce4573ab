/*
 * Fragment that implements ActivityResultAwareActivity's listener interface so it can be
 * registered with such an activity. Its override only delegates to super, which logs the call.
 */
package cn.talrolor.fragment.internal;

import android.content.Intent;

import cn.talrolor.activity.ActivityResultAwareActivity;

/**
 * 使fragment能够捕捉到onActivityResult回调
 */
public class ActivityResultAwareFragment extends ContextAwareFragment implements ActivityResultAwareActivity.ActivityResultListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
