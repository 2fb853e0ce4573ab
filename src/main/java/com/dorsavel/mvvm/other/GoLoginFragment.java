/*
 * Shows a prompt page that sends the user to log in, then routes them on once login completes. The
 * target id comes from the fragment arguments and picks both the title and the next page. A local
 * broadcast receiver for the login action is registered when the content is created and
 * unregistered in onDestroyView. On login, it opens the home tab for target ids 272 and 288 if the
 * user's profile is complete, and otherwise opens ID card verification with the target id passed
 * on.
 */
package com.dorsavel.mvvm.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.braretro.util.Logger;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.PageGoLoginBinding;
import com.dorsavel.mvvm.home.HomeTabFragment;

public class GoLoginFragment extends KuaixinFragment{
    private TextView titleView;
    /**
     * -1 means no target id was passed. It matches neither a routing branch nor a title case.
     */
    public int targetId = -1;
    private BroadcastReceiver loginReceiver;

    private int getTargetIdArgument() {
        int targetId = -1;
        // Missing arguments or a missing key leave the value at -1.
        if (getArguments() != null && getArguments().containsKey("targetId")) {
            targetId = getArguments().getInt("targetId");
        }

        return targetId;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        // Kept so that onActivityCreated can change the title once the target id is known.
        titleView = (TextView) createTitleView(inflater, container, R.string.cash_loan_apply);
        return titleView;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        PageGoLoginBinding binding = PageGoLoginBinding.inflate(
                inflater, frameLayout, false);
        binding.setPresenter(new FragmentActionHandler(this));

        // Both onActivityCreated and the login receiver read this field. The receiver reads it
        // when a broadcast arrives, not at registration.
        targetId = getTargetIdArgument();

        registerLoginReceiver();
        return binding.getRoot();
    }

    // Listens for the login broadcast and opens the next page.
    public void registerLoginReceiver() {
        // Each call replaces the previous receiver. It is called from createBarContent, so this
        // happens once per view creation.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilterV = new IntentFilter();
        intentFilterV.addAction("com.kuaixin.login");
        if (loginReceiver != null) {
            localBroadcastManager.unregisterReceiver(loginReceiver);
        }
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug("intent", intent.toString());
                if ("com.kuaixin.login".equals(intent.getAction())) {
                    Bundle args = new Bundle();
                    args.putInt("targetId", targetId);
                    // With a complete profile, only 272 and 288 lead anywhere, and other ids make
                    // a login do nothing here. An incomplete profile always goes to ID card
                    // verification with the same target id.
                    if (UserPreferences.isComplete()) {
                        if (targetId == 272 || targetId == 288) {
                            launchPage(HomeTabFragment.class, args, 1);
                        }
                    } else {
                        startPageForResult(IDCardNotVerifyFragment.class, args, 0);
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(loginReceiver, intentFilterV);
    }

    @Override
    public void onDestroyView() {
        // The receiver's lifetime matches the view's. A new receiver is registered when
        // createBarContent runs again.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 272 and 288 pick the cash loan or product loan title. Any other id keeps the title set
        // in createTopView.
        switch (targetId) {
            case 272:
                titleView.setText(getStringRes(R.string.cash_loan_apply));
                break;
            case 288:
                titleView.setText(getStringRes(R.string.product_loan_apply));
                break;
            default:
                break;
        }
    }
}
