/*
 * Hosts the user's loan tabs in a view pager and feeds them the apply-info list. A verified user's
 * list is requested at once. Otherwise a local broadcast receiver waits for the verify action,
 * then rebuilds the tabs and requests the list. Each list reply is handed to the tab adapter.
 * Refresh and state restore both request the list again, and the starting tab comes from the
 * "position" argument.
 */
package com.dorsavel.mvvm.loan;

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

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.Logger;

import com.dorsavel.R;
import com.dorsavel.api.loan.ApplyInfoListRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.LoanBinding;
import com.dorsavel.util.UmengAnalytics;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.loan.presenter.LoanListPresenter;
import com.dorsavel.mvvm.loan.adapter.LoanTabAdapter;

public class LoanFragment extends KuaixinFragment implements RestoreStateListener {

    public LoanBinding binding;
    /**
     * Created in createBarContent with this fragment, so its replies arrive in onSuccess; it is
     * null before that.
     */
    LoanListPresenter presenter;
    /**
     * Non-null only while registered; it is cleared in onDestroyView.
     */
    private BroadcastReceiver idCardReceiver;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    public void setupTabs() {
        // A new adapter is made on each call, so after the verify broadcast the tabs are rebuilt
        // under the child fragment manager.
        LoanTabAdapter tabAdapter = new LoanTabAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(tabAdapter);
        // Keeps up to four pages on each side of the current one, so the tabs keep their fragments
        // while the user swipes.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabIndicator.setViewPager(binding.viewPager);
        binding.viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_loan);
    }

    public void registerIdCardReceiver() {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorsavel.idcardverify");
        idCardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug("intent", intent.toString());
                if ("com.dorsavel.idcardverify".equals(intent.getAction())) {
                    // The tabs are rebuilt before the request, so the reply reaches the new
                    // adapter.
                    setupTabs();
                    presenter.requestApplyInfoList();
                }
            }
        };
        broadcaster.registerReceiver(idCardReceiver, filter);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        if (savedState != null) {
            // A missing key reads as 0, the first tab.
            int position = savedState.getInt("position");
            // request applyInfo.
            presenter.requestApplyInfoList();
            binding.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The cast below needs the pager to hold a LoanTabAdapter, which setupTabs sets in
        // onActivityCreated before any request is sent.
        if (response instanceof ApplyInfoListRequest.ApplyInfoListResponse) {
            ApplyInfoListRequest.ApplyInfoListResponse applyInfoListResponse =
                    (ApplyInfoListRequest.ApplyInfoListResponse) response;
            ((LoanTabAdapter) binding.viewPager.getAdapter()).setApplyInfo(applyInfoListResponse);
        }
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // Records a page event each time the view is created.
        UmengAnalytics.getInstance().trackEvent("MyLoanPage");
        binding = LoanBinding.inflate(inflater, parent, false);
        presenter = new LoanListPresenter(this);
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public boolean isPullEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTabs();

        // Verified users load the list now. Others wait for the verify broadcast.
        if (UserPreferences.isComplete()) {
            presenter.requestApplyInfoList();
        } else {
            registerIdCardReceiver();
        }

        // CashLoanErrorFragment passes 1 or 3 here; with no arguments or no key, the first tab
        // opens.
        int position = (getArguments() != null) ? getArguments().getInt("position") : 0;
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        if (idCardReceiver != null) {
            // Unregistered before super and then nulled, so a later call does not unregister it
            // twice.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(idCardReceiver);
            idCardReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void doRefresh() {
        // presenter is null until createBarContent has run.
        if (presenter != null) {
            presenter.requestApplyInfoList();
        }
    }
}
