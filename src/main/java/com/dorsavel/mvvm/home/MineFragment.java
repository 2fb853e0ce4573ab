/*
 * Shows the mine page: a profile model whose enabled flag tracks whether a user id is stored, with
 * a MineClickHandler as view model. createBarContent builds the binding, model and handler, starts
 * the home user load and registers a logout receiver that resets the avatar; onDestroyView
 * unregisters that receiver. onSuccess stores the latest repay day or the user details in
 * UserPreferences, and onPageShown refreshes the enabled flag each time the page is shown.
 */
package com.dorsavel.mvvm.home;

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

import cn.braretro.util.Logger;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.home.HomeUserRequest;
import com.dorsavel.api.user.UserDetailRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.HomeMinePageBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.handler.MineClickHandler;
import com.dorsavel.mvvm.model.form.ProfileInfoModel;

public class MineFragment extends KuaixinFragment {
    HomeMinePageBinding binding;
    ProfileInfoModel userState;
    MineClickHandler presenter;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * The receiver uses binding, so it is registered from createBarContent after binding is set.
     * It is kept in logoutReceiver so that onDestroyView can unregister it.
     */
    public void registerLogoutReceiver() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kuaixin.logout");

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug("intent", intent.toString());
                if ("com.kuaixin.logout".equals(intent.getAction())) {
                    // On logout the avatar goes back to the default head portrait drawable.
                    binding.avatarImage.setImageResource(R.drawable.me_img_headportrait);
                }
            }
        };

        manager.registerReceiver(receiver, filter);
        logoutReceiver = receiver;
    }

    @Override
    public void onSuccess(Object reply) {
        if (reply instanceof HomeUserRequest.HomeUserResponse) {
            HomeUserRequest.HomeUserResponse response = (HomeUserRequest.HomeUserResponse) reply;
            // A blank or missing repay day leaves the stored date unchanged.
            if (response.data != null && !StringUtil.isBlank(response.data.lastestRepayDay)) {
                UserPreferences.setRepayDate(response.data.lastestRepayDay);
            }
        } else if (reply instanceof UserDetailRequest.UserDetailResponse) {
            UserDetailRequest.UserDetailResponse response = (UserDetailRequest.UserDetailResponse) reply;
            if (response.user != null) {
                UserPreferences.saveUser(response.user);
                // A returned user is saved and marks the profile enabled. Setting the model on the
                // binding again makes the layout re-read it.
                userState.enabled = true;
                binding.setUserProfile(userState);
            }
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();

        // Skips the refresh while userState has not yet been created by createBarContent.
        if (userState != null) {
            // Re-reads whether a user id is stored each time the page is shown.
            userState.enabled = UserPreferences.hasUserId();
            binding.setUserProfile(userState);
        }
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = HomeMinePageBinding.inflate(inflater, container, false);

        userState = new ProfileInfoModel();
        userState.enabled = UserPreferences.hasUserId();

        binding.setUserProfile(userState);

        presenter = new MineClickHandler(this, binding);
        binding.setHomeMineViewModel(presenter);

        // The reply arrives in onSuccess, which stores the latest repay day.
        presenter.loadHomeUser();

        registerLogoutReceiver();
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onDestroyView() {
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
            // Clearing the field stops a repeated onDestroyView from unregistering the receiver
            // twice.
            logoutReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean showDivider() {
        return true;
    }
}
