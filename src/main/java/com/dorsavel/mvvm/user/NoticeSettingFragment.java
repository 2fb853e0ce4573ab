/*
 * Shows a notification-push setting as one on/off switch added in code to the noticeItem view. The
 * switch is built in onActivityCreated, after createBarContent has inflated binding. Each state
 * change stores the choice through UserPreferences.setNoticeCenterOpen. It also sends a local
 * "com.kuaixin.notice" broadcast whose "noticeOpen" extra carries the new state.
 */
package com.dorsavel.mvvm.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.prirarel.widget.IOS7Switch;
import cn.prirarel.widget.SwitchBase;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserSettingNoticeBinding;

public class NoticeSettingFragment extends KuaixinFragment {
    UserSettingNoticeBinding binding;

    private SwitchBase switchView;

    private void setupSwitch() {

        switchView = new IOS7Switch(getAppContext());

        // A wrapper FrameLayout fills the item's height and sits at the right, vertically centred.
        // The switch is then centred vertically inside that wrapper.
        FrameLayout layout = new FrameLayout(getAppContext());

        binding.noticeItem.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        layout.addView(switchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        switchView.setOnSwitchStateChangeListener(new SwitchBase.OnSwitchStateChangeListener() {
            @Override
            public void onStateChanged(boolean open) {
                // The two branches differ only in the boolean, which is written both to the extra
                // and to UserPreferences.
                if (open) {
                    Intent intent = new Intent("com.kuaixin.notice");
                    intent.putExtra("noticeOpen", true);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    UserPreferences.setNoticeCenterOpen(true);
                } else {
                    Intent intent = new Intent("com.kuaixin.notice");
                    intent.putExtra("noticeOpen", false);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    UserPreferences.setNoticeCenterOpen(false);
                }
            }
        });

        // Shows the stored preference as the switch's starting state.
        switchView.setSwitched(UserPreferences.isNoticeCenterOpen());
    }


    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.notice_push);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {

        binding = UserSettingNoticeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupSwitch needs binding.noticeItem, which exists only after createBarContent has run.
        // Each call adds one more wrapper and switch to noticeItem.
        setupSwitch();
    }
}
