/*
 * Shows the page that asks the user to verify their ID card before applying, with a button bound
 * to FragmentActionHandler that starts verification. It reads a target id from its arguments, uses
 * it for the title, and forwards it once the verify broadcast arrives. A local receiver for that
 * action, registered with the content and removed in onDestroyView, then opens the home tab for
 * target ids 272 and 288.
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
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.IdcardNotVerifyPageBinding;
import com.dorsavel.mvvm.home.HomeTabFragment;

public class IDCardNotVerifyFragment extends KuaixinFragment {

    private TextView titleView;
    /**
     * -1 when no target id was passed. In that case the verify broadcast opens nothing and the
     * title stays as set in createTopView.
     */
    public int targetId = -1;

    FragmentActionHandler clickHandler;

    private BroadcastReceiver verifyReceiver;

    private int getTargetIdArgument() {
        int targetId = -1;
        if (getArguments() != null && getArguments().containsKey("targetId")) {
            targetId = getArguments().getInt("targetId");
        }
        return targetId;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        titleView = (TextView)createTitleView(inflater, container, R.string.cash_loan_apply);
        return titleView;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        IdcardNotVerifyPageBinding binding = IdcardNotVerifyPageBinding.inflate(
                inflater, frameLayout, false);
        // The handler's primary click calls openIdCardVerify on this fragment.
        clickHandler = new FragmentActionHandler(this);
        binding.setVerifyViewModel(clickHandler);

        // The receiver reads this field when a broadcast arrives, not when it is registered.
        targetId = getTargetIdArgument();

        registerVerifyReceiver();
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    //Listener for the finish of id verification page.
    public void registerVerifyReceiver() {
        // Each call replaces the receiver for the verify action; createBarContent calls it
        // once per view creation.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (verifyReceiver != null) {
            localBroadcastManager.unregisterReceiver(verifyReceiver);
        }
        IntentFilter intentFilterV = new IntentFilter();
        intentFilterV.addAction("com.dorsavel.idcardverify");
        verifyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug("intent", intent.toString());
                if ("com.dorsavel.idcardverify".equals(intent.getAction())) {
                    Bundle args = new Bundle();
                    args.putInt("targetId", targetId);
                    // Any other target id, including -1, leaves the user on this page.
                    if(targetId == 272 || targetId == 288) {
                        launchPage(HomeTabFragment.class, args, 1);
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(verifyReceiver, intentFilterV);
    }

    @Override
    public void onDestroyView() {
        // Removing the receiver with the view stops broadcasts from reaching this page until its
        // content is created again.
        if (verifyReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(verifyReceiver);
            verifyReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only 272 and 288 replace the title. The same values decide whether the verify broadcast
        // opens the home tab.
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
